// Stand-in for the GroMore mediation ad SDK (vendor download, ad service): video options, taken and not used.
package com.bytedance.msdk.api;

public class TTVideoOption {

    public static class Builder {
        public Builder setAdmobAppVolume(float volume) {
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public TTVideoOption build() {
            return new TTVideoOption();
        }
    }
}
