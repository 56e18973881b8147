package com.app.animalchess.model;

/**
 * EventBus event posted once WeChat has handed back an auth code (stored in SPUtils "code").
 */
public class WeChartLoginEventMessage {
}
