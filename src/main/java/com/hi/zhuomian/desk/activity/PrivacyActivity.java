/*
 * Shows one of two fixed texts, the privacy policy or the user agreement, on a page with a back
 * button. Callers open it through start, passing the type they want.
 */
package com.hi.zhuomian.desk.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.hi.zhuomian.desk.R;
import com.hi.zhuomian.desk.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 隐私政策（type 0）与用户协议（type 1）
 */
public final class PrivacyActivity extends BaseActivity {
    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initViews() {
        // Only type 0 means privacy. A missing extra also reads as 0, and any other value, not
        // only 1, shows the agreement.
        boolean privacy = getIntent().getIntExtra("type", 0) == 0;
        QMUITopBarLayout topBar = findViewById(R.id.top_bar);
        topBar.setTitle(getString(privacy ? R.string.privacy_title : R.string.agreement_title));
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_content)).setText(privacy ? R.string.privacy_content : R.string.agreement_content);
    }
}
