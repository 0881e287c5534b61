/*
 * About screen that sets the top bar title, wires the bar's back button to the normal back
 * handling, and writes a fixed version label into the version text view.
 */
package com.hi.zhuomian.desk.activity;

import android.view.View;
import android.widget.TextView;

import com.hi.zhuomian.desk.R;
import com.hi.zhuomian.desk.ViewIds;
import com.hi.zhuomian.desk.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

public final class AboutUsActivity extends BaseActivity {
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) getCachedView(ViewIds.top_bar)).setTitle("关于我们");
        ((QMUITopBarLayout) getCachedView(ViewIds.top_bar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                AboutUsActivity.this.onBackPressed();
            }
        });
        TextView textView = (TextView) this.getCachedView(ViewIds.tvVersion);
        textView.setText("V1.2");
    }

    /**
     * Looks views up lazily and memoizes them by id in a HashMap built on first use; a null
     * findViewById result is stored, but because get then returns null it is searched again on
     * every later call.
     */
    public View getCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }
}
