// Stand-in for the Kuaishou ad SDK (vendor download, ad service): feed video settings, taken and not used.
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {

    public static class Builder {
        public Builder videoSoundEnable(boolean enable) {
            return this;
        }

        public Builder dataFlowAutoStart(boolean autoStart) {
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig();
        }
    }
}
