/*
 * Shows one numbered set of bundled icon drawables as a grid and hands the resource id of a tapped
 * icon to the hosting picker activity. The set number travels in the fragment arguments, so
 * onCreate can restore it whether the page was built with the two-argument constructor or
 * re-created through the empty one. onFirstShow picks the list for that number, wires a click
 * listener that indexes the same list, and attaches an adapter built from it to the grid's
 * RecyclerView. Views are found through a small per-id cache that onDestroyView empties.
 */
package com.hi.zhuomian.desk.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hi.zhuomian.desk.R;
import com.hi.zhuomian.desk.ViewIds;
import com.hi.zhuomian.desk.activity.IconsPickerActivity;
import com.hi.zhuomian.desk.adapter.IconPickerAdapter;
import com.hi.zhuomian.desk.base.BaseFragment;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;

public final class IconsPickerFragment
  extends BaseFragment
{
  /**
   * Receives the chosen icon; onCreate reassigns it from the host, so the value passed to the
   * constructor is only used until then.
   */
  private IconsPickerActivity activity;
  /**
   * Decides which list onFirstShow shows: 2 to 6 pick those sets, and any other value, including
   * 1, falls back to set 1.
   */
  private int iconSetIndex;
  /**
   * Maps view ids to views found under the current root, filled lazily by getCachedView.
   */
  private HashMap viewCache;
  
  /**
   * Lets the framework re-create the page; the fields are then filled in onCreate from the
   * arguments and the host.
   */
  public IconsPickerFragment()
  {
  }

  public IconsPickerFragment(int iconSetIndex, IconsPickerActivity activity)
  {
    this.iconSetIndex = iconSetIndex;
    this.activity = activity;
    // Stored under the key that onCreate reads back, so the index survives re-creation.
    Bundle arguments = new Bundle();
    arguments.putInt("iconSetIndex", iconSetIndex);
    setArguments(arguments);
  }

  /**
   * A page that the system re-creates comes through the empty constructor, so its set is read
   * back from the arguments and its activity is the one it is attached to now.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    iconSetIndex = requireArguments().getInt("iconSetIndex");
    // The cast throws ClassCastException under any other host, so this page must only be attached
    // to an IconsPickerActivity.
    activity = (IconsPickerActivity) requireActivity();
  }
  
  /**
   * Set 1 holds 59 resource ids; a list position is what the click listener indexes, so reordering
   * entries changes which icon a tap returns.
   */
  private final ArrayList<Integer> getIconSet1()
  {
    return CollectionsKt.arrayListOf(new Integer[] { R.mipmap.ic_icons1_01, R.mipmap.ic_icons1_02, R.mipmap.ic_icons1_03,
      R.mipmap.ic_icons1_04, R.mipmap.ic_icons1_05, R.mipmap.ic_icons1_06, R.mipmap.ic_icons1_07,
      R.mipmap.ic_icons1_08, R.mipmap.ic_icons1_09, R.mipmap.ic_icons1_10, R.mipmap.ic_icons1_11,
      R.mipmap.ic_icons1_12, R.mipmap.ic_icons1_13, R.mipmap.ic_icons1_14, R.mipmap.ic_icons1_15,
      R.mipmap.ic_icons1_16, R.mipmap.ic_icons1_17, R.mipmap.ic_icons1_18, R.mipmap.ic_icons1_19,
      R.mipmap.ic_icons1_20, R.mipmap.ic_icons1_21, R.mipmap.ic_icons1_22, R.mipmap.ic_icons1_23,
      R.mipmap.ic_icons1_24, R.mipmap.ic_icons1_25, R.mipmap.ic_icons1_26, R.mipmap.ic_icons1_27,
      R.mipmap.ic_icons1_28, R.mipmap.ic_icons1_29, R.mipmap.ic_icons1_30, R.mipmap.ic_icons1_31,
      R.mipmap.ic_icons1_32, R.mipmap.ic_icons1_33, R.mipmap.ic_icons1_34, R.mipmap.ic_icons1_35,
      R.mipmap.ic_icons1_36, R.mipmap.ic_icons1_37, R.mipmap.ic_icons1_38, R.mipmap.ic_icons1_39,
      R.mipmap.ic_icons1_40, R.mipmap.ic_icons1_41, R.mipmap.ic_icons1_42, R.mipmap.ic_icons1_43,
      R.mipmap.ic_icons1_44, R.mipmap.ic_icons1_45, R.mipmap.ic_icons1_46, R.mipmap.ic_icons1_47,
      R.mipmap.ic_icons1_48, R.mipmap.ic_icons1_49, R.mipmap.ic_icons1_50, R.mipmap.ic_icons1_51,
      R.mipmap.ic_icons1_52, R.mipmap.ic_icons1_53, R.mipmap.ic_icons1_54, R.mipmap.ic_icons1_55,
      R.mipmap.ic_icons1_56, R.mipmap.ic_icons1_57, R.mipmap.ic_icons1_58, R.mipmap.ic_icons1_59 });
  }
  
  /**
   * Sets 2 to 4 each hold 28 ids, set 5 holds 20 and set 6 holds 12; each call builds a new list.
   */
  private final ArrayList<Integer> getIconSet2()
  {
    return CollectionsKt.arrayListOf(new Integer[] { R.mipmap.ic_icons2_01, R.mipmap.ic_icons2_02, R.mipmap.ic_icons2_03,
      R.mipmap.ic_icons2_04, R.mipmap.ic_icons2_05, R.mipmap.ic_icons2_06, R.mipmap.ic_icons2_07,
      R.mipmap.ic_icons2_08, R.mipmap.ic_icons2_09, R.mipmap.ic_icons2_10, R.mipmap.ic_icons2_11,
      R.mipmap.ic_icons2_12, R.mipmap.ic_icons2_13, R.mipmap.ic_icons2_14, R.mipmap.ic_icons2_15,
      R.mipmap.ic_icons2_16, R.mipmap.ic_icons2_17, R.mipmap.ic_icons2_18, R.mipmap.ic_icons2_19,
      R.mipmap.ic_icons2_20, R.mipmap.ic_icons2_21, R.mipmap.ic_icons2_22, R.mipmap.ic_icons2_23,
      R.mipmap.ic_icons2_24, R.mipmap.ic_icons2_25, R.mipmap.ic_icons2_26, R.mipmap.ic_icons2_27,
      R.mipmap.ic_icons2_28 });
  }
  
  private final ArrayList<Integer> getIconSet3()
  {
    return CollectionsKt.arrayListOf(new Integer[] { R.mipmap.ic_icons3_01, R.mipmap.ic_icons3_02, R.mipmap.ic_icons3_03,
      R.mipmap.ic_icons3_04, R.mipmap.ic_icons3_05, R.mipmap.ic_icons3_06, R.mipmap.ic_icons3_07,
      R.mipmap.ic_icons3_08, R.mipmap.ic_icons3_09, R.mipmap.ic_icons3_10, R.mipmap.ic_icons3_11,
      R.mipmap.ic_icons3_12, R.mipmap.ic_icons3_13, R.mipmap.ic_icons3_14, R.mipmap.ic_icons3_15,
      R.mipmap.ic_icons3_16, R.mipmap.ic_icons3_17, R.mipmap.ic_icons3_18, R.mipmap.ic_icons3_19,
      R.mipmap.ic_icons3_20, R.mipmap.ic_icons3_21, R.mipmap.ic_icons3_22, R.mipmap.ic_icons3_23,
      R.mipmap.ic_icons3_24, R.mipmap.ic_icons3_25, R.mipmap.ic_icons3_26, R.mipmap.ic_icons3_27,
      R.mipmap.ic_icons3_28 });
  }
  
  private final ArrayList<Integer> getIconSet4()
  {
    return CollectionsKt.arrayListOf(new Integer[] { R.mipmap.ic_icons4_01, R.mipmap.ic_icons4_02, R.mipmap.ic_icons4_03,
      R.mipmap.ic_icons4_04, R.mipmap.ic_icons4_05, R.mipmap.ic_icons4_06, R.mipmap.ic_icons4_07,
      R.mipmap.ic_icons4_08, R.mipmap.ic_icons4_09, R.mipmap.ic_icons4_10, R.mipmap.ic_icons4_11,
      R.mipmap.ic_icons4_12, R.mipmap.ic_icons4_13, R.mipmap.ic_icons4_14, R.mipmap.ic_icons4_15,
      R.mipmap.ic_icons4_16, R.mipmap.ic_icons4_17, R.mipmap.ic_icons4_18, R.mipmap.ic_icons4_19,
      R.mipmap.ic_icons4_20, R.mipmap.ic_icons4_21, R.mipmap.ic_icons4_22, R.mipmap.ic_icons4_23,
      R.mipmap.ic_icons4_24, R.mipmap.ic_icons4_25, R.mipmap.ic_icons4_26, R.mipmap.ic_icons4_27,
      R.mipmap.ic_icons4_28 });
  }
  
  private final ArrayList<Integer> getIconSet5()
  {
    return CollectionsKt.arrayListOf(new Integer[] { R.mipmap.ic_icons5_01, R.mipmap.ic_icons5_02, R.mipmap.ic_icons5_03,
      R.mipmap.ic_icons5_04, R.mipmap.ic_icons5_05, R.mipmap.ic_icons5_06, R.mipmap.ic_icons5_07,
      R.mipmap.ic_icons5_08, R.mipmap.ic_icons5_09, R.mipmap.ic_icons5_10, R.mipmap.ic_icons5_11,
      R.mipmap.ic_icons5_12, R.mipmap.ic_icons5_13, R.mipmap.ic_icons5_14, R.mipmap.ic_icons5_15,
      R.mipmap.ic_icons5_16, R.mipmap.ic_icons5_17, R.mipmap.ic_icons5_18, R.mipmap.ic_icons5_19,
      R.mipmap.ic_icons5_20 });
  }
  
  private final ArrayList<Integer> getIconSet6()
  {
    return CollectionsKt.arrayListOf(new Integer[] { R.mipmap.ic_icons6_01, R.mipmap.ic_icons6_02, R.mipmap.ic_icons6_03,
      R.mipmap.ic_icons6_04, R.mipmap.ic_icons6_05, R.mipmap.ic_icons6_06, R.mipmap.ic_icons6_07,
      R.mipmap.ic_icons6_08, R.mipmap.ic_icons6_09, R.mipmap.ic_icons6_10, R.mipmap.ic_icons6_11,
      R.mipmap.ic_icons6_12 });
  }
  
  /**
   * Checks for null because the map is only created on the first lookup.
   */
  public void clearViewCache()
  {
    HashMap cache = viewCache;
    if (cache != null) {
      cache.clear();
    }
  }
  
  /**
   * Returns the view with this id under the fragment's root, finding it once and reusing it after.
   * With no root view it returns null and caches nothing. When findViewById itself returns null,
   * that null is stored, reads back as a miss, and the next call searches again.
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
    return R.layout.fragment_icons_picker;
  }
  
  @Override
  protected void onFirstShow()
  {
    final ArrayList<Integer> iconList;
    // Icon set 6 is shown in three columns, all others in four
    int spanCount = 4;
    // Example: index 6 gives the 12-icon list in three columns, so four rows; index 0 or 7 takes
    // the default and shows set 1.
    switch (iconSetIndex)
    {
    case 2: 
      iconList = getIconSet2();
      break;
    case 3: 
      iconList = getIconSet3();
      break;
    case 4: 
      iconList = getIconSet4();
      break;
    case 5: 
      iconList = getIconSet5();
      break;
    case 6: 
      iconList = getIconSet6();
      spanCount = 3;
      break;
    default: 
      iconList = getIconSet1();
      break;
    }
    IconPickerAdapter iconPickerAdapter = new IconPickerAdapter(iconList);
    // The listener reads the same iconList the adapter was built from, so a position maps straight
    // to an id; tapping the third cell of set 2 passes iconList.get(2) to onIconSelected.
    iconPickerAdapter.setOnItemClickListener(new OnItemClickListener()
    {
      @Override
      public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position)
      {
        IconsPickerActivity pickerActivity = IconsPickerFragment.this.activity;
        Integer icon = iconList.get(position);
        pickerActivity.onIconSelected(icon.intValue());
      }
    });
    // Found through the cache, so later lookups of this id reuse it until the view is destroyed.
    RecyclerView recyclerView = (RecyclerView)getCachedView(ViewIds.recycler_icons_picker);
    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    recyclerView.setAdapter(iconPickerAdapter);
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Emptied after teardown so a later view hierarchy never gets views left over from the old
    // one.
    clearViewCache();
  }
}
