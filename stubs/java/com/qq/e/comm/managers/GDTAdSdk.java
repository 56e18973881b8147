// Stand-in for the GDT ad SDK (vendor download, ad service): init records the start; loads made before it answer with onNoAD/onError.
package com.qq.e.comm.managers;

import android.content.Context;

import stub.ads.AdStub;

public class GDTAdSdk {

    public static void init(Context context, String appId) {
        AdStub.start(GDTAdSdk.class);
    }
}
