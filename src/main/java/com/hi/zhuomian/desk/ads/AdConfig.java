/*
 * Static ad settings shared by the whole app: slot ids read through getters, two global switches,
 * and counters that let AdManager show a full-screen ad only on some calls. AdManager's show
 * methods go ahead only when adsEnabled is true and adsDisabled is false. With fullVideoShowLimit
 * at 8, one interstitial request in nine reaches an ad; with fullVideoLoadLimit at 6, one counted
 * request in seven does.
 */
package com.hi.zhuomian.desk.ads;

/**
 * 广告基本信息配置
 */
public class AdConfig {

    private static String primaryCodeId = "YOUR_PRIMARY_CODE_ID";

    private static String altCodeId = "YOUR_ALT_CODE_ID";

    /**
     * 全屏视频广告位
     */
    private static String fullVideoCodeId = "YOUR_FULL_VIDEO_CODE_ID";

    /**
     * 插屏广告位
     */
    private static String fullVideoDownloadCodeId = "YOUR_FULL_VIDEO_DOWNLOAD_CODE_ID";

    /**
     * 底部广告码
     */
    private static String bannerCodeId = "YOUR_BANNER_CODE_ID";

    /**
     * 是否开启广告
     */
    public static boolean adsEnabled = true;

    /**
     * 取消所有广告
     */
    public static boolean adsDisabled = false;

    // 全屏视频间隔
    public static int fullVideoShowLimit = 8, fullVideoShowCount = 0;

    // 插屏广告间隔
    public static int fullVideoLoadLimit = 6, fullVideoLoadCount = 0;

    public static String getPrimaryCodeId() {
        return primaryCodeId;
    }

    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    public static String getFullVideoDownloadCodeId() {
        return fullVideoDownloadCodeId;
    }

    public static String getAltCodeId() {
        return altCodeId;
    }

    public static String getFullVideoCodeId() {
        return fullVideoCodeId;
    }
}
