package com.app.animalchess.utils;

import com.google.gson.Gson;

import java.util.Map;

/**
 * JSON helpers for request bodies.
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    /**
     * Keys with a null value are left out.
     */
    public static String map2Json(Map<String, Object> map) {
        return gson.toJson(map);
    }
}
