/*
 * Shows a horizontal row of wallpaper categories above a two-column grid of image URLs. On first
 * show it picks the first category from WallpaperModel1.getModels1(), loads its entries with
 * WallpaperModel2.getWallpaper, and copies their urls into imageUrls, the list the grid adapter is
 * built from. Tapping a category sets currentName, refills that same list and notifies the grid.
 * Tapping an image opens WallpaperActivity with the tapped position and currentName, then reloads
 * the grid.
 */
package com.hi.zhuomian.desk.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hi.zhuomian.desk.R
import com.hi.zhuomian.desk.ViewIds
import com.hi.zhuomian.desk.activity.WallpaperActivity
import com.hi.zhuomian.desk.ads.AdFragment
import com.hi.zhuomian.desk.adapter.WallpaperAdapter
import com.hi.zhuomian.desk.adapter.WallpaperUrlAdapter
import com.hi.zhuomian.desk.entity.WallpaperModel1
import com.hi.zhuomian.desk.entity.WallpaperModel2
import com.hi.zhuomian.desk.util.view.GridSpacingDecoration
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import org.jetbrains.anko.startActivity

class WallpaperFragment : AdFragment() {
    /**
     * Cleared and refilled in place, never reassigned, because the grid adapter is created with
     * this object and is only notified after each change.
     */
    private val imageUrls: MutableList<String> = mutableListOf()
    /**
     * Assigned in onFirstShow before either click listener exists, so the listeners and reloadData
     * can read it without hitting an uninitialized lateinit.
     */
    private lateinit var currentName: String

    /**
     * Replaces the whole content, so an empty data list leaves the grid empty.
     */
    private fun updateUrls(data: List<WallpaperModel2.DataDTO>) {
        imageUrls.clear();
        data.forEach {
            imageUrls.add(it.url)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallpaper
    }

    override fun onFirstShow() {
        requireView().findViewById<QMUITopBarLayout>(ViewIds.top_bar).setTitle("壁纸")
        val models1 = WallpaperModel1.getModels1()
        // Needs at least one category; an empty model list throws here.
        currentName = (models1[0] as WallpaperModel1).name
        val wallpaper: WallpaperModel2 = WallpaperModel2.getWallpaper(context, currentName)
        updateUrls(wallpaper.data)
        val urlAdapter: WallpaperUrlAdapter = WallpaperUrlAdapter(imageUrls)
        val wallpaperAdapter = WallpaperAdapter(models1);
        wallpaperAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The category is fetched again by name on every tap, including a tap on the
                // category already shown.
                currentName = (wallpaperAdapter.getItem(position) as WallpaperModel1).name
                val wallpaper: WallpaperModel2 = WallpaperModel2.getWallpaper(context, currentName)
                updateUrls(wallpaper.data)
                urlAdapter.notifyDataSetChanged()
            }
        })
        urlAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                requireContext().startActivity<WallpaperActivity>(
                    "currentPosition" to position, // 当前点击的图片的位置
                    // The viewer shows whichever category is current at the time of the click.
                    "currentName" to currentName) // 所有要浏览图片的集合
                // Runs right after the launch is requested and fetches the same category again, so
                // the grid shows current data when the user comes back.
                reloadData()
            }
        })
        requireView().findViewById<RecyclerView>(ViewIds.recycler_wallpaper1).apply {
            layoutManager = LinearLayoutManager(this@WallpaperFragment.context, RecyclerView.HORIZONTAL, false)
            // The cast throws if the list's animator is not a SimpleItemAnimator; turning off
            // change animations rebinds changed items without a crossfade.
            val itemAnimator = requireView().findViewById<RecyclerView>(ViewIds.recycler_wallpaper1)
                .itemAnimator as SimpleItemAnimator
            itemAnimator.supportsChangeAnimations = false
            adapter = wallpaperAdapter
        }
        requireView().findViewById<RecyclerView>(ViewIds.recycler_wallpaper2).apply {
            // The span count of 2 matches the first argument of the decoration, and both spacing
            // arguments are 14 dp converted to pixels.
            setLayoutManager(GridLayoutManager(requireActivity(), 2))
            addItemDecoration(
                GridSpacingDecoration(
                    2,
                    QMUIDisplayHelper.dp2px(activity, 14),
                    QMUIDisplayHelper.dp2px(activity, 14)
                )
            )
            adapter = urlAdapter
            setItemViewCacheSize(10)
        }
    }

    /** Reloads the current category's wallpapers into the grid. */
    private fun reloadData() {
        updateUrls(WallpaperModel2.getWallpaper(context, currentName).data)
        // Finds the grid by id and notifies whatever adapter it holds; the safe call skips the
        // notify if no adapter is set.
        requireView().findViewById<RecyclerView>(ViewIds.recycler_wallpaper2).adapter?.notifyDataSetChanged()
    }

    override fun onAdClosed() {

    }
    override fun onAdDialogClosed() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
