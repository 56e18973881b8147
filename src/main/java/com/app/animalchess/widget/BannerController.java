/*
 * Shows a single mediation-SDK banner ad inside a caller's container. loadAdWithCallback stores
 * the activity and container as weak references, along with the listener and ad id. It then loads
 * at once, or registers mSettingConfigCallback if the SDK config is not loaded yet; that callback
 * loads later with the stored id. loadBannerAd builds a new banner whose load callback empties the
 * container on failure, or replaces its children with the banner view on success. onDestroy
 * releases the references, unregisters the config callback and destroys the current banner.
 */
package com.app.animalchess.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerViewAd;

import java.lang.ref.WeakReference;

public class BannerController {

    /**
     * Each call overwrites the stored container, activity, listener and id, so a load already in
     * flight puts its banner into whichever container was stored last.
     */
    public void loadAdWithCallback(Activity activity,String adID, ViewGroup bannerContainer, TTAdBannerListener ttAdBannerListener) {
        mBannerContainer = new WeakReference<>(bannerContainer);
        activityWeakReference = new WeakReference<>(activity);
        this.ttAdBannerListener = ttAdBannerListener;
        this.adID = adID;
        if (TTMediationAdSdk.configLoadSuccess()) {
            loadBannerAd(adID);
        } else {
            // The registered callback carries no id; it reads adID when it fires, so the id from
            // the latest call is the one loaded.
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }

    }

    /**
     * The banner currently loading or shown; loadBannerAd destroys it before replacing it, and
     * onDestroy destroys it too.
     */
    private TTBannerViewAd mTTBannerViewAd;
    private WeakReference<Activity> activityWeakReference;
    private WeakReference<ViewGroup> mBannerContainer;
    private TTAdBannerListener ttAdBannerListener;
    private String adID;

    /**
     * Returns quietly once the activity has been collected. Each call builds a new banner object;
     * the earlier mTTBannerViewAd is destroyed before it is replaced.
     */
    private void loadBannerAd(String adId) {
        if (activityWeakReference.get() == null) {
            return;
        }
        if (mTTBannerViewAd != null) {
            mTTBannerViewAd.destroy();
        }
        mTTBannerViewAd = new TTBannerViewAd(activityWeakReference.get(), adId);
        //设置轮播的时间间隔
        mTTBannerViewAd.setRefreshTime(30);
        mTTBannerViewAd.setAllowShowCloseBtn(true);
        // Show, click and close events go straight to the caller's listener, not through this
        // class.
        mTTBannerViewAd.setTTAdBannerListener(ttAdBannerListener);
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setBannerSize(6)
                //期望模板广告view的size
                .setImageAdSize(320, 150)
                .build();

        // The callback looks up mBannerContainer when it runs, so a container collected in the
        // meantime just makes it return without touching any view.
        mTTBannerViewAd.loadAd(adSlot, new TTAdBannerLoadCallBack() {
            @Override
            public void onAdFailedToLoad(AdError adError) {

                if (mBannerContainer.get() == null) {
                    return;
                }
                mBannerContainer.get().removeAllViews();
            }

            @Override
            public void onAdLoaded() {

                if (mBannerContainer.get() == null) {
                    return;
                }
                // Clearing first keeps repeated loads from stacking several banners in the same
                // container.
                mBannerContainer.get().removeAllViews();
                if (mTTBannerViewAd != null) {
                    View bannerView = mTTBannerViewAd.getBannerView();
                    if (bannerView != null) {
                        mBannerContainer.get().addView(bannerView);
                    }
                }
            }
        });
    }


    /**
     * The same final instance is used to register and to unregister, so onDestroy removes exactly
     * the callback that loadAdWithCallback added.
     */
    private final TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadBannerAd(adID);
        }
    };

    protected void onDestroy() {
        if (mBannerContainer != null) {
            mBannerContainer.clear();
            mBannerContainer = null;
        }
        if (activityWeakReference != null) {
            activityWeakReference.clear();
            activityWeakReference = null;
        }
        TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (mTTBannerViewAd != null) {
            mTTBannerViewAd.destroy();
        }

        ttAdBannerListener = null;
    }
}
