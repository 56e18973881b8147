package com.app.animalchess.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.app.animalchess.application.MyApplication;

/**
 * Device ids sent with a login; either may be null.
 */
public class DeviceIdUtils {

    /**
     * Null when the permission is missing or the system no longer hands the IMEI out.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager == null ? null : manager.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * The OAID that MiitHelper handed to MyApplication at start.
     */
    public static String getOAID() {
        return MyApplication.getOaid();
    }
}
