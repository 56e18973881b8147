package com.app.animalchess.model;

/**
 * Payload of message 1201 (win): gold won and the rank level.
 */
public class String1201Model {

    private int gold;
    private int level;

    public int getGold() {
        return gold;
    }

    public int getLevel() {
        return level;
    }
}
