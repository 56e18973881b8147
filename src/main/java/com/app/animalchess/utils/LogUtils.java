/*
 * Wraps android.util.Log so nothing is logged unless BuildConfig.LOG_ON is true. One overload
 * takes the caller's tag; the other uses the fixed tag and also logs the stack trace.
 */
package com.app.animalchess.utils;

import android.util.Log;

import com.app.animalchess.BuildConfig;

/**
 * Logs only when the build turns LOG_ON on.
 */
public class LogUtils {
    private static final String TAG = "animalchess";

    public static void i(String tag, String msg) {
        if (BuildConfig.LOG_ON) {
            Log.i(tag, msg);
        }
    }

    /**
     * Logs the throwable's message along with its stack trace under the fixed tag.
     */
    public static void i(Throwable tr) {
        if (BuildConfig.LOG_ON) {
            Log.i(TAG, tr.getMessage(), tr);
        }
    }
}
