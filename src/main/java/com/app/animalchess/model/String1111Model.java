package com.app.animalchess.model;

/**
 * Payload of message 1111: whose turn it is and its time limit in seconds.
 */
public class String1111Model {

    private boolean turn;
    private int timeout;

    public boolean getTurn() {
        return turn;
    }

    public int getTimeout() {
        return timeout;
    }
}
