/*
 * Base for the app's QMUI activities. onCreate sets the status-bar text colour on API 23 and up,
 * plays the enter animation, inflates the subclass layout, binds ButterKnife views and then calls
 * initViews, so subclasses can use bound fields there. finish plays the matching exit animation,
 * and onDestroy cancels any tip dialog still held so none outlives the window.
 */
package com.hi.zhuomian.desk.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.hi.zhuomian.desk.R;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.arch.QMUIActivity;

/**
 * Activity基类
 */

public abstract class BaseActivity extends QMUIActivity {
    protected Context context;
    protected Activity activity;
    private QMUITipDialog progressDialog;
    private QMUITipDialog dialog;

    /**
     * 初始化视图
     */
    protected abstract void initViews();

    /**
     * 获取Layout id
     */
    protected abstract int getLayoutId();

    /**
     * 是否亮色状态栏
     */
    protected boolean isLightStatusBar() {
        // Defaults to dark status-bar text on a light background; subclasses override this to
        // return false for a dark bar.
        return true;
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showProgress(String msg) {
        // Closes any earlier loading dialog first, so repeated calls never stack two spinners.
        dismissProgress();
        progressDialog = null;
        progressDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        // Not cancelable, so the back key leaves it up until dismissProgress or onDestroy.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        activity = this;

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M); older devices keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isLightStatusBar()) {
                //字体为深色，浅色背景
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                //字体为浅色，深色背景
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }

        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        setContentView(getLayoutId());
        // Binding needs the inflated layout, so it must follow setContentView, and initViews runs
        // after it.
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so this exit animation replaces the default one.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }
}
