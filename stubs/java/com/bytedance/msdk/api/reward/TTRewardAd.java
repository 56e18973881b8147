// Stand-in for the GroMore mediation ad SDK (vendor download, ad service): a reward video; a load answers on the main looper (loaded, cached),
// and showRewardAd plays it at once: shown, reward verified, complete, closed.
package com.bytedance.msdk.api.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;

import stub.ads.AdStub;

public class TTRewardAd {

    public TTRewardAd(Activity activity, String adUnitId) {
    }

    public void loadRewardAd(AdSlot adSlot, TTRewardedAdLoadCallback callback) {
        AdStub.post(() -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        AdStub.post(() -> {
            listener.onRewardedAdShow();
            listener.onRewardVerify(new RewardItem() {
            });
            listener.onVideoComplete();
            listener.onRewardedAdClosed();
        });
    }

    public void destroy() {
    }
}
