/*
 * Loads and shows a full-screen interstitial ad through TTMediationAdSdk. showInterstitialAD
 * records the activity and ad id, then loads at once if the SDK config is ready, or registers
 * mSettingConfigCallback to load when the config arrives. loadInteractionAd requests the ad and
 * shows it in its load callback, but only while the activity is still alive. onDestroy unregisters
 * the config callback and destroys the current ad, so the host page should call it when it is torn
 * down.
 */
package com.app.animalchess.widget;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;

import java.lang.ref.WeakReference;

public class InterstitialADController {

    /**
     * Held weakly so that a pending load does not keep a finished activity in memory; callbacks
     * read it through get() and can see null.
     */
    private WeakReference<Activity> activity;
    private TTInterstitialAd mInterstitialAd;
    private String codeId;//广告id


    public void showInterstitialAD(Activity activity, String codeId) {
        this.activity = new WeakReference<>(activity);
        this.codeId = codeId;
        // Both branches end in loadInteractionAd; the callback branch defers the load until
        // configLoad fires.
        if (TTMediationAdSdk.configLoadSuccess()) {
            loadInteractionAd();
        } else {
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * 加载回调，初始化插屏
     */
    private final TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadInteractionAd();
        }
    };

    /**
     * 广告的监听器
     */
    private final TTInterstitialAdListener interstitialListener = new TTInterstitialAdListener() {
        // Each callback here is empty, so show, click, close, open and leave events arrive but
        // nothing acts on them.
        @Override
        public void onInterstitialShow() {
        }

        @Override
        public void onInterstitialAdClick() {
        }

        @Override
        public void onInterstitialClosed() {

        }

        @Override
        public void onAdOpened() {

        }

        @Override
        public void onAdLeftApplication() {

        }

    };


    /**
     * Builds a new ad on every call; an earlier mInterstitialAd is destroyed before it is replaced.
     */
    private void loadInteractionAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        //创建插屏广告请求参数AdSlot
        mInterstitialAd = new TTInterstitialAd(activity.get(), codeId);
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setImageAdSize(300, 600) //根据广告平台选择的尺寸，传入同比例尺寸
                .build();
        //加载插屏广告，加载完成后设置监听并展示
        mInterstitialAd.loadAd(adSlot, new TTInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoad() {
                // Skips showing when the activity was collected while the ad was loading.
                if(activity.get() == null) return;
                mInterstitialAd.setTTAdInterstitialListener(interstitialListener);
                mInterstitialAd.showAd(activity.get());
            }

            // A failed load is ignored, so nothing is shown and the caller is not told.
            @Override
            public void onInterstitialLoadFail(AdError adError) {

            }
        });
    }

    public void onDestroy() {
        //在页面销毁的时候，取消注册配置回调并销毁广告，避免内存泄漏
        TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
    }

}
