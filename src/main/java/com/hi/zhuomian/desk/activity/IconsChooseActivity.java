/*
 * Icon picker screen that shows one of five built-in icon sets in a four-column grid, chosen by
 * the "title" intent extra, and returns the tapped icon as a saved file. A tap turns the cell's
 * mipmap id into a resource URI, saves it through IconUtils, puts the resulting path into the
 * result intent with RESULT_OK and finishes. The title extra also labels the top bar. Once the
 * grid is set up, the screen asks its AdActivity base to show an ad and a banner inside the ad
 * container.
 */
package com.hi.zhuomian.desk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hi.zhuomian.desk.R;
import com.hi.zhuomian.desk.ViewIds;
import com.hi.zhuomian.desk.ads.AdActivity;
import com.hi.zhuomian.desk.adapter.IconPickerAdapter;
import com.hi.zhuomian.desk.util.IconUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;

public final class IconsChooseActivity extends AdActivity {
    private HashMap viewCache;

    /**
     * Default set of 32 mipmap ids, used when the title extra is missing or matches none of the
     * four category titles; every getter here builds a new list on each call.
     */
    private final ArrayList<Integer> getDefaultIcons() {
        return CollectionsKt.arrayListOf(new Integer[]{R.mipmap.ic_icons1_01, R.mipmap.ic_icons1_02, R.mipmap.ic_icons1_03, R.mipmap.ic_icons1_04, R.mipmap.ic_icons1_05, R.mipmap.ic_icons1_06, R.mipmap.ic_icons1_07, R.mipmap.ic_icons1_08, R.mipmap.ic_icons1_09, R.mipmap.ic_icons1_10, R.mipmap.ic_icons1_11, R.mipmap.ic_icons1_12, R.mipmap.ic_icons1_13, R.mipmap.ic_icons1_14, R.mipmap.ic_icons1_15, R.mipmap.ic_icons1_16, R.mipmap.ic_icons1_17, R.mipmap.ic_icons1_18, R.mipmap.ic_icons1_19, R.mipmap.ic_icons1_20, R.mipmap.ic_icons1_21, R.mipmap.ic_icons1_22, R.mipmap.ic_icons1_23, R.mipmap.ic_icons1_24, R.mipmap.ic_icons1_25, R.mipmap.ic_icons1_26, R.mipmap.ic_icons1_27, R.mipmap.ic_icons1_28, R.mipmap.ic_icons1_29, R.mipmap.ic_icons1_30, R.mipmap.ic_icons1_31, R.mipmap.ic_icons1_32});
    }

    /**
     * Each of the four category sets holds 20 ids, numbered 01 to 20 in the resource names.
     */
    private final ArrayList<Integer> getGameIcons() {
        return CollectionsKt.arrayListOf(new Integer[]{R.mipmap.ic_icons2_01, R.mipmap.ic_icons2_02, R.mipmap.ic_icons2_03, R.mipmap.ic_icons2_04, R.mipmap.ic_icons2_05, R.mipmap.ic_icons2_06, R.mipmap.ic_icons2_07, R.mipmap.ic_icons2_08, R.mipmap.ic_icons2_09, R.mipmap.ic_icons2_10, R.mipmap.ic_icons2_11, R.mipmap.ic_icons2_12, R.mipmap.ic_icons2_13, R.mipmap.ic_icons2_14, R.mipmap.ic_icons2_15, R.mipmap.ic_icons2_16, R.mipmap.ic_icons2_17, R.mipmap.ic_icons2_18, R.mipmap.ic_icons2_19, R.mipmap.ic_icons2_20});
    }

    private final ArrayList<Integer> getAnimeIcons() {
        return CollectionsKt.arrayListOf(new Integer[]{R.mipmap.ic_icons3_01, R.mipmap.ic_icons3_02, R.mipmap.ic_icons3_03, R.mipmap.ic_icons3_04, R.mipmap.ic_icons3_05, R.mipmap.ic_icons3_06, R.mipmap.ic_icons3_07, R.mipmap.ic_icons3_08, R.mipmap.ic_icons3_09, R.mipmap.ic_icons3_10, R.mipmap.ic_icons3_11, R.mipmap.ic_icons3_12, R.mipmap.ic_icons3_13, R.mipmap.ic_icons3_14, R.mipmap.ic_icons3_15, R.mipmap.ic_icons3_16, R.mipmap.ic_icons3_17, R.mipmap.ic_icons3_18, R.mipmap.ic_icons3_19, R.mipmap.ic_icons3_20});
    }

    private final ArrayList<Integer> getStarIcons() {
        return CollectionsKt.arrayListOf(new Integer[]{R.mipmap.ic_icons4_01, R.mipmap.ic_icons4_02, R.mipmap.ic_icons4_03, R.mipmap.ic_icons4_04, R.mipmap.ic_icons4_05, R.mipmap.ic_icons4_06, R.mipmap.ic_icons4_07, R.mipmap.ic_icons4_08, R.mipmap.ic_icons4_09, R.mipmap.ic_icons4_10, R.mipmap.ic_icons4_11, R.mipmap.ic_icons4_12, R.mipmap.ic_icons4_13, R.mipmap.ic_icons4_14, R.mipmap.ic_icons4_15, R.mipmap.ic_icons4_16, R.mipmap.ic_icons4_17, R.mipmap.ic_icons4_18, R.mipmap.ic_icons4_19, R.mipmap.ic_icons4_20});
    }

    private final ArrayList<Integer> getLuxuryCarIcons() {
        return CollectionsKt.arrayListOf(new Integer[]{R.mipmap.ic_icons5_01, R.mipmap.ic_icons5_02, R.mipmap.ic_icons5_03, R.mipmap.ic_icons5_04, R.mipmap.ic_icons5_05, R.mipmap.ic_icons5_06, R.mipmap.ic_icons5_07, R.mipmap.ic_icons5_08, R.mipmap.ic_icons5_09, R.mipmap.ic_icons5_10, R.mipmap.ic_icons5_11, R.mipmap.ic_icons5_12, R.mipmap.ic_icons5_13, R.mipmap.ic_icons5_14, R.mipmap.ic_icons5_15, R.mipmap.ic_icons5_16, R.mipmap.ic_icons5_17, R.mipmap.ic_icons5_18, R.mipmap.ic_icons5_19, R.mipmap.ic_icons5_20});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_icons_choose;
    }

    @Override
    protected void initViews() {
        // getStringExtra returns null when the caller passed no title.
        String stringExtra = getIntent().getStringExtra("title");
        ((QMUITopBarLayout) getCachedView(ViewIds.top_bar)).setTitle(stringExtra + "图标");
        ((QMUITopBarLayout) getCachedView(ViewIds.top_bar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {

            public final void onClick(View it) {
                IconsChooseActivity.this.finish();
            }
        });
        // The null case is settled before the switch because switching on a null String throws
        // NullPointerException; icons stays null only for a non-null title, and the switch then
        // always fills it.
        ArrayList icons = stringExtra == null ? getDefaultIcons() : null;
        if (icons == null) {
            switch (stringExtra) {
                case "动漫":
                    icons = getAnimeIcons();
                    break;
                case "明星":
                    icons = getStarIcons();
                    break;
                case "游戏":
                    icons = getGameIcons();
                    break;
                case "豪车":
                    icons = getLuxuryCarIcons();
                    break;
                // Any title the switch does not list falls back to the default 32 icons.
                default:
                    icons = getDefaultIcons();
                    break;
            }
        }
        final IconPickerAdapter adapter = new IconPickerAdapter(icons);
        adapter.setOnItemClickListener(new OnItemClickListener() {

            public final void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                // adapter.getItem(position) gives the mipmap id of the tapped cell; it is turned
                // into a resource URI and saved, and the path that IconUtils returns is what the
                // caller receives.
                String iconPath = IconUtils.saveIcon(activity, IconUtils.getResourceUri(activity, adapter.getItem(position)));
                Intent intent = new Intent();
                intent.putExtra("iconPath", iconPath);
                // The caller reads the saved file path from the "iconPath" extra.
                IconsChooseActivity.this.setResult(RESULT_OK, intent);
                IconsChooseActivity.this.finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) getCachedView(ViewIds.recycler_icons_picker);
        // Four columns, so the 32 default icons fill 8 rows and each 20-icon set fills 5.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.setAdapter(adapter);
        // showAd and showBannerAd come from the AdActivity base; the banner is placed into the
        // ad_container view.
        showAd();
        FrameLayout ad_container = (FrameLayout) getCachedView(ViewIds.ad_container);
        showBannerAd(ad_container);
    }

    /**
     * Lazy per-id view cache, as in the other screens; an id that is not found in the layout is
     * looked up again on every call.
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
