// Stand-in for the Kuaishou ad SDK (vendor download, ad service): a splash ad whose view is a placeholder; once the view is taken
// the ad starts and then ends.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import stub.ads.AdStub;

public class KsSplashScreenAd {

    KsSplashScreenAd() {
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        AdStub.post(listener::onAdShowStart);
        AdStub.post(listener::onAdShowEnd);
        return AdStub.placeholder(context);
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }
}
