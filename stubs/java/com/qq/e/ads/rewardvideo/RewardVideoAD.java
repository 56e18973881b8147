// Stand-in for the GDT ad SDK (vendor download, ad service): a reward video; loadAD answers on the main looper (loaded, cached),
// and showAD plays it at once: shown, exposed, reward, complete, closed.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

import stub.ads.AdStub;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void loadAD() {
        AdStub.answer(GDTAdSdk.class, () -> {
            listener.onADLoad();
            listener.onVideoCached();
        }, () -> listener.onError(new AdError(-1, "GDTAdSdk not initialised")));
    }

    public void showAD() {
        AdStub.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onReward(new HashMap<>());
            listener.onVideoComplete();
            listener.onADClose();
        });
    }
}
