// Stand-in for the GroMore mediation ad SDK (vendor download, ad service): the answer to a banner load.
package com.bytedance.msdk.api.banner;

import com.bytedance.msdk.api.AdError;

public interface TTAdBannerLoadCallBack {
    void onAdFailedToLoad(AdError adError);

    void onAdLoaded();
}
