// Stand-in for the GDT ad SDK (vendor download, ad service): the native template ad loader; loadAD answers on the main looper
// with one ad view.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;

import stub.ads.AdStub;

public class NativeExpressAD {
    private final Context context;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAD(int count) {
        AdStub.answer(GDTAdSdk.class,
                () -> listener.onADLoaded(Collections.singletonList(new NativeExpressADView(context))),
                () -> listener.onNoAD(new AdError(-1, "GDTAdSdk not initialised")));
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError adError);

        void onADLoaded(List<NativeExpressADView> adList);
    }
}
