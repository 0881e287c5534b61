/*
 * Base page that shows full-screen ads through the shared AdManager and learns their outcome from
 * the EventBus events it posts. showAd marks the page as waiting through adPending. The next
 * AdDialogCloseEvent clears that flag and calls onAdDialogClosed, which subclasses override to
 * continue. AdCloseEvent reaches onAdClosed only in the page whose class name matches the static
 * pendingAdClass.
 */
package com.hi.zhuomian.desk.ads;

import android.os.Bundle;
import android.view.ViewGroup;

import com.hi.zhuomian.desk.base.BaseActivity;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

/**
 * 广告管理activity
 */
public abstract class AdActivity extends BaseActivity {

    /**
     * 等待广告关闭回调的类名
     */
    public static String pendingAdClass;

    /**
     * 是否广告中
     */
    protected boolean adPending = false;

    /**
     * 广告关闭事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // 回调目标页面
        if (this.getClass().getName().equals(pendingAdClass)) {
            // Cleared before the callback, so one close event resumes only one waiter.
            pendingAdClass = null;
            onAdClosed();
        }
    }

    /**
     * 广告关闭后回调
     */
    protected void onAdClosed() {
    }

    /**
     * 关闭回调事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        // Every registered page receives the event, so pages that did not call showAd ignore it.
        if (adPending) {
            adPending = false;
            onAdDialogClosed();
        }
    }

    /**
     * 广告弹窗关闭后回调
     */
    protected void onAdDialogClosed() {
    }

    /**
     * 展示广告
     */
    protected void showAd() {
        if (AdConfig.adsDisabled) {
            // With ads disabled, the continuation runs at once with no event round trip.
            onAdDialogClosed();
            return;
        }
        adPending = true;
        AdManager adManager = AdManager.getInstance();
        adManager.setHostActivity(activity);
        adManager.showFullScreenVideoCounted();
    }

    /**
     * 展示底部广告
     */
    protected void showBannerAd(ViewGroup bannerContainer) {
        if (AdConfig.adsDisabled) {
            return;
        }
        AdManager adManager = AdManager.getInstance();
        adManager.setHostActivity(this);
        adManager.showBannerAd(bannerContainer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the page's whole life, paired with the unregister in onDestroy, so a
        // destroyed page stops receiving events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
