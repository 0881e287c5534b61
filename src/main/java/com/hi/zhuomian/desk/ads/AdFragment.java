/*
 * Fragment counterpart of AdActivity. showAd records this fragment's class name in
 * AdActivity.pendingAdClass and asks AdManager for an interstitial, and the matching AdCloseEvent
 * then calls onAdClosed. Subclasses must implement onAdClosed and onAdDialogClosed. showAdOnEntry
 * skips the ad on its first call for each fragment instance and goes straight to onAdClosed.
 */
package com.hi.zhuomian.desk.ads;

import android.os.Bundle;

import com.hi.zhuomian.desk.base.BaseFragment;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

/**
 * 广告管理fragment
 */
public abstract class AdFragment extends BaseFragment {

    /**
     * 是否广告中
     */
    private boolean pendingAdDialog = false;

    /**
     * 首次启动
     */
    private boolean firstLaunch = true;

    /**
     * 广告关闭事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // 回调目标页面
        if (this.getClass().getName().equals(AdActivity.pendingAdClass)) {
            // Cleared before the callback, so later subscribers that receive the same event no
            // longer match.
            AdActivity.pendingAdClass = null;
            onAdClosed();
        }
    }

    /**
     * 广告关闭后回调
     */
    protected abstract void onAdClosed();

    /**
     * 关闭回调事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (pendingAdDialog) {
            pendingAdDialog = false;
            onAdDialogClosed();
        }
    }

    /**
     * 广告弹窗关闭后回调
     */
    protected abstract void onAdDialogClosed();

    /**
     * 展示广告
     */
    protected void showAd() {
        if (AdConfig.adsDisabled) {
            // With ads disabled, the continuation runs directly.
            onAdClosed();
            return;
        }
        // Set before the request because AdManager can post the close event synchronously, as when
        // the counter skips the ad. The match must already be in place at that point.
        AdActivity.pendingAdClass = this.getClass().getName();
        AdManager adManager = AdManager.getInstance();
        adManager.setHostActivity(getActivity());
        adManager.showInterstitialAd();
    }

    /**
     * 首次启动时不展示广告
     */
    protected void showAdOnEntry() {
        // firstLaunch belongs to the instance, so a newly created fragment skips the ad on its
        // first call again.
        if (firstLaunch) {
            firstLaunch = false;
            onAdClosed();
        } else {
            showAd();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
