// Stand-in for the Pangle ad SDK (vendor download, ad service): a reward video; showRewardVideoAd plays it at once: shown,
// reward verified, complete, closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import stub.ads.AdStub;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        AdStub.post(() -> {
            listener.onAdShow();
            listener.onRewardVerify(true, 1, "", 0, "");
            listener.onVideoComplete();
            listener.onAdClose();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
