/*
 * Shows the app's home screen as three swipeable pages under a tab strip. The layout supplies a
 * ViewPager and a TabLayout; initViews fills the pager and then binds the tabs to it.
 */
package com.hi.zhuomian.desk;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hi.zhuomian.desk.adapter.TabPagerAdapter;
import com.hi.zhuomian.desk.base.BaseActivity;
import com.hi.zhuomian.desk.base.BaseFragment;
import com.hi.zhuomian.desk.fragment.HomeFragment;
import com.hi.zhuomian.desk.fragment.MineFragment;
import com.hi.zhuomian.desk.fragment.WallpaperFragment;

import java.util.Arrays;

/**
 * 主页：首页、壁纸、我的三个标签
 */
public class MainActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        ViewPager viewPager = findViewById(R.id.view_pager);
        // Fragments and titles are paired by position, so the two lists must keep the same length
        // and order. MainActivityTest checks the three titles in this order.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(),
                Arrays.<BaseFragment>asList(new HomeFragment(), new WallpaperFragment(), new MineFragment()),
                Arrays.asList("首页", "壁纸", "我的")));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }
}
