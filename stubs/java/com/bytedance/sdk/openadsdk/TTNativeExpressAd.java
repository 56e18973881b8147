// Stand-in for the Pangle ad SDK (vendor download, ad service): a template (express) ad; render() puts a placeholder in its view.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import stub.ads.AdStub;

public class TTNativeExpressAd {
    private final FrameLayout view;

    TTNativeExpressAd(Context context) {
        view = new FrameLayout(context);
    }

    public View getExpressAdView() {
        return view;
    }

    public void render() {
        view.removeAllViews();
        view.addView(AdStub.placeholder(view.getContext()));
    }
}
