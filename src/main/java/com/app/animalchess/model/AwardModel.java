package com.app.animalchess.model;

/**
 * <p>
 * description：  用户奖励信息
 */
public class AwardModel {
}
