// Stand-in for the Kuaishou ad SDK (vendor download, ad service): a feed ad whose view is a placeholder, heard shown once it is taken.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import stub.ads.AdStub;

public class KsFeedAd {
    private AdInteractionListener listener;

    KsFeedAd() {
    }

    public void setVideoPlayConfig(KsAdVideoPlayConfig config) {
    }

    public void setVideoSoundEnable(boolean enable) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        AdStub.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        return AdStub.placeholder(context);
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }
}
