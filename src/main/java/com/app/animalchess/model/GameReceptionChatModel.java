package com.app.animalchess.model;

/**
 * Payload of message 2003: the rival's chat text.
 */
public class GameReceptionChatModel {

    private String message;

    public String getMessage() {
        return message;
    }
}
