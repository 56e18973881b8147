package com.app.animalchess.model;

/**
 * <p>
 * description：更新redPacketView的信息
 */
public class RefreshserInfoEventBean {
}
