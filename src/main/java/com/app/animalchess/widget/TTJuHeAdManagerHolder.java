/*
 * Initializes the mediation ad SDK once per process. init passes through to doInit, which builds a
 * config from the app id, the app name, the Android ID, the manifest channel value and segment
 * info for the user id. The static sInit flag turns later calls into no-ops, so the ids from the
 * first call stay in effect. The public helpers getAndroidId and getChannelName return null when
 * their lookup fails.
 */
package com.app.animalchess.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.app.animalchess.R;
import com.bytedance.msdk.api.TTAdConfig;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.UserInfoForSegment;

import java.util.HashMap;
import java.util.Map;

public class TTJuHeAdManagerHolder {


    /**
     * Set only after initialize returns, so if initialize throws, a later init call tries again.
     */
    private static boolean sInit;

    public static void init(Context context, String appID, String userID) {
        doInit(context, appID, userID);
    }

    /**
     * 初始化unity sdk，用于banner广告
     *
     * @param activity
     */
    public static void initUnitySdkBanner(Activity activity) {
        TTMediationAdSdk.initUnityForBanner(activity);
    }

    private static void doInit(Context context, String appID, String userID) {
        if (!sInit) {
            TTMediationAdSdk.initialize(context, buildConfig(context, appID, userID));
            sInit = true;
        }
    }

    private static TTAdConfig buildConfig(Context context, String appID, String userID) {
        // Only the user id and channel are real values; gender, sub-channel and value group are
        // "unknown" and age is 0.
        UserInfoForSegment userInfoForSegment = new UserInfoForSegment();
        userInfoForSegment.setUserId(userID);
        userInfoForSegment.setGender("unknown");
        userInfoForSegment.setChannel(getChannelName(context));
        userInfoForSegment.setSubChannel("unknown");
        userInfoForSegment.setAge(0);
        userInfoForSegment.setUserValueGroup("unknown");
        Map<String, String> customInfos = new HashMap<>();
        customInfos.put("custom", "自定义参数，暂无设置，可以设置");
        userInfoForSegment.setCustomInfos(customInfos);
        // The Android ID serves as the publisher device id and may be null if the lookup failed;
        // debug logging and ad-network test mode are both off.
        return new TTAdConfig.Builder()
                .appId(appID)
                .appName(context.getString(R.string.app_name))
                // 关闭聚合 adn 测试
                .openAdnTest(false)
                .isPanglePaid(false)
                // 使用AndroidID作为设备id
                .setPublisherDid(getAndroidId(context))
                // 关闭调试日志
                .openDebugLog(false)
                .usePangleTextureView(true)
                .setPangleTitleBarTheme(0)
                // 允许通知栏显示下载进度
                .allowPangleShowNotify(true)
                // 允许锁屏时展示落地页
                .allowPangleShowPageWhenScreenLock(true)
                // 允许直接下载的网络类型
                .setPangleDirectDownloadNetworkType(4, 3, 5, 1)
                .needPangleClearTaskReset()
                .setUserInfoForSegment(userInfoForSegment) // 人群属性信息
                .build();
    }

    /**
     * 获取AndroidID
     */
    public static String getAndroidId(Context ctx) {
        // Stays null if the settings lookup throws.
        String androidId = null;
        try {
            androidId = Settings.System.getString(
                    ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    /**
     * 获取渠道名称
     * @param context context
     * @return 渠道名称
     */
    public static String getChannelName(Context context) {
        // A null context returns null before any package lookup.
        if (context == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                //注意此处为ApplicationInfo 而不是 PackageItemInfo
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                // String.valueOf turns a missing key's null value into the text "null" rather than
                // a null reference.
                channelName = String.valueOf(applicationInfo.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package is caught, and the method then returns null.
            e.printStackTrace();
        }
        return channelName;
    }
}
