// Stand-in for the Pangle ad SDK (vendor download, ad service): the ad loader; a load answers on the main looper with one ad, or
// with an error when TTAdSdk.init has not run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import stub.ads.AdStub;

/**
 * Unlike the real SDK, which requests ads over the network and can fail or time out after init,
 * every load here gives exactly one ad; the splash timeout is ignored and onTimeout is never
 * called.
 */
public class TTAdNative {
    private static final String NOT_STARTED = "TTAdSdk not initialised";
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        AdStub.answer(TTAdSdk.class, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        }, () -> listener.onError(-1, NOT_STARTED));
    }

    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        AdStub.answer(TTAdSdk.class, () -> listener.onSplashAdLoad(new TTSplashAd(context)),
                () -> listener.onError(-1, NOT_STARTED));
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        AdStub.answer(TTAdSdk.class,
                () -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context))),
                () -> listener.onError(-1, NOT_STARTED));
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
