/*
 * Three static helpers. The Pangle banner and the GDT feed ad each request one ad, put the first
 * result into the given container in place of whatever it held, render it, and empty the container
 * when loading fails. An empty result leaves the old content in place. A null container means
 * nothing is requested. showGDTAd only shows a reward video that is already loaded.
 */
package com.app.animalchess.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.app.animalchess.widget.TTAdManagerHolder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Ad helpers: the Pangle banner and the GDT (优量汇) feed ad, each loaded into a container it
 * replaces, and the show step of a loaded GDT reward video.
 */
public class ADUtils {

    public static void showBannerAd(Activity activity, ViewGroup container, String codeId) {
        if (container == null) {
            return;
        }
        // One ad is asked for, at an accepted express size of 600 by 90.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(600, 90)
                .build();
        // Load answers arrive later through the listener, so the container must still be attached
        // when they come.
        TTAdManagerHolder.get().createAdNative(activity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load also removes any ad shown earlier in this container.
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result returns before removeAllViews, so earlier content stays.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                container.removeAllViews();
                // Only the first ad is used even if more arrive. Its view is attached before
                // render() is called.
                container.addView(ads.get(0).getExpressAdView());
                ads.get(0).render();
            }
        });
    }

    public static void showYouLiangMessageAd(Activity activity, ViewGroup container, String posId) {
        if (container == null) {
            return;
        }
        // Full width with automatic height. The load call further down asks for one ad.
        new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), posId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                container.removeAllViews();
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                // Same rule as the banner: empty results keep the current content.
                if (adList == null || adList.isEmpty()) {
                    return;
                }
                container.removeAllViews();
                container.addView(adList.get(0));
                adList.get(0).render();
            }
        }).loadAD(1);
    }

    /**
     * Called from onADLoad, so the video plays as soon as it has loaded.
     */
    public static void showGDTAd(RewardVideoAD rewardVideoAD) {
        // rewardVideoAD must not be null; the call throws NullPointerException on null.
        rewardVideoAD.showAD();
    }
}
