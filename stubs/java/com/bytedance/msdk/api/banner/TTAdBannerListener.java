// Stand-in for the GroMore mediation ad SDK (vendor download, ad service): events of a shown banner.
package com.bytedance.msdk.api.banner;

public interface TTAdBannerListener {
    void onAdShow();

    void onAdOpened();

    void onAdLeftApplication();

    void onAdClosed();

    void onAdClicked();
}
