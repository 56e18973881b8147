/*
 * Guards a single TTAdSdk initialisation per process with a static flag; get returns the SDK's ad
 * manager.
 */
package com.app.animalchess.widget;

import android.content.Context;

import com.app.animalchess.R;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Static holder that initializes the Pangle ad SDK once per process.
 */
public class TTAdManagerHolder {

    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        // Only the first call initialises, with that call's context and the app name; later calls
        // change nothing, whatever context they pass.
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId("YOUR_CSJ_APP_ID")
                    .appName(context.getString(R.string.app_name))
                    .build());
            sInit = true;
        }
    }
}
