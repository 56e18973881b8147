// Stand-in for the GDT ad SDK (vendor download, ad service): the answer to a banner load.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError adError);

    void onADReceive();
}
