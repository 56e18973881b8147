/*
 * Reads typed extras from an Intent with a fallback value, and opens this app's page in the system
 * settings.
 */
package com.app.animalchess.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class IntentUtils {

    private static final String TAG = "IntentUtils";


    /**
     * Returns defvalue for a null intent or a missing key. If reading the extras throws, the
     * exception is printed and defvalue is kept. The returned value is logged in every case except
     * a null intent.
     */
    public static int getIntExtra(Intent intent, String key, int defvalue) {
        int ret = defvalue;
        if (intent == null) {
            return ret;
        }

        try {
            ret = intent.getIntExtra(key, ret);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.i(TAG, " Serializable Object ret value : " + ret);
        return ret;
    }

    public static String getStringExtra(Intent intent, String key,
                                        String defvalue) {
        String ret = defvalue;
        if (intent == null) {
            return ret;
        }

        try {
            String value = intent.getStringExtra(key);
            // getStringExtra gives null for a missing key, so only a non-null value replaces
            // defvalue.
            if (value != null) {
                ret = value;
            }
        } catch (Exception e) {
            LogUtils.i(TAG, " Class Not Found by unknow Serializable Object");
            e.printStackTrace();
        }
        LogUtils.i(TAG, " Serializable Object ret value : " + ret);
        return ret;
    }


    public static boolean getBooleanExtra(Intent intent, String key,
                                          boolean defvalue) {
        boolean ret = defvalue;
        if (intent == null) {
            return ret;
        }

        try {
            ret = intent.getBooleanExtra(key, ret);
        } catch (Exception e) {
            LogUtils.i(TAG, " Class Not Found by unknow Serializable Object");
            e.printStackTrace();
        }
        LogUtils.i(TAG, " Serializable Object ret value : " + ret);
        return ret;
    }


    public static void getAppDetailSettingIntent(Activity activity) {

        Intent intent = new Intent();

        // NEW_TASK lets the settings screen open in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");

        // Builds a package: URI naming this app, which tells the application-details action which
        // app to show.
        intent.setData(Uri.fromParts("package",
                activity.getPackageName(), null));

        activity.startActivity(intent);
    }
}
