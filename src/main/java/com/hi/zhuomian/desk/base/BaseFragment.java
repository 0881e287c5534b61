/*
 * Base for QMUI fragments. onCreateView inflates the subclass layout against the host activity,
 * binds ButterKnife views to it and calls onViewInflated. onViewCreated then calls onFirstShow
 * once per fragment instance. onDestroy cancels any tip dialogs still held.
 */
package com.hi.zhuomian.desk.base;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Fragment基类
 */

public abstract class BaseFragment extends QMUIFragment {
    private QMUITipDialog progressDialog;
    private QMUITipDialog dialog;

    /**
     * Makes onFirstShow run at most once per fragment instance, however often onViewCreated is called.
     */
    private boolean firstLoad = true;

    @Override
    protected View onCreateView() {
        getContext();
        // Inflated with a null root, so the XML root's layout params are not resolved against a
        // parent here.
        View view = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        onViewInflated();
        return view;
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        if (firstLoad) {
            onFirstShow();
            firstLoad = false;
        }
    }

    /**
     * 获取Layout id
     */
    protected abstract int getLayoutId();

    /**
     * View创建完成后调用
     */
    protected void onViewInflated() {
    }

    /**
     * 首次加载时调用
     */
    protected void onFirstShow() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }
}
