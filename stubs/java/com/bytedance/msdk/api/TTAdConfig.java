// Stand-in for the GroMore mediation ad SDK (vendor download, ad service): the init settings, taken and not used.
package com.bytedance.msdk.api;

public class TTAdConfig {

    /**
     * Each setter drops its value and build() returns an empty TTAdConfig, so initialize gets no
     * app id or flags. In the SDK, the builder keeps them for initialization.
     */
    public static class Builder {
        public Builder allowPangleShowNotify(boolean allow) {
            return this;
        }

        public Builder allowPangleShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder isPanglePaid(boolean paid) {
            return this;
        }

        public Builder needPangleClearTaskReset(String... tasks) {
            return this;
        }

        public Builder openAdnTest(boolean open) {
            return this;
        }

        public Builder openDebugLog(boolean open) {
            return this;
        }

        public Builder setPangleDirectDownloadNetworkType(int... types) {
            return this;
        }

        public Builder setPangleTitleBarTheme(int theme) {
            return this;
        }

        public Builder setPublisherDid(String did) {
            return this;
        }

        public Builder setUserInfoForSegment(UserInfoForSegment info) {
            return this;
        }

        public Builder usePangleTextureView(boolean use) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
