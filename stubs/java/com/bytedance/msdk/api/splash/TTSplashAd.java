// Stand-in for the GroMore mediation ad SDK (vendor download, ad service): a splash ad; a load answers on the main looper, showAd puts a
// placeholder in the container, is shown, and then is dismissed.
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdSlot;

import stub.ads.AdStub;

public class TTSplashAd {
    private final Activity activity;
    private TTSplashAdListener listener;

    public TTSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot adSlot, PangleNetworkRequestInfo info, TTSplashAdLoadCallback callback, int timeout) {
        AdStub.post(callback::onSplashAdLoadSuccess);
    }

    public void showAd(ViewGroup container) {
        container.removeAllViews();
        container.addView(AdStub.placeholder(activity));
        AdStub.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        AdStub.post(() -> {
            if (listener != null) {
                listener.onAdDismiss();
            }
        });
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public void destroy() {
        listener = null;
    }
}
