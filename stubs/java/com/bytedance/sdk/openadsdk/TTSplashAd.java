// Stand-in for the Pangle ad SDK (vendor download, ad service): a splash ad whose view is a placeholder; once its listener is set
// it is shown and then its time is over.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import stub.ads.AdStub;

public class TTSplashAd {
    private final View view;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        view = AdStub.placeholder(context);
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        if (listener == null) {
            return;
        }
        AdStub.post(() -> {
            if (this.listener != null) {
                this.listener.onAdShow(view, 1);
            }
        });
        AdStub.post(() -> {
            if (this.listener != null) {
                this.listener.onAdTimeOver();
            }
        });
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
