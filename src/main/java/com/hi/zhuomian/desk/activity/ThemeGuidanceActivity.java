/*
 * Shows a fixed guide page with a back button. It reveals the tv_applied note only when the
 * starting intent carries isApply set to true.
 */
package com.hi.zhuomian.desk.activity;

import android.view.View;

import com.hi.zhuomian.desk.R;
import com.hi.zhuomian.desk.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 使用教程：如何用华为主题应用应用主题；应用后（isApply）提示主题文件的位置
 */
public final class ThemeGuidanceActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_theme_guidance;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.top_bar);
        topBar.setTitle(getString(R.string.guidance_title));
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        boolean applied = getIntent().getBooleanExtra("isApply", false);
        // GONE rather than INVISIBLE, so the hidden note takes no space in the layout.
        findViewById(R.id.tv_applied).setVisibility(applied ? View.VISIBLE : View.GONE);
    }
}
