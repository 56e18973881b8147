// Stand-in for the GroMore mediation ad SDK (vendor download, ad service): the request parameters; every load answers with one placeholder ad, whatever they are.
package com.bytedance.msdk.api;

import android.widget.FrameLayout;

import java.util.Map;

public class AdSlot {

    /**
     * Every setter ignores its argument and build() returns an empty AdSlot, so no request setting
     * reaches a load. In the SDK, the builder keeps these settings for the request.
     */
    public static class Builder {
        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setAdStyleType(int type) {
            return this;
        }

        public Builder setAdmobNativeAdOptions(AdmobNativeAdOptions options) {
            return this;
        }

        public Builder setBannerSize(int size) {
            return this;
        }

        public Builder setCustomData(Map<String, String> data) {
            return this;
        }

        public Builder setGdtNativeAdLogoParams(FrameLayout.LayoutParams params) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setRewardAmount(int amount) {
            return this;
        }

        public Builder setRewardName(String name) {
            return this;
        }

        public Builder setTTVideoOption(TTVideoOption option) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
