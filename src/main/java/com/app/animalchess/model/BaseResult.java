package com.app.animalchess.model;

/**
 * Envelope of every REST answer: code 200 is success, and data may be null.
 */
public class BaseResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
