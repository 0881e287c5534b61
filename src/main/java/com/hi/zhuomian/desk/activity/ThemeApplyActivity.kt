/*
 * Lets the user review and edit a theme's metadata, then package and install it. initViews reads a
 * ThemeModel from the intent extra "data". If that is missing, a dialog closes the screen;
 * otherwise loadThemeInfo fills five text fields and a radio choice from the theme's
 * description.xml. The apply button runs validateInput, which copies the field values back into
 * the shared theme field, and only if it succeeds runs applyThemeToDesktop. That method zips a
 * generated description and the icons folder into theme.hwt and copies the archive into the app's
 * Huawei theme directory. All view lookups go through findViewCached.
 */
package com.hi.zhuomian.desk.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import com.hi.zhuomian.desk.App
import com.hi.zhuomian.desk.R
import com.hi.zhuomian.desk.ViewIds
import com.hi.zhuomian.desk.ads.AdActivity
import com.hi.zhuomian.desk.entity.ThemeModel
import com.hi.zhuomian.desk.util.FileUtils
import com.hi.zhuomian.desk.util.IconUtils2
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import java.io.File
import java.util.HashMap
import org.zeroturnaround.zip.FileSource
import org.zeroturnaround.zip.ZipUtil
import org.jetbrains.anko.startActivity

class ThemeApplyActivity : AdActivity() {
    private var theme: ThemeModel? = null

    /**
     * Checks the fields in screen order and stops at the first empty one with a toast, so the
     * fields after it are not copied into theme. The first radio button maps to version 9.0.100,
     * and any other state maps to 10.0.100.
     */
    private fun validateInput(): Boolean {
        theme?.let {
            it.nameEn = (findViewCached(ViewIds.et_theme_apply1) as EditText).text.toString()
        }
        // If theme were null, theme?.nameEn is null and TextUtils.isEmpty treats it as empty, so
        // validation fails. The button listener is only set when theme is non-null.
        if (TextUtils.isEmpty(theme?.nameEn)) {
            Toast.makeText(this, "请输入主题名称-EN", Toast.LENGTH_LONG).show()
            return false
        }
        theme?.let {
            it.nameCn = (findViewCached(ViewIds.et_theme_apply2) as EditText).text.toString()
        }
        if (TextUtils.isEmpty(theme?.nameCn)) {
            Toast.makeText(this, "请输入主题名称-CN", Toast.LENGTH_LONG).show()
            return false
        }
        theme?.let {
            it.author = (findViewCached(ViewIds.et_theme_apply3) as EditText).text.toString()
        }
        if (TextUtils.isEmpty(theme?.author)) {
            Toast.makeText(this, "请输入开发者", Toast.LENGTH_LONG).show()
            return false
        }
        theme?.let {
            it.designer = (findViewCached(ViewIds.et_theme_apply4) as EditText).text.toString()
        }
        if (TextUtils.isEmpty(theme?.designer)) {
            Toast.makeText(this, "请输入设计师", Toast.LENGTH_LONG).show()
            return false
        }
        theme?.let {
            it.des = (findViewCached(ViewIds.et_theme_apply5) as EditText).text.toString()
        }
        if (TextUtils.isEmpty(theme?.des)) {
            Toast.makeText(this, "请输入主题简介", Toast.LENGTH_LONG).show()
            return false
        }

        if ((findViewCached(ViewIds.rb_theme_apply1) as RadioButton).isChecked) {
            theme?.let {
                it.version = "9.0.100"
            }
        } else {
            theme?.let {
                it.version = "10.0.100"
            }
        }
        return true
    }

    private fun loadThemeInfo() {
        // The !! throws on a null theme, so this must only run from the non-null branch of
        // initViews.
        val content = IconUtils2.readFile("${theme!!.path}/description.xml")

        theme?.let {
            // Each value lies between the first opening tag and the first closing tag. For
            // example, in "<title>Foo</title>", start = 0 + 7 = 7 and end = 10, which gives "Foo".
            // A missing tag makes indexOf return -1, and substring then throws if end comes before
            // start.
            val start = content.indexOf("<title>") + "<title>".length
            val end = content.indexOf("</title>")
            it.nameEn = content.substring(start, end)
        }
        (findViewCached(ViewIds.et_theme_apply1) as EditText).setText(theme?.nameEn)

        theme?.let {
            val start = content.indexOf("<title-cn>") + "<title-cn>".length
            val end = content.indexOf("</title-cn>")
            it.nameCn = content.substring(start, end)
        }
        (findViewCached(ViewIds.et_theme_apply2) as EditText).setText(theme?.nameCn)

        theme?.let {
            val start = content.indexOf("<author>") + "<author>".length
            val end = content.indexOf("</author>")
            it.author = content.substring(start, end)
        }
        (findViewCached(ViewIds.et_theme_apply3) as EditText).setText(theme?.author)

        theme?.let {
            val start = content.indexOf("<designer>") + "<designer>".length
            val end = content.indexOf("</designer>")
            it.designer = content.substring(start, end)
        }
        (findViewCached(ViewIds.et_theme_apply4) as EditText).setText(theme?.designer)

        theme?.let {
            val start = content.indexOf("<briefinfo>") + "<briefinfo>".length
            val end = content.indexOf("</briefinfo>")
            it.des = content.substring(start, end)
        }
        (findViewCached(ViewIds.et_theme_apply5) as EditText).setText(theme?.des)

        theme?.let {
            val start = content.indexOf("<version>") + "<version>".length
            val end = content.indexOf("</version>")
            it.version = content.substring(start, end)
        }
        // The test is for an exact string match, so any other version, including an unexpected
        // one, selects the second button. This mirrors the mapping back in validateInput.
        if (theme?.version == "9.0.100") {
            (findViewCached(ViewIds.rg_theme_apply) as RadioGroup).check(R.id.rb_theme_apply1)
        } else {
            (findViewCached(ViewIds.rg_theme_apply) as RadioGroup).check(R.id.rb_theme_apply2)
        }
    }

    /**
     * Must run after validateInput, because the description and the target file name come from the
     * theme values just written.
     */
    private fun applyThemeToDesktop() {
        val xml = IconUtils2.createDescriptionFile(theme)
        // A null description means nothing is packed or copied, and only a generic failure toast
        // is shown.
        if (xml != null) {
            // Pack description.xml and the icons folder into theme.hwt, then copy it to the Huawei theme folder
            val themeDir = "${theme!!.path}/icons"
            val entries = arrayOf(
                FileSource("description.xml", xml),
                FileSource("icons", File(themeDir))
            )
            // Adds or replaces the two entries in the existing theme.hwt archive under the theme's
            // path.
            ZipUtil.addOrReplaceEntries(File("${theme!!.path}/theme.hwt"), entries)
            val themeFile = "${theme!!.path}/theme.hwt"
            // The installed file is named after the English name, for example "Ocean" becomes
            // Ocean.hwt in the Huawei theme directory.
            val huaweiThemeFile = "${App.getInstance().huaweiThemeDir.absolutePath}/${theme!!.nameEn}.hwt"
            val result = FileUtils.copyFile(themeFile, huaweiThemeFile)
            if (result) {
                // On a successful copy, this opens the guidance screen with isApply true and
                // closes this one. The return skips the failure toast below.
                startActivity<ThemeGuidanceActivity>("isApply" to true)
                Toast.makeText(this, "应用成功！", Toast.LENGTH_LONG).show()
                finish()
                return
            }
            Toast.makeText(this, "应用失败，请稍后再试！", Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(this, "应用失败！", Toast.LENGTH_LONG).show()
        }
    }

    override fun getLayoutId(): Int
        = R.layout.activity_theme_apply

    override fun initViews() {
        (findViewCached(ViewIds.top_bar) as QMUITopBarLayout).setTitle("应用到主题")
        (findViewCached(ViewIds.top_bar) as QMUITopBarLayout).addLeftBackImageButton().setOnClickListener { finish() }

        // Null when the intent carries no "data" extra of this type.
        theme = intent.getParcelableExtra("data")

        if (theme == null) {
            val builder = QMUIDialog.MessageDialogBuilder(this)
            builder.setMessage("作品有误！")
            builder.addAction("确定") { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            // Not cancelable, so the only exit is the button, which also finishes the activity.
            builder.setCancelable(false)
            builder.show()
        } else {
            loadThemeInfo()
            (findViewCached(ViewIds.btn_theme_apply) as QMUIAlphaImageButton).setOnClickListener {
                if (validateInput())
                    applyThemeToDesktop()
            }
        }

        // The ads are shown in both branches, even when the theme is missing.
        showAd()
        showBannerAd(findViewCached(ViewIds.banner_container) as FrameLayout)
    }

    private var viewCache: HashMap<Int, View>? = null
    /**
     * Creates the map on first use. getOrPut stores the first lookup for each id, so later calls
     * return the same View without searching the layout again.
     */
    fun findViewCached(id: Int): View {
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        return cache.getOrPut(id) { findViewById(id) }
    }

}
