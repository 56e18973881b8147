package com.app.animalchess.model;

/**
 * Payload of message 1101: the cell that was flipped.
 */
public class String1101Model {

    private int x;
    private int y;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
