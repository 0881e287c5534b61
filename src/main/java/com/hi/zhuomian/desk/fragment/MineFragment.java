/*
 * Builds the profile page: it sets the top bar title and fills a vertical list with four menu
 * icons whose tap position decides which screen opens. Views come from a per-id cache that is
 * emptied in onDestroyView.
 */
package com.hi.zhuomian.desk.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hi.zhuomian.desk.R;
import com.hi.zhuomian.desk.ViewIds;
import com.hi.zhuomian.desk.activity.AboutUsActivity;
import com.hi.zhuomian.desk.activity.FeedbackActivity;
import com.hi.zhuomian.desk.activity.PrivacyActivity;
import com.hi.zhuomian.desk.adapter.MineAdapter;
import com.hi.zhuomian.desk.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;
import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;
import java.util.HashMap;

public final class MineFragment
  extends BaseFragment
{
  /**
   * Maps view ids to found views; created on the first lookup and cleared when the view is
   * destroyed.
   */
  private HashMap viewCache;
  
  public void clearViewCache()
  {
    HashMap cache = viewCache;
    if (cache != null) {
      cache.clear();
    }
  }
  
  /**
   * Returns null when the fragment has no root view; otherwise finds the view once and serves
   * later calls from the map.
   */
  public View getCachedView(int id)
  {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View cachedView = (View)viewCache.get(Integer.valueOf(id));
    if (cachedView == null)
    {
      View root = getView();
      if (root == null) {
        return null;
      }
      cachedView = root.findViewById(id);
      viewCache.put(Integer.valueOf(id), cachedView);
    }
    return cachedView;
  }
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.fragment_mine;
  }
  
  @Override
  protected void onFirstShow()
  {
    ((QMUITopBarLayout)getCachedView(ViewIds.top_bar)).setTitle("我的");
    // The order of these four ids must match the positions in the click switch below, so a new row
    // needs a matching case; positions without a case do nothing.
    ArrayList<Integer> menuIcons = new ArrayList<>();
    menuIcons.add(Integer.valueOf(R.mipmap.ic_mine_feedback));
    menuIcons.add(Integer.valueOf(R.mipmap.ic_mine_privacy_policy));
    menuIcons.add(Integer.valueOf(R.mipmap.ic_mine_about_us));
    menuIcons.add(Integer.valueOf(R.mipmap.ic_mine_user_agreement));
    MineAdapter mineAdapter = new MineAdapter(menuIcons);
    mineAdapter.setOnItemClickListener(new OnItemClickListener()
    {
      @Override
      public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position)
      {
        // Rows: feedback, privacy policy, about us, user agreement
        switch (position)
        {
        case 0: 
          FragmentActivity feedbackHost = MineFragment.this.requireActivity();
          // Opens the feedback screen with no extras; requireActivity throws if the fragment is
          // detached when the tap arrives.
          AnkoInternals.internalStartActivity(feedbackHost, FeedbackActivity.class, new Pair[0]);
          break;
        case 1: 
          // One activity serves two rows; the second argument, 0 here and 1 for position 3, tells
          // them apart.
          PrivacyActivity.start(MineFragment.this.getContext(), 0);
          break;
        case 2: 
          FragmentActivity aboutHost = MineFragment.this.requireActivity();
          AnkoInternals.internalStartActivity(aboutHost, AboutUsActivity.class, new Pair[0]);
          break;
        case 3: 
          PrivacyActivity.start(MineFragment.this.getContext(), 1);
          break;
        }
      }
    });
    RecyclerView recyclerView = (RecyclerView)getCachedView(ViewIds.recyclerMine);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // Looks up the same id again; this call is served from the map entry the first lookup stored.
    recyclerView = (RecyclerView)getCachedView(ViewIds.recyclerMine);
    recyclerView.setAdapter(mineAdapter);
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Drops views of the destroyed hierarchy so a re-created view is looked up afresh.
    clearViewCache();
  }
}
