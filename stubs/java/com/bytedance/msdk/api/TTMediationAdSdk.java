// Stand-in for the GroMore mediation ad SDK (vendor download, ad service): initialize records the start and then loads the config (posted on
// the main looper); once it is in, configLoadSuccess() is true and each registered callback is called.
package com.bytedance.msdk.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import stub.ads.AdStub;

public class TTMediationAdSdk {
    private static final List<TTSettingConfigCallback> CALLBACKS = new ArrayList<>();

    public static void initialize(Context context, TTAdConfig config) {
        AdStub.post(() -> {
            AdStub.start(TTMediationAdSdk.class);
            for (TTSettingConfigCallback callback : new ArrayList<>(CALLBACKS)) {
                callback.configLoad();
            }
        });
    }

    public static void initUnityForBanner(Activity activity) {
    }

    public static boolean configLoadSuccess() {
        return AdStub.started(TTMediationAdSdk.class);
    }

    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        if (configLoadSuccess()) {
            callback.configLoad();
        } else {
            CALLBACKS.add(callback);
        }
    }

    public static void unregisterConfigCallback(TTSettingConfigCallback callback) {
        CALLBACKS.remove(callback);
    }
}
