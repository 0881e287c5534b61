/*
 * Lets the user pick one bundled icon and returns a saved copy to the caller as an activity
 * result. Six IconsPickerFragment pages, numbered 1 to 6, sit in a tabbed pager, and each is given
 * this activity. A page reports a drawable id through onIconSelected, which turns it into a
 * resource Uri, copies it into the image cache and finishes.
 */
package com.hi.zhuomian.desk.activity;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hi.zhuomian.desk.R;
import com.hi.zhuomian.desk.adapter.TabPagerAdapter;
import com.hi.zhuomian.desk.base.BaseActivity;
import com.hi.zhuomian.desk.base.BaseFragment;
import com.hi.zhuomian.desk.fragment.IconsPickerFragment;
import com.hi.zhuomian.desk.util.IconUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择图标：六套图标，选中的图标保存后把路径交回
 */
public final class IconsPickerActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_icons_picker;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.top_bar);
        topBar.setTitle("选择图标");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        List<BaseFragment> pages = new ArrayList<>();
        // The page number runs from 1 to 6 and matches the six tab titles below by position.
        for (int i = 1; i <= 6; i++) pages.add(new IconsPickerFragment(i, this));
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), pages,
                Arrays.asList("默认", "游戏", "动漫", "明星", "豪车", "精选")));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    public void onIconSelected(int resId) {
        Intent intent = new Intent();
        // saveIcon gives null when the copy fails, so the caller can receive RESULT_OK with a null
        // iconPath.
        intent.putExtra("iconPath", IconUtils.saveIcon(this, IconUtils.getResourceUri(this, resId)));
        setResult(RESULT_OK, intent);
        finish();
    }
}
