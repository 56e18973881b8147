// Stand-in for the Pangle ad SDK (vendor download, ad service): init records the start; loads made before it answer with an error.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import stub.ads.AdStub;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
        AdStub.start(TTAdSdk.class);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
