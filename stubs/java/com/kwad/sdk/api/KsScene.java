// Stand-in for the Kuaishou ad SDK (vendor download, ad service): the request parameters; every load answers with one ad, whatever they are.
package com.kwad.sdk.api;

public class KsScene {

    public static class Builder {
        public Builder(long posId) {
        }

        public Builder adNum(int adNum) {
            return this;
        }

        public Builder screenOrientation(int orientation) {
            return this;
        }

        public Builder needShowMiniWindow(boolean show) {
            return this;
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
