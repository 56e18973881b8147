package com.app.animalchess.model;

/**
 * Payload of message 1203 (draw): gold won and the rank level.
 */
public class String1203Model {

    private int gold;
    private int level;

    public int getGold() {
        return gold;
    }

    public int getLevel() {
        return level;
    }
}
