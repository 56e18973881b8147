/*
 * Loads a rewarded video ad through TTMediationAdSdk and plays it as soon as it is cached.
 * preAndShow records the activity, the placement id and the caller's TTRewardedAdListener. It then
 * loads at once if the SDK config is ready, or waits for mSettingConfigCallback. The caller's
 * listener receives playback events from showRewardAd and also load failures through onVideoError.
 * onDestroy unregisters the config callback and destroys the ad.
 */
package com.app.animalchess.widget;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class RewardVideoController {
    private TTRewardAd mttRewardAd;
    /**
     * Read each time a load starts, so setVertical must be called before preAndShow, or before the
     * config arrives; true gives orientation 1 and false, the default, gives 2.
     */
    private boolean isVertical = false;
    private WeakReference<Activity> activityWeakReference;
    private String posid;

    private TTRewardedAdListener rewardStatusListener;

    public void setVertical(boolean vertical) {
        isVertical = vertical;
    }

    public void preAndShow(Activity activity, String posid,TTRewardedAdListener rewardAdListener) {
        this.posid = posid;
        this.rewardStatusListener = rewardAdListener;
        activityWeakReference = new WeakReference<>(activity);
        if (TTMediationAdSdk.configLoadSuccess()) {
            // 1 竖屏，2 横屏
            loadAd(isVertical ? 1 : 2);
        } else {
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }


    /**
     * 加载回调，配置加载成功后开始请求广告
     */
    private final TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadAd(isVertical ? 1 : 2);
        }
    };


    private void loadAd(int orientation) {
        // Returns without loading if the activity is gone, which leaves mttRewardAd as it was.
        if (activityWeakReference.get() == null) return;
        mttRewardAd = new TTRewardAd(activityWeakReference.get(), posid);
        // The video starts muted, and an app volume of 0.2 is passed for AdMob.
        TTVideoOption videoOption = new TTVideoOption.Builder()
                .setMuted(true)
                .setAdmobAppVolume(0.2f)
                .build();
        Map<String, String> customs = new HashMap<String, String>();
        //构建请求参数
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setRewardName("下载")
                .setRewardAmount(1) //总奖励量
                .setUserID("")
                .setCustomData(customs) //扩展功能
                .setOrientation(orientation)
                .build();
        mttRewardAd.loadRewardAd(adSlot, new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
            }

            // Showing waits for onRewardVideoCached, not onRewardVideoAdLoad, so playback starts
            // only once the video is cached.
            @Override
            public void onRewardVideoCached() {
                if (activityWeakReference.get() == null) return;
                mttRewardAd.showRewardAd(activityWeakReference.get(), rewardStatusListener);
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                rewardStatusListener.onVideoError();
            }
        });
    }

    public void onDestroy() {
        //在页面销毁的时候，取消注册配置回调并销毁广告，避免内存泄漏
        TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (mttRewardAd != null) {
            mttRewardAd.destroy();
        }
    }
}
