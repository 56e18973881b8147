// Stand-in for the GDT ad SDK (vendor download, ad service): a splash ad; fetchAndShowIn puts a placeholder in the container,
// presents it and then dismisses it.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import stub.ads.AdStub;

public class SplashAD {
    private final Context context;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        AdStub.answer(GDTAdSdk.class, () -> {
            container.removeAllViews();
            container.addView(AdStub.placeholder(context));
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
            listener.onADPresent();
            listener.onADExposure();
            AdStub.post(listener::onADDismissed);
        }, () -> listener.onNoAD(new AdError(-1, "GDTAdSdk not initialised")));
    }
}
