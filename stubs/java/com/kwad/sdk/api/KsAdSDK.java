// Stand-in for the Kuaishou ad SDK (vendor download, ad service): init records the start; loads made before it answer with an error.
package com.kwad.sdk.api;

import android.content.Context;

import stub.ads.AdStub;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static void init(Context context, SdkConfig config) {
        AdStub.start(KsAdSDK.class);
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
