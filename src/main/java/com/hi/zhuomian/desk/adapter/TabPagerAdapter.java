/*
 * Feeds a fixed list of BaseFragment pages to a ViewPager through FragmentPagerAdapter, with
 * optional tab titles; a null page list becomes an empty list, so getCount then returns 0.
 */
package com.hi.zhuomian.desk.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hi.zhuomian.desk.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

  private List<BaseFragment> pages;
  private final List<String> titles;

  public TabPagerAdapter(@NonNull FragmentManager fm, List<BaseFragment> pages) {
    this(fm, pages, null);
  }

  public TabPagerAdapter(@NonNull FragmentManager fm, List<BaseFragment> pages, List<String> titles) {
    super(fm);
    this.pages = pages;
    this.titles = titles;
    if (pages == null)
      this.pages = new ArrayList<>();
  }

  @Override
  public int getCount() {
    return pages.size();
  }

  @Override
  public Fragment getItem(int position) {
    return pages.get(position);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Titles are used only when their count matches the page count; e.g. 3 pages with 2 titles
    // fall back to the superclass title at every position.
    if (this.titles != null && this.titles.size() == this.pages.size())
      return this.titles.get(position);
    return super.getPageTitle(position);
  }
}
