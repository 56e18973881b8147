/*
 * Loads one mediated splash ad into a caller-supplied container, then leaves the splash screen by
 * starting the intent given to setTagIntent and finishing the host activity. splashAdShow starts
 * the load: failure or timeout goes straight on, success shows the ad, and the built-in listener
 * moves on when the ad is skipped or dismissed. The host must forward onResume, onPause, onStop
 * and onDestroy, because the flags they set decide when a resume should also move on. setTagIntent
 * has to be called before any exit path fires, or goToMainActivity only logs an error.
 */
package com.app.animalchess.widget;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;

import java.lang.ref.WeakReference;

public class SplashADController {
    public static final String TAG = "SplashADController";

    /**
     * Load timeout in milliseconds, passed as the last argument of loadAd; if no result arrives in
     * 2000 ms, onAdLoadTimeout moves on.
     */
    private final static int AD_TIME_OUT = 2000;
    /**
     * Set by onStop, so the next onResume, for example after returning from an ad's landing page,
     * leaves the splash instead of showing it again.
     */
    private boolean mForceGoMain;
    private boolean mHasLoaded;
    /**
     * Weak, so the controller does not keep the splash activity alive; it is created only on the
     * first splashAdShow call, so that first activity is the one finished later.
     */
    private WeakReference<Activity> weakReference;
    private Intent tagIntent;

    /**
     * True when the loaded ad came from the network whose platform id is 6; read together with
     * onPaused and baiduSplashAdClicked to defer leaving until resume.
     */
    private boolean isBaiduSplashAd = false;
    private boolean baiduSplashAdClicked = false;

    private boolean onPaused = false;

    private TTSplashAd mTTSplashAd;

    /**
     * Uses the built-in mSplashAdListener for skip, dismiss and click handling.
     */
    public void splashAdShow(final Activity activity, String id, ViewGroup container, int
            width, int height){
        splashAdShow(activity,id,container,width,height,null);
    }

    public void splashAdShow(final Activity activity, String id, ViewGroup container, int
            width, int height,TTSplashAdListener mttSplashAdListener){
        // A null id returns before any load, so no callback fires and the activity stays until
        // onStop then onResume forces it on.
        if (id == null) {
            return;
        }
        if (weakReference == null) {
            weakReference = new WeakReference<Activity>(activity);
        }
        //初始化Splash广告
        mTTSplashAd = new TTSplashAd(activity, id);
        //设置广告状态监听
        mTTSplashAd.setTTAdSplashListener(mttSplashAdListener == null ? mSplashAdListener : mttSplashAdListener);
        //设置广告请求参数
        AdSlot adSlot = new AdSlot.Builder()
                //期望模板广告view的size
                .setImageAdSize(width, height)
                //请求广告数量
                .setAdCount(1)
                //奖励政策配置
                .setRewardName("下载")
                //奖励数量
                .setRewardAmount(1)
                //用户id
                .setUserID("")
                //设置期望视频播放的方向
                .setOrientation(1)
                .build();
        //穿山甲Adapter配置部分代码
        PangleNetworkRequestInfo pangleNetworkRequestInfo = new PangleNetworkRequestInfo("5197654","887521659");
        // The load result arrives on exactly one of the three callbacks below, bounded by
        // AD_TIME_OUT.
        mTTSplashAd.loadAd(adSlot,pangleNetworkRequestInfo, new TTSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                // Failure and timeout both treat loading as finished and leave at once, so the
                // user never waits on an empty container.
                mHasLoaded = true;
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoadSuccess() {
                // The platform id is read after showAd so that onAdDismiss and onResume know
                // whether the deferred exit rule applies.
                if (mTTSplashAd != null) {
                    mTTSplashAd.showAd(container);
                    // 平台id 6 为百度
                    isBaiduSplashAd = mTTSplashAd.getAdNetworkPlatformId() == 6;
                }
            }

            @Override
            public void onAdLoadTimeout() {
                mHasLoaded = true;
                goToMainActivity();
            }
        }, AD_TIME_OUT);
    }

    public void setTagIntent(Intent tagIntent){
        this.tagIntent = tagIntent;
    }

    /**
     * Starts tagIntent from the held activity, then finishes that activity and clears the
     * reference; any exception is printed and not rethrown.
     */
    private void goToMainActivity() {
        try {
            if (tagIntent != null) {
                weakReference.get().startActivity(tagIntent);
                if (tagIntent !=null && weakReference != null && weakReference.get() != null) {
                    weakReference.get().finish();
                    weakReference.clear();
                }
            }else {
                Log.e(TAG,"not set intent, can't new task");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
       
    }

    public void onResume() {
        if (mForceGoMain) {
            goToMainActivity();
        }
        // After a click on a platform 6 ad, onAdDismiss skips navigation, so this resume is where
        // the app moves on.
        if (isBaiduSplashAd && onPaused && baiduSplashAdClicked) {
            goToMainActivity();
        }
    }

    public void onPause() {
        onPaused = true;
    }

    public void onStop() {
        mForceGoMain = true;
    }

    /**
     * Releases the ad and drops the activity reference; call from the host's onDestroy.
     */
    public void onDestroy() {
        if (mTTSplashAd != null) {
            //调用destroy()方法释放
            mTTSplashAd.destroy();
        }
        if (weakReference != null) {
            weakReference.clear();
        }
    }

    //设置开屏广告监听
    private final TTSplashAdListener mSplashAdListener = new TTSplashAdListener() {
        @Override
        public void onAdClicked() {
            // Set on any click, but only changes behavior when isBaiduSplashAd and onPaused are
            // also true.
            baiduSplashAdClicked = true;
        }

        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdSkip() {
            goToMainActivity();
        }

        @Override
        public void onAdDismiss() {
            // Uses the same three-flag test as onResume, so in that case only the resume navigates
            // and the other cases leave here.
            if (!(isBaiduSplashAd && onPaused && baiduSplashAdClicked)) {
                goToMainActivity();//百度开屏点击后暂停时不跳转，由onResume处理
            }
        }
    };
}
