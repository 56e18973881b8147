// Stand-in for the GroMore mediation ad SDK (vendor download, ad service): an interstitial; a load answers on the main looper, and showAd
// shows it and closes it.
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;

import stub.ads.AdStub;

public class TTInterstitialAd {
    private TTInterstitialAdListener listener;

    public TTInterstitialAd(Activity activity, String adUnitId) {
    }

    public void loadAd(AdSlot adSlot, TTInterstitialAdLoadCallback callback) {
        AdStub.post(callback::onInterstitialLoad);
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        AdStub.post(() -> {
            if (listener != null) {
                listener.onInterstitialShow();
                listener.onInterstitialClosed();
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
