package com.hi.zhuomian.desk.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.a.a.c.d_2
import com.hi.zhuomian.desk.R
import com.hi.zhuomian.desk.ViewIds
import com.hi.zhuomian.desk.ads.AdFragment
import com.hi.zhuomian.desk.adapter.WallpaperAdapter
import com.hi.zhuomian.desk.adapter.WallpaperUrlAdapter
import com.hi.zhuomian.desk.entity.WallpaperModel1
import com.hi.zhuomian.desk.entity.WallpaperModel2
import com.hi.zhuomian.desk.widget.decoration.GridSpacingDecoration
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import g.e.a.p.e_2

class WallpaperFragment : AdFragment() {
    private val imageUrls: MutableList<String> = mutableListOf()
    private lateinit var currentName: String

    private fun updateUrls(data: List<WallpaperModel2.DataDTO>) {
        // The list is refilled in place rather than reassigned because this same instance is
        // handed to WallpaperUrlAdapter.
        imageUrls.clear();
        data.forEach {
            imageUrls.add(it.url)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallpaper
    }

    override fun onFirstShow() {
        requireView().findViewById<QMUITopBarLayout>(ViewIds.topbar).t("壁纸")
        val models1 = WallpaperModel1.getModels1()
        // Throws if getModels1 returns an empty list, so at least one category is required; the
        // first one is shown initially.
        currentName = (models1[0] as WallpaperModel1).name
        val wallpaper: WallpaperModel2 = WallpaperModel2.getWallpaper(context, currentName)
        updateUrls(wallpaper.data)
        val urlAdapter: WallpaperUrlAdapter = WallpaperUrlAdapter(imageUrls)
        val wallpaperAdapter = WallpaperAdapter(models1);
        com.hi.zhuomian.desk.R(object : d_2 {
            override fun e(adapter: com.chad.library.a.a.a<*, *>, view: View, position: Int) {
                currentName = (wallpaperAdapter.y(position) as WallpaperModel1).name
                val wallpaper: WallpaperModel2 = WallpaperModel2.getWallpaper(context, currentName)
                updateUrls(wallpaper.data)
                // Every URL may have changed, so the whole grid is refreshed rather than single
                // items.
                urlAdapter.notifyDataSetChanged()
            }
        })
        com.hi.zhuomian.desk.R(object : d_2 {
            override fun e(adapter: com.chad.library.a.a.a<*, *>, view: View, position: Int) {
                val build = f.a.a.a.l()
                build.F(requireContext())
                build.H(position) // 当前点击的图片的位置
                // The browser receives whichever category's URLs are current at the time of the
                // click.
                build.G(imageUrls) // 所有要浏览图片的集合
                build.I(true)
                build.J(true)
                build.K()
                reloadData()
            }
        })
        requireView().findViewById<RecyclerView>(ViewIds.recycler_wallpaper1).apply {
            layoutManager = LinearLayoutManager(this@WallpaperFragment.context, RecyclerView.HORIZONTAL, false)
            // The cast throws if the item animator is null or not a SimpleItemAnimator.
            val itemAnimator = requireView().findViewById<RecyclerView>(ViewIds.recycler_wallpaper1)
                .itemAnimator as SimpleItemAnimator
            // Disabling change animations avoids the cross-fade flicker when an item is rebound.
            itemAnimator.supportsChangeAnimations = false
            adapter = wallpaperAdapter
        }
        requireView().findViewById<RecyclerView>(ViewIds.recycler_wallpaper2).apply {
            // This span count of 2 must match the first argument of GridSpacingDecoration.
            setLayoutManager(GridLayoutManager(requireActivity(), 2))
            addItemDecoration(
                GridSpacingDecoration(
                    2,
                    e_2.a(activity, 14),
                    e_2.a(activity, 14)
                )
            )
            adapter = urlAdapter
            setItemViewCacheSize(10)
        }
    }

    override fun onAdClosed() {

    }
    override fun onAdDialogClosed() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
