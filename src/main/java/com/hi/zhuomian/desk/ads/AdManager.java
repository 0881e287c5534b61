/*
 * Lazily created singleton that loads and shows the ad SDK's full-screen video and banner ads for
 * pages, and reports outcomes through EventBus. showInterstitialAd and showFullScreenVideoCounted
 * use the static counters in AdConfig so that only some calls show an ad. Skipped calls, disabled
 * settings and load errors post a close event at once so the waiting page can continue:
 * AdCloseEvent on the interstitial path, AdDialogCloseEvent on the counted path. The interstitial
 * path prefers a preloaded ad in fullScreenVideoAd and preloads the next one after each close. Ads
 * are shown on the activity in hostActivity, which callers set before each show.
 */
package com.hi.zhuomian.desk.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.hi.zhuomian.desk.App;

import java.lang.ref.WeakReference;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * 广告管理类
 */
public class AdManager {

    /**
     * 实例
     */
    private static AdManager instance;

    /**
     * 广告请求接口
     */
    private TTAdNative adLoader;

    /**
     * 全屏视频广告
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * 构造函数
     */
    private AdManager() {
        // The loader comes from the SDK entry point in AdSdkInitializer. getInstance builds it
        // again whenever it is null.
        adLoader = AdSdkInitializer.getAdManager().createAdNative(App.getInstance());
    }

    /**
     * 发送广告关闭事件
     */
    private void postAdCloseEvent() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    /**
     * 发送广告弹窗关闭事件
     */
    private void postAdDialogCloseEvent() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    /**
     * 宿主activity
     */
    private WeakReference<Activity> hostActivity = new WeakReference<>(null);

    /**
     * 实例化（延时）
     */
    public static AdManager getInstance() {
        // Created on first use. While adLoader stays null, each call asks the SDK for a new one.
        if (instance == null) {
            instance = new AdManager();
        }
        if (instance.adLoader == null) {
            instance.adLoader = AdSdkInitializer.getAdManager().createAdNative(App.getInstance());
        }
        return instance;
    }

    /**
     * 展示插屏视频广告
     */
    private void showFullScreenVideo() {
        // With no preloaded ad, one is loaded and shown as soon as it arrives, and a load error
        // posts AdCloseEvent.
        if (fullScreenVideoAd == null) {
            loadFullScreenVideo(true);
        } else {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                @Override
                public void onAdShow() {
                    Log.d("广告TAG", "Callback --> FullVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Log.d("广告TAG", "Callback --> FullVideoAd close");
                    // Cleared on close so the next call does not reuse a consumed ad. The preload
                    // below refills it.
                    fullScreenVideoAd = null;
                    postAdCloseEvent();
                    // 重新load
                    loadFullScreenVideo(false);
                }

                @Override
                public void onVideoComplete() {
                    Log.d("广告TAG", "Callback --> FullVideoAd complete");
                }

                @Override
                public void onSkippedVideo() {
                    Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                }
            });
            // Shown on the activity last passed to setHostActivity. If that page has been
            // collected, get returns null.
            fullScreenVideoAd.showFullScreenVideoAd(hostActivity.get());
        }
    }

    /**
     * 展示全屏视频广告
     */
    public void showFullScreenVideoCounted() {
        // Each exit posts AdDialogCloseEvent, so a page waiting in AdActivity.showAd resumes even
        // when no ad can run.
        if (adLoader == null || !AdConfig.adsEnabled || AdConfig.adsDisabled) {
            postAdDialogCloseEvent();
            return;
        }
        // With fullVideoLoadLimit 6: at 0 the ad is requested and the count becomes 1. Calls two
        // to six raise it to 6 and only post the close event. Call seven reaches 7, resets it to 0
        // and posts. Call eight requests again, so one call in seven loads an ad.
        if (AdConfig.fullVideoLoadCount == 0) {
            AdConfig.fullVideoLoadCount++;
            // Requests the slot from getFullVideoDownloadCodeId with a 500 by 500 express size and
            // deep-link support.
            AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullVideoDownloadCodeId())
                .setDownloadType(0)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();
            // The loaded ad is shown at once and is never stored in fullScreenVideoAd.
            adLoader.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

                @Override
                public void onError(int code, String message) {
                    Log.i("广告TAG", "插屏广告，" + code + " : " + message);
                    // A load error resumes the waiting page so it is not left blocked.
                    postAdDialogCloseEvent();
                }

                @Override
                public void onFullScreenVideoCached() {
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    // Shown on whichever activity was last passed to setHostActivity. Its close
                    // releases the waiting page.
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onAdVideoBarClick() {
                        }

                        @Override
                        public void onAdClose() {
                            postAdDialogCloseEvent();
                        }

                        @Override
                        public void onVideoComplete() {
                        }

                        @Override
                        public void onSkippedVideo() {
                        }
                    });
                    ad.showFullScreenVideoAd(hostActivity.get());
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                }
            });
        } else {
            AdConfig.fullVideoLoadCount++;
            if (AdConfig.fullVideoLoadCount == AdConfig.fullVideoLoadLimit + 1) {
                AdConfig.fullVideoLoadCount = 0;
            }
            postAdDialogCloseEvent();
        }
    }

    /**
     * 加载全屏视频
     *
     * @param showImmediately 是否立即展示
     */
    public void loadFullScreenVideo(final boolean showImmediately) {
        // Uses the fullVideoCodeId slot. Unlike the counted paths, no switch or counter is checked
        // here.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullVideoCodeId())
                .setDownloadType(0)
                .build();
        adLoader.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                // Only an immediate show has a waiter. A failed background preload is dropped
                // silently and leaves fullScreenVideoAd null, so the next show loads on demand.
                if (showImmediately) {
                    postAdCloseEvent();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // A preload is stored for showFullScreenVideo. An immediate load is shown at once
                // and not stored.
                if (!showImmediately) {
                    fullScreenVideoAd = ad;
                } else {
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Log.d("广告TAG", "Callback --> FullVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d("广告TAG", "Callback --> FullVideoAd close");
                            postAdCloseEvent();
                            // After this ad closes, a replacement is preloaded in the background.
                            loadFullScreenVideo(false);
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d("广告TAG", "Callback --> FullVideoAd complete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                        }
                    });
                    ad.showFullScreenVideoAd(hostActivity.get());
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }
        });
    }

    /**
     * 设置宿主activity
     */
    public AdManager setHostActivity(Activity hostActivity) {
        // Read when an ad is shown, so it must be set before each show call. The last caller wins.
        // Held weakly, so a finished page is not kept alive by this singleton.
        this.hostActivity = new WeakReference<>(hostActivity);
        return this;
    }

    /**
     * 展示横幅广告
     */
    public void showBannerAd(final ViewGroup bannerContainer) {
        // Banners stop silently when ads are off. No event is posted because no page waits on
        // them.
        if (!AdConfig.adsEnabled || AdConfig.adsDisabled) {
            return;
        }
        // Asks for three ads at 600 by 90, but only the first one returned is used.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setSupportDeepLink(true)
                .setDownloadType(0)
                .setAdCount(3)
                .setExpressViewAcceptedSize(600, 90)
                .build();
        adLoader.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null first entry ends the load without rendering.
                if (ads.get(0) == null) {
                    return;
                }
                TTNativeExpressAd mTTAd = ads.get(0);
                // Slide interval of 15 * 1000 = 15000 ms.
                mTTAd.setSlideIntervalTime(15 * 1000);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int errorCode) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The rendered view replaces whatever the container already holds, so
                        // repeated loads do not stack banners.
                        if (bannerContainer != null) {
                            bannerContainer.removeAllViews();
                            bannerContainer.addView(view);
                        }
                    }
                });
                //dislike设置
                DislikeInfo dislikeInfo = mTTAd.getDislikeInfo();
                // A dislike dialog is attached only when the ad offers filter words. Picking a
                // word removes the banner from the container.
                if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                    // Built on the current host activity.
                    final DislikeDialog dislikeDialog = new DislikeDialog(hostActivity.get(), dislikeInfo);
                    dislikeDialog.setFilterListener(new DislikeDialog.OnFilterSelectedListener() {
                        @Override
                        public void onFilterSelected(FilterWord filterWord) {
                            bannerContainer.removeAllViews();
                        }
                    });
                    dislikeDialog.setDislikeCallback(new DislikeDialog.DislikeCallback() {
                    });
                    mTTAd.setDislikeDialog(dislikeDialog);
                }
                // render triggers the listener above, and the banner appears only on
                // onRenderSuccess.
                mTTAd.render();
            }
        });
    }

    /**
     * 展示插屏广告
     */
    public void showInterstitialAd() {
        // Each exit posts AdCloseEvent, so a fragment waiting on pendingAdClass still resumes.
        if (adLoader == null || !AdConfig.adsEnabled || AdConfig.adsDisabled) {
            postAdCloseEvent();
            return;
        }
        // Same cycle as the counted path, with fullVideoShowLimit 8. At 0 the ad is shown; calls
        // two to eight raise the count to 8; the ninth reaches 9 and resets it to 0. So one call
        // in nine shows an ad.
        if (AdConfig.fullVideoShowCount == 0) {
            AdConfig.fullVideoShowCount++;
            showFullScreenVideo();
        } else {
            AdConfig.fullVideoShowCount++;
            if (AdConfig.fullVideoShowCount == AdConfig.fullVideoShowLimit + 1) {
                AdConfig.fullVideoShowCount = 0;
            }
            postAdCloseEvent();
        }
    }
}
