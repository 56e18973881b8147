// Stand-in for the GDT ad SDK (vendor download, ad service): a banner view; loadAD answers on the main looper and shows a placeholder.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import stub.ads.AdStub;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        AdStub.answer(GDTAdSdk.class, () -> {
            removeAllViews();
            addView(AdStub.placeholder(getContext()));
            listener.onADReceive();
        }, () -> listener.onNoAD(new AdError(-1, "GDTAdSdk not initialised")));
    }
}
