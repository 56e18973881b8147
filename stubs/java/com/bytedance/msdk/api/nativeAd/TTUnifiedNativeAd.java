// Stand-in for the GroMore mediation ad SDK (vendor download, ad service): the native ad loader; a load answers on the main looper with one ad.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdSlot;

import java.util.Collections;

import stub.ads.AdStub;

public class TTUnifiedNativeAd {
    private final Context context;

    public TTUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
    }

    public void loadAd(AdSlot adSlot, TTNativeAdLoadCallback callback) {
        AdStub.post(() -> callback.onAdLoaded(Collections.singletonList(new TTNativeAd(context))));
    }

    public void destroy() {
    }
}
