package com.app.animalchess.model;

/**
 * Payload of message 1002: the id of the friend room just created.
 */
public class String1002Model {

    private String roomId;

    public String getRoomId() {
        return roomId;
    }
}
