// Stand-in for the GDT ad SDK (vendor download, ad service): a native template ad view; render() puts a placeholder in it.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import stub.ads.AdStub;

public class NativeExpressADView extends FrameLayout {

    NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
        removeAllViews();
        addView(AdStub.placeholder(getContext()));
    }
}
