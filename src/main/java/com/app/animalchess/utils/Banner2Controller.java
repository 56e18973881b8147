package com.app.animalchess.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

/**
 * Loads one GDT (优量汇) banner into a container, replacing what it held. A failed load empties
 * the container.
 */
public class Banner2Controller {

    public void preAndShowBanner(Activity activity, ViewGroup container, String posId) {
        if (container == null) {
            return;
        }
        UnifiedBannerView bannerView = new UnifiedBannerView(activity, posId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                container.removeAllViews();
            }

            @Override
            public void onADReceive() {
            }
        });
        container.removeAllViews();
        container.addView(bannerView);
        bannerView.loadAD();
    }
}
