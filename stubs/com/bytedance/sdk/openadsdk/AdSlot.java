// Plain stand-in for the ad network's SDK (an ad service is not rebuilt here): no network, no
// real ads; it hands the app's ad code plain placeholder ads so its flows run.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    private int adCount = 1;

    public int getAdCount() {
        return adCount;
    }

    /**
     * Every setter except setAdCount ignores its value, while the real builder stores the code ID,
     * size and other options.
     */
    public static final class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setDownloadType(int type) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
