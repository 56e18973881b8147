/*
 * Loads one template native ad from the mediation SDK and shows it in a caller's container.
 * loadSowAD stores its arguments, then posts loadAD to the container if the SDK config is ready;
 * otherwise it registers mSettingConfigCallback, which posts the same load once config arrives.
 * When ads arrive, loadAD keeps the first one, wraps the caller's listener, binds dislike handling
 * and renders it. A successful render swaps the container's children for the ad view. onDestroy
 * unregisters the callback, destroys the loader and ad, and nulls the activity so that a
 * still-queued load returns early.
 */
package com.app.animalchess.widget;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.animalchess.utils.UIUtils;
import com.bytedance.msdk.adapter.gdt.GDTAdapterUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.AdmobNativeAdOptions;
import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.TTVideoOptionUtil;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;

import java.lang.ref.WeakReference;
import java.util.List;

public class ExpressADController {

    /**
     * Loader created by the latest loadAD; replaced on each load and destroyed in onDestroy.
     */
    private TTUnifiedNativeAd mTTAdNative;
    private WeakReference<Activity> activity;
    private WeakReference<ViewGroup> viewGroup;
    /**
     * First ad of the latest successful load; its express view is what gets added to the
     * container.
     */
    private TTNativeAd ttNativeAd;
    private TTNativeExpressAdListener ttNativeExpressAdListener;
    private String codeId;
    /**
     * Requested size: width 0 means derive it in loadAD, width -1 sends 0, and other widths go
     * through px2dip; height -1 or 0 sends 0, and other heights are sent unconverted.
     */
    private int width;
    private int height;

    /**
     * Passing 0 and 0 means the width is derived in loadAD and the height is sent as 0.
     */
    public void loadSowAD(String codeId, Activity activity, ViewGroup container) {
        loadSowAD(codeId, activity, container, 0, 0);
    }

    public void loadSowAD(String codeId, Activity activity, ViewGroup container, int width, int height) {
        this.width = width;
        this.height = height;
        this.activity = new WeakReference<>(activity);
        this.codeId = codeId;
        this.viewGroup = new WeakReference<>(container);
        if (TTMediationAdSdk.configLoadSuccess()) {
            // Posting moves loadAD to a later turn of the UI thread, after the container has had a
            // chance to be laid out, which matters because loadAD reads its width and height.
            container.post(new Runnable() {
                @Override
                public void run() {
                    loadAD();
                }
            });
        } else {
            //配置尚未加载完成，注册回调等待加载完成后再请求广告
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private void loadAD() {
        // activity is set to null by onDestroy, which may run before a posted load.
        if (activity == null || activity.get() == null) {
            return;
        }
        // Without a live container there is nothing to measure or show the ad in, so the load is
        // skipped.
        if (viewGroup.get() == null) {
            return;
        }
        // 创建原生广告加载对象
        mTTAdNative = new TTUnifiedNativeAd(
                activity.get(),
                this.codeId);

        TTVideoOption videoOption =
                new TTVideoOption.Builder()
                        // 静音
                        .setMuted(true)
                        .setAdmobAppVolume(0.2f)
                        .build();
        AdmobNativeAdOptions admobNativeAdOptions = new AdmobNativeAdOptions();
        //AdChoices 标识放在右上角
        admobNativeAdOptions.setAdChoicesPlacement(1).setRequestMultipleImages(true).setReturnUrlsForImageAssets(true);

        // gdt native 广告 logo 的布局参数
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                GDTAdapterUtils.dp2px(activity.get().getApplicationContext(), 40), GDTAdapterUtils.dp2px(activity.get().getApplicationContext(), 13), Gravity.TOP | Gravity.END);
        // Portrait uses the container width, falling back to the screen width in pixels while the
        // container is unmeasured. Landscape uses the container height, or 340 when it is 0.
        int expectWidth;
        if (activity.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏

            if (viewGroup.get().getWidth() == 0) {
                expectWidth = activity.get().getResources().getDisplayMetrics().widthPixels;
            } else {
                expectWidth = viewGroup.get().getWidth();
            }
        } else {//横屏：以容器高度作为期望宽度，高度为0时取340
            if (viewGroup.get().getHeight() == 0) {
                expectWidth = 340;
            } else {
                expectWidth = viewGroup.get().getHeight();
            }
        }

        TTVideoOption ttVideoOption = TTVideoOptionUtil.getTTVideoOption2();
        // Image width: -1 sends 0, 0 sends expectWidth, and anything else sends width, each
        // converted with px2dip. Example: loadSowAD(id, a, c) in portrait with c measured at 1080
        // px takes the 0 branch, so px2dip(a, 1080) is sent, with height 0.
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(videoOption)

                .setAdmobNativeAdOptions(admobNativeAdOptions)//admob的native广告参数

                .setTTVideoOption(ttVideoOption)

                .setAdStyleType(1)//模板广告

                .setImageAdSize(UIUtils.px2dip(activity.get(), width == -1 ? 0 : width == 0 ? expectWidth : width)
                        , height == -1 ? 0 : height)

                .setAdCount(1)//请求广告数量为1

                //设置gdt native 广告的logo位置
                .setGdtNativeAdLogoParams(params)

                .build();

        mTTAdNative.loadAd(adSlot, new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<TTNativeAd> ads) {
                // A null or empty result leaves the container exactly as it was.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                // The request asks for one ad, so only index 0 is used.
                ExpressADController.this.ttNativeAd = ads.get(0);
                // The wrapper reads ttNativeExpressAdListener at each event, so
                // setTtNativeExpressAdListener may be called before or after loading; while it is
                // null, events are dropped. Rendering starts only after this wrapper is set, so
                // render results reach it.
                ExpressADController.this.ttNativeAd.setTTNativeAdListener(new TTNativeExpressAdListener() {
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        if (ttNativeExpressAdListener != null) {
                            ttNativeExpressAdListener.onRenderFail(view, msg, code);
                        }
                    }

                    @Override
                    public void onRenderSuccess(float width, float height) {
                        // The caller hears of success before the view is inserted, and still hears
                        // of it when the container is gone.
                        if (ExpressADController.this.ttNativeExpressAdListener != null) {
                            ExpressADController.this.ttNativeExpressAdListener.onRenderSuccess(width, height);
                        }

                        if (viewGroup.get() == null) {
                            return;
                        }

                        View ttNativeExpressAdView = ttNativeAd.getExpressView();
                        if (ttNativeExpressAdView != null) {
                            // Clearing first leaves exactly one ad view in the container.
                            viewGroup.get().removeAllViews();
                            viewGroup.get().addView(ttNativeExpressAdView);
                        }
                    }

                    @Override
                    public void onAdClick() {
                        if (ttNativeExpressAdListener != null) {
                            ttNativeExpressAdListener.onAdClick();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        if (ttNativeExpressAdListener != null) {
                            ttNativeExpressAdListener.onAdShow();
                        }
                    }
                });
                //设置dislike回调
                if (viewGroup.get() != null) {
                    // Dislike is bound to the container that is alive now; picking a reason later
                    // empties that container.
                    bindDislike(ttNativeAd, viewGroup.get());
                }
                //渲染模板广告
                ExpressADController.this.ttNativeAd.render();
            }

            @Override
            public void onAdLoadedFial(AdError adError) {
                if (viewGroup.get() == null) {
                    return;
                }
                // A failed load empties the container so that no earlier ad stays visible.
                viewGroup.get().removeAllViews();
            }
        });
    }

    /**
     * The container argument is captured here, so a dislike clears the container from load time
     * even if a later loadSowAD stored another one.
     */
    private void bindDislike(TTNativeAd ad,  ViewGroup container) {
        if (activity == null || activity.get() == null) {
            return;
        }
        ad.setDislikeCallback(activity.get(), new TTDislikeCallback() {
            @Override
            public void onShow() {
            }
            @Override
            public void onSelected(int position, String value) {
                if (container != null) {
                    container.removeAllViews();
                }
            }
            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {

            }
        });
    }

    /**
     * If the container has been collected by the time config arrives, the load is dropped;
     * otherwise it is posted just like a direct load.
     */
    private final TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            if (viewGroup.get() != null) {
                viewGroup.get().post(new Runnable() {
                    @Override
                    public void run() {
                        loadAD();
                    }
                });
            }
        }
    };

    public void setTtNativeExpressAdListener(TTNativeExpressAdListener ttNativeExpressAdListener) {
        this.ttNativeExpressAdListener = ttNativeExpressAdListener;
    }

    public void onDestroy() {
        TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (mTTAdNative != null) {
            mTTAdNative.destroy();
        }
        if (ttNativeAd != null) {
            ttNativeAd.destroy();
        }
        ttNativeAd = null;
        activity = null;
    }
}
