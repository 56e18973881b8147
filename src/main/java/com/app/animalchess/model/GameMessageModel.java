package com.app.animalchess.model;

/**
 * Envelope of an outgoing socket message: the code and its payload, sent as ["game", {...}].
 */
public class GameMessageModel<T> {

    private String code;
    private T data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }
}
