package com.app.animalchess.model;

/**
 * Envelope of every WebSocket message: readme is the text shown for message-only codes.
 */
public class BaseResp<T> {

    private int code;
    private String readme;
    private T data;

    public int getCode() {
        return code;
    }

    public String getReadme() {
        return readme;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseResp{code=" + code + ", readme='" + readme + "', data=" + data + "}";
    }
}
