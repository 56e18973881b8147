// Stand-in for the GroMore mediation ad SDK (vendor download, ad service): a banner; a load answers on the main looper with a placeholder
// view, and the banner listener hears it shown.
package com.bytedance.msdk.api.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdSlot;

import stub.ads.AdStub;

public class TTBannerViewAd {
    private final View view;
    private TTAdBannerListener listener;

    public TTBannerViewAd(Activity activity, String adUnitId) {
        view = AdStub.placeholder(activity);
    }

    public void setRefreshTime(int seconds) {
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setTTAdBannerListener(TTAdBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot adSlot, TTAdBannerLoadCallBack callBack) {
        AdStub.post(() -> {
            callBack.onAdLoaded();
            if (listener != null) {
                listener.onAdShow();
            }
        });
    }

    public View getBannerView() {
        return view;
    }

    public void destroy() {
        listener = null;
    }
}
