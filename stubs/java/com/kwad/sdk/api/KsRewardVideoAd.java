// Stand-in for the Kuaishou ad SDK (vendor download, ad service): a reward video; showRewardVideoAd plays it at once: play start,
// reward verified, play end, page dismissed.
package com.kwad.sdk.api;

import android.app.Activity;

import stub.ads.AdStub;

public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;

    KsRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        AdStub.post(() -> {
            listener.onVideoPlayStart();
            listener.onRewardVerify();
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }
}
