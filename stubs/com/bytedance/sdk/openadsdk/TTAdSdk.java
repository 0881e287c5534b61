// Plain stand-in for the ad network's SDK (an ad service is not rebuilt here): no network, no
// real ads; it hands the app's ad code plain placeholder ads so its flows run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig adConfig) {
        // Only stores the config and ignores the context, while the real init sets up the SDK.
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
