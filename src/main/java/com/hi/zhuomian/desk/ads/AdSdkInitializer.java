/*
 * Starts the ad SDK once per process with a config built from AdConfig's primary id, and hands out
 * its TTAdManager only after that start.
 */
package com.hi.zhuomian.desk.ads;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.hi.zhuomian.desk.App;

public class AdSdkInitializer {

   private static boolean initialized = false;

   private static TTAdConfig buildConfig() {
      return new TTAdConfig.Builder()
            .appId(AdConfig.getPrimaryCodeId())
            .directDownloadNetworkType(4, 1)
            .useTextureView(true)
            .allowShowNotify(true)
            .debug(false)
            .supportMultiProcess(false)
            .needClearTaskReset()
            .build();
   }

   private static void initSdk() {
      if (!initialized) {
         TTAdSdk.init(App.getInstance(), buildConfig());

         // The flag is set after TTAdSdk.init returns, so later init() calls skip the start and
         // getAdManager stops throwing.
         initialized = true;
      }

   }

   public static TTAdManager getAdManager() {
      if (!initialized) {
         throw new RuntimeException("TTAdSdk is not init, please check.");
      }

      return TTAdSdk.getAdManager();
   }

   public static void init() {
      initSdk();
   }
}
