// Stand-in for the GroMore mediation ad SDK (vendor download, ad service): events of a template native ad.
package com.bytedance.msdk.api.nativeAd;

import android.view.View;

public interface TTNativeExpressAdListener {
    void onRenderFail(View view, String msg, int code);

    void onRenderSuccess(float width, float height);

    void onAdClick();

    void onAdShow();
}
