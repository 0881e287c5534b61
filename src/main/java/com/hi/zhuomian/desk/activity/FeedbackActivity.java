/*
 * Feedback screen with a titled top bar, a back button that finishes the activity, and a submit
 * button; the submit handler reads no input from the screen.
 */
package com.hi.zhuomian.desk.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.hi.zhuomian.desk.R;
import com.hi.zhuomian.desk.ViewIds;
import com.hi.zhuomian.desk.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

public final class FeedbackActivity extends BaseActivity {
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) getCachedView(ViewIds.top_bar)).setTitle("给点意见");
        ((QMUITopBarLayout) getCachedView(ViewIds.top_bar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                FeedbackActivity.this.finish();
            }
        });
        ((Button) getCachedView(ViewIds.btnSubmit)).setOnClickListener(new View.OnClickListener() {

            public final void onClick(View it) {
                // Submit only shows a long toast and closes the
                // screen.
                Toast.makeText(FeedbackActivity.this, "谢谢您的宝贵意见~", Toast.LENGTH_LONG).show();
                FeedbackActivity.this.finish();
            }
        });
    }

    /**
     * Same lazy id-to-view cache as the other screens: the map is created on the first call,
     * findViewById runs only on a miss, and a view that is not found (null) is never served from
     * the cache, so each request for it searches again.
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
