// Stand-in for the GroMore mediation ad SDK (vendor download, ad service): events of a shown interstitial.
package com.bytedance.msdk.api.interstitial;

public interface TTInterstitialAdListener {
    void onInterstitialShow();

    void onInterstitialAdClick();

    void onInterstitialClosed();

    void onAdOpened();

    void onAdLeftApplication();
}
