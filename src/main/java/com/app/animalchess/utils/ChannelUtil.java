package com.app.animalchess.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Date;

/**
 * App identity and time sent with every request.
 */
public class ChannelUtil {

    public static String getAppid(Context context) {
        return context.getPackageName();
    }

    /**
     * The device clock; no network call, since callers run on the main thread.
     */
    public static Date getNetTime(Context context) {
        return new Date();
    }

    /**
     * 获取渠道名称, the manifest meta-data UMENG_CHANNEL.
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (applicationInfo.metaData != null) {
                return String.valueOf(applicationInfo.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
