// Plain stand-in for the ad network's SDK (an ad service is not rebuilt here): no network, no
// real ads; it hands the app's ad code plain placeholder ads so its flows run.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    private String appId;

    public static final class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        /**
         * Only appId is kept, while the real builder records each of these options, such as debug
         * and multi-process support.
         */
        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder needClearTaskReset(String... activities) {
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
