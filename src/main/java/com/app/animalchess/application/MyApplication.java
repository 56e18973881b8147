package com.app.animalchess.application;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.app.animalchess.R;
import com.app.animalchess.model.AdConfigModel;
import com.app.animalchess.model.UserInfoModel;
import com.app.animalchess.widget.TTAdManagerHolder;
import com.app.animalchess.widget.TTJuHeAdManagerHolder;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTAdSdk;
import com.umeng.socialize.PlatformConfig;

/**
 * Holds what every screen shares: the ad config, the signed-in user and the device's OAID.
 * The SDKs start only once the privacy agreement has been accepted.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private static AdConfigModel adConfigModel;
    private static UserInfoModel userInfo;
    private static String oaid;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        // Consent given on an earlier start: the privacy dialog won't show, so start the SDKs here.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("consent"))) {
            initSdks(this);
        }
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Starts the SDKs; runs after the privacy consent.
     */
    public static void initSdks(Context context) {
        TTJuHeAdManagerHolder.init(context, "YOUR_GROMORE_APP_ID", "");
        TTAdManagerHolder.init(context);
        KsAdSDK.init(context, new SdkConfig.Builder().appId("YOUR_KS_APP_ID").appName(context.getString(R.string.app_name)).build());
        GDTAdSdk.init(context, "YOUR_GDT_APP_ID");
        PlatformConfig.setWeixin("WECHAT_APP_ID", "WECHAT_APP_SECRET");
    }

    public static AdConfigModel getAdConfig() {
        return adConfigModel;
    }

    public static void setAdConfigModel(AdConfigModel adConfig) {
        adConfigModel = adConfig;
    }

    public static UserInfoModel getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfoModel userInfoModel) {
        userInfo = userInfoModel;
    }

    public static String getOaid() {
        return oaid;
    }

    public static void setOaid(String id) {
        oaid = id;
    }
}
