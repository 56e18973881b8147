// Stand-in for the Kuaishou ad SDK (vendor download, ad service): the ad loader; a load answers on the main looper with one ad, or
// with an error when KsAdSDK.init has not run.
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

import stub.ads.AdStub;

public class KsLoadManager {
    private static final String NOT_STARTED = "KsAdSDK not initialised";

    KsLoadManager() {
    }

    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        AdStub.answer(KsAdSDK.class, () -> listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd())),
                () -> listener.onError(-1, NOT_STARTED));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        // onRequestResult always reports 1 and one ad follows, whatever adNum the scene asked for,
        // unlike the real SDK, whose network fetch decides the count and can fail.
        AdStub.answer(KsAdSDK.class, () -> {
            listener.onRequestResult(1);
            listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
        }, () -> listener.onError(-1, NOT_STARTED));
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        AdStub.answer(KsAdSDK.class, () -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        }, () -> listener.onError(-1, NOT_STARTED));
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);

        void onRequestResult(int adNumber);
    }
}
