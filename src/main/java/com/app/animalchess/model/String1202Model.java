package com.app.animalchess.model;

/**
 * Payload of message 1202 (loss): the rank level.
 */
public class String1202Model {

    private int level;

    public int getLevel() {
        return level;
    }
}
