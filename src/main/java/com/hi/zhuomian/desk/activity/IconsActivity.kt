/*
 * Shows the icons stored in a theme's icons archive in five four-column grids and lets the user
 * replace any of them. initViews reads the theme from the intent, loads the icon groups on a
 * worker thread and binds them. A tap records which grid and position were hit, then launches a
 * picker screen through iconPicker. The returned image path waits in pendingIconPath until
 * applyPickedIcon finds that grid's adapter. compressIcon then shrinks the image off the main
 * thread, and saveIconToTheme writes it into the archive under the tapped icon's name and
 * refreshes that cell.
 */
package com.hi.zhuomian.desk.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hi.zhuomian.desk.App
import com.hi.zhuomian.desk.R
import com.hi.zhuomian.desk.ads.AdActivity
import com.hi.zhuomian.desk.adapter.IconAdapter
import com.hi.zhuomian.desk.entity.IconModel
import com.hi.zhuomian.desk.entity.ThemeModel
import com.hi.zhuomian.desk.util.FileUtils
import com.hi.zhuomian.desk.util.IconUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.nanchen.compresshelper.CompressHelper
import org.jetbrains.anko.startActivity
import org.zeroturnaround.zip.FileSource
import org.zeroturnaround.zip.ZipUtil
import java.io.File
import java.util.ArrayList

/**
 * 作品详情
 */
class IconsActivity : AdActivity(), OnItemClickListener {

    /**
     * Parcelable theme from the "data" extra; when it is null, initViews shows a dialog that
     * closes the page, and later steps read it with !!.
     */
    private var theme : ThemeModel? = null
    /**
     * Title for the choose screen; null or empty makes onItemClick open IconsPickerActivity
     * instead.
     */
    private var type : String? =""

    // Registered once while the activity is created (AndroidX refuses it later). The tapped
    // list's id and position are kept with the page's state, so a page re-created while the
    // picker was open still finds the icon; its pick waits until the lists are bound.
    private var pickedList = 0
    private var pickedPosition = 0
    /**
     * Path returned by the picker, kept until a bound adapter can take it; unlike pickedList and
     * pickedPosition it is not saved with the page state.
     */
    private var pendingIconPath: String? = null
    /**
     * Cancelled results and results without a non-empty "iconPath" extra are ignored.
     */
    private val iconPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val data = it.data
                if (data != null) {
                    val iconPath = data.getStringExtra("iconPath")
                    if (!iconPath.isNullOrEmpty()) {
                        pendingIconPath = iconPath
                        applyPickedIcon()
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the grid id and position; both fall back to 0 on a fresh start.
        pickedList = savedInstanceState?.getInt("pickedList") ?: 0
        pickedPosition = savedInstanceState?.getInt("pickedPosition") ?: 0
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("pickedList", pickedList)
        outState.putInt("pickedPosition", pickedPosition)
    }

    private fun applyPickedIcon() {
        // Returns early while the grid is missing or has no adapter yet, leaving pendingIconPath
        // set so the call after binding can finish; a null path also returns without doing
        // anything.
        val adapter = findViewById<RecyclerView>(pickedList)?.adapter as IconAdapter? ?: return
        compressIcon(adapter, pickedPosition, pendingIconPath ?: return)
        // Cleared only after compression has been started, so a later call does not repeat the
        // work.
        pendingIconPath = null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_icons
    }

    override fun initViews() {
        findViewById<QMUITopBarLayout>(R.id.top_bar).apply {
            this.addLeftBackImageButton().setOnClickListener { finish() }
        }
        this.theme = intent.getParcelableExtra("data")
        this.type = intent.getStringExtra("type")

        if(theme!=null){
            findViewById<QMUITopBarLayout>(R.id.top_bar).apply {
                setTitle(theme!!.name)//title
            }.addRightImageButton(R.mipmap.ic_icons_apply, R.id.top_bar_right_image).setOnClickListener {
                startActivity<ThemeApplyActivity>("data" to theme)
            }
            showProgress("正在加载图标...")
            // Icon groups are read off the main thread; binding, applying a pick that arrived
            // meanwhile, and showing the list then happen on the UI thread in that order.
            Thread(Runnable {
                val  dataList = IconUtils.loadIconGroups(this, theme!!.path + "/icons")
                runOnUiThread {
                    bindIconLists(dataList)
                    applyPickedIcon()
                    dismissProgress()
                    findViewById<LinearLayout>(R.id.ll_icons).visibility = View.VISIBLE
                }
            }).start()

        }else{
            findViewById<QMUITopBarLayout>(R.id.top_bar).apply {
                setTitle("作品设计")//title
            }
            // Without a theme nothing can be loaded, so a non-cancelable dialog leaves closing the
            // page as the only way out.
            QMUIDialog.MessageDialogBuilder(this).apply {
                setMessage("打开作品有误！")
                addAction("确定") { dialog, _ ->
                    dialog.dismiss()
                    this@IconsActivity.finish()
                }
                setCancelable(false)
                show()
            }
        }
        // Ads are requested whether or not the theme loaded.
        showAd()
        showBannerAd(findViewById(R.id.ad_container))
    }

    /**
     * Binds groups 0 to 4 to the five grids in order, each with four columns and this activity as
     * click listener; the list must hold at least five groups, and any beyond the fifth are not
     * shown.
     */
    private fun bindIconLists(list: java.util.ArrayList<ArrayList<IconModel>>) {
        IconAdapter(list[0]).apply {
            setOnItemClickListener(this@IconsActivity)
        }.apply {
            findViewById<RecyclerView>(R.id.recycler_icons1).apply {
                layoutManager = GridLayoutManager(this@IconsActivity, 4)
            }.adapter = this
        }
        IconAdapter(list[1]).apply {
            setOnItemClickListener(this@IconsActivity)
        }.apply {
            findViewById<RecyclerView>(R.id.recycler_icons2).apply {
                layoutManager = GridLayoutManager(this@IconsActivity, 4)
            }.adapter = this
        }
        IconAdapter(list[2]).apply {
            setOnItemClickListener(this@IconsActivity)
        }.apply {
            findViewById<RecyclerView>(R.id.recycler_icons3).apply {
                layoutManager = GridLayoutManager(this@IconsActivity, 4)
            }.adapter = this
        }
        IconAdapter(list[3]).apply {
            setOnItemClickListener(this@IconsActivity)
        }.apply {
            findViewById<RecyclerView>(R.id.recycler_icons4).apply {
                layoutManager = GridLayoutManager(this@IconsActivity, 4)
            }.adapter = this
        }
        IconAdapter(list[4]).apply {
            setOnItemClickListener(this@IconsActivity)
        }.apply {
            findViewById<RecyclerView>(R.id.recycler_icons5).apply {
                layoutManager = GridLayoutManager(this@IconsActivity, 4)
            }.adapter = this
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        var intent = Intent(this,IconsPickerActivity::class.java)
        // A non-empty type swaps the target to IconsChooseActivity, which also gets type as its
        // title.
        if (type != null && type!!.isNotEmpty()) {
            intent = Intent(this,IconsChooseActivity::class.java)
            intent.putExtra("title", type)
        }
        val item = adapter.data[position] as IconModel
        val iconModel = item
        // The two mask entries are sent with isMask set to true.
        if(iconModel.name == "icon_shortcut_mask.png"|| iconModel.name =="icon_mask.png"){
            intent.putExtra("isMask",true)
        }
        // The item view's parent is the RecyclerView, so its id, for example R.id.recycler_icons2,
        // is what applyPickedIcon later looks up.
        pickedList = (view.parent as View).id
        pickedPosition = position
        iconPicker.launch(intent)
    }

    private fun compressIcon(adapter: IconAdapter, position: Int, iconPath: String) {
        // On a worker thread the image is scaled to at most 192 by 192 pixels and saved as PNG at
        // quality 80 in the app's cache image folder, named after the current time in
        // milliseconds.
        Thread(Runnable {
            val compress = CompressHelper.Builder(this@IconsActivity).apply {
                setMaxWidth(192f)
                setMaxHeight(192f)
                setQuality(80)
                setFileName(System.currentTimeMillis().toString())
                setCompressFormat(Bitmap.CompressFormat.PNG)
                setDestinationDirectoryPath(App.getInstance().cacheImagePath)
            }.build()
            val file = compress.compressToFile(File(iconPath))
            // The picked source file is deleted whether or not compression worked.
            FileUtils.deleteFile(iconPath)
            if (file == null || !file.exists()) {
                runOnUiThread {
                    QMUIDialog.MessageDialogBuilder(this).apply {
                        setMessage("图片太大，压缩失败，不可设置为图标！")
                        addAction("确定") { dialog, _ ->
                            dialog.dismiss()
                        }
                    }.apply {
                        show()
                    }
                }
                return@Runnable
            }
            // Still on the worker thread, so the archive write also stays off the main thread.
            saveIconToTheme(adapter, position, file)
        }).start()
    }

    private fun saveIconToTheme(adapter: IconAdapter, position: Int, file: File) {
        // The theme's icons path is handled as a zip archive; the new entry takes the tapped
        // icon's name, so it replaces the old image.
        val iconPath = theme!!.path + "/icons"
        val iconModel = adapter.data[position]
        ZipUtil.addOrReplaceEntries(File(iconPath), arrayOf(FileSource(iconModel.name, file)))
        // The compressed copy is removed once it is in the archive.
        FileUtils.deleteFile(file.absolutePath)
        runOnUiThread {
            // The cell's image is reloaded from the archive and the item is set again at the same
            // position so the grid redraws it.
            iconModel.icon = IconUtils.loadIcon(iconPath, iconModel.name)
            adapter.setData(position, iconModel)
        }
    }

}
