// Stand-in for the GroMore mediation ad SDK (vendor download, ad service): a template native ad; render() answers on the main looper with
// render success and show, its view a placeholder.
package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.TTDislikeCallback;

import stub.ads.AdStub;

public class TTNativeAd {
    private final View view;
    private TTNativeExpressAdListener listener;

    TTNativeAd(Context context) {
        view = AdStub.placeholder(context);
    }

    public void setTTNativeAdListener(TTNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTDislikeCallback callback) {
    }

    public void render() {
        AdStub.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(0, 0);
                listener.onAdShow();
            }
        });
    }

    public View getExpressView() {
        return view;
    }

    public void destroy() {
        listener = null;
    }
}
