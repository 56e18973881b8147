package com.app.animalchess.model;

/**
 * <p>
 * description：微信授权成功，code已保存在SPUtils "code"
 */
public class WeChartLoginEventMessage {
}
