/*
 * Robolectric tests for the theme apply form and the guidance screen it leads to. described()
 * writes a description file for a fresh work so the form has data to load. fill() sets the five
 * text fields in FIELDS order: English name, Chinese name, developer, designer, brief. Clicking
 * apply validates the fields, rewrites description.xml, packs the work into a .hwt copy in the
 * Huawei theme directory and opens ThemeGuidanceActivity; the tests check the files, the latest
 * toast and the finishing state.
 */
package com.hi.zhuomian.desk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.hi.zhuomian.desk.AppTest;
import com.hi.zhuomian.desk.R;
import com.hi.zhuomian.desk.entity.ThemeModel;
import com.hi.zhuomian.desk.util.IconUtils2;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.zeroturnaround.zip.ZipUtil;

import java.io.File;

public class ThemeApplyActivityTest extends AppTest {
    /**
     * This order must match the values arrays in the tests and the toast order checked in
     * eachEmptyFieldStopsTheApply.
     */
    private static final int[] FIELDS = {R.id.et_theme_apply1, R.id.et_theme_apply2, R.id.et_theme_apply3,
            R.id.et_theme_apply4, R.id.et_theme_apply5};

    private ThemeApplyActivity open(ThemeModel work) {
        return start(ThemeApplyActivity.class, new Intent().putExtra("data", work));
    }

    private static String field(Activity activity, int i) {
        return ((EditText) activity.findViewById(FIELDS[i])).getText().toString();
    }

    private static void fill(Activity activity, String... values) {
        // values needs at least FIELDS.length entries, or this throws.
        for (int i = 0; i < FIELDS.length; i++) ((EditText) activity.findViewById(FIELDS[i])).setText(values[i]);
    }

    private static ThemeModel described(String name, String version) {
        ThemeModel work = makeWork(name);
        work.setNameEn("En");
        work.setNameCn("中文");
        work.setAuthor("Dev");
        work.setDesigner("Art");
        work.setDes("Brief");
        work.setVersion(version);
        IconUtils2.createDescriptionFile(work);
        return work;
    }

    @Test
    public void formShowsTheDescription() {
        ThemeApplyActivity activity = open(described("nine", "9.0.100"));
        String[] expected = {"En", "中文", "Dev", "Art", "Brief"};
        for (int i = 0; i < FIELDS.length; i++) assertEquals(expected[i], field(activity, i));
        // Version 9.0.100 is expected to select the first radio button, and 10.0.100 the second.
        assertEquals(R.id.rb_theme_apply1, ((RadioGroup) activity.findViewById(R.id.rg_theme_apply)).getCheckedRadioButtonId());

        ThemeApplyActivity ten = open(described("ten", "10.0.100"));
        assertEquals(R.id.rb_theme_apply2, ((RadioGroup) ten.findViewById(R.id.rg_theme_apply)).getCheckedRadioButtonId());
    }

    @Test
    public void eachEmptyFieldStopsTheApply() {
        ThemeApplyActivity activity = open(makeWork("empty"));
        String[] toasts = {"请输入主题名称-EN", "请输入主题名称-CN", "请输入开发者", "请输入设计师", "请输入主题简介"};
        String[] values = {"En", "中文", "Dev", "Art", "Brief"};
        for (int empty = 0; empty < FIELDS.length; empty++) {
            // Cloning keeps the original array intact, so each round blanks exactly one field
            // while the others keep valid values.
            String[] form = values.clone();
            form[empty] = "";
            fill(activity, form);
            activity.findViewById(R.id.btn_theme_apply).performClick();
            assertEquals(toasts[empty], ShadowToast.getTextOfLatestToast());
        }
        // None of the five rounds may write a .hwt copy or close the form.
        assertFalse(new File(app().getHuaweiThemeDir(), "En.hwt").exists());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void appliesTheWorkOrStaysWhenTheCopyFails() {
        ThemeModel work = makeWork("apply");
        ThemeApplyActivity activity = open(work);
        fill(activity, "Applied", "应用", "Dev", "Art", "Brief");
        ((RadioGroup) activity.findViewById(R.id.rg_theme_apply)).check(R.id.rb_theme_apply1);
        // With the first radio button checked, the written description is expected to carry
        // version 9.0.100.
        activity.findViewById(R.id.btn_theme_apply).performClick();

        String description = IconUtils2.readFile(work.getPath() + "/description.xml");
        assertTrue(description.contains("<title>Applied</title>") && description.contains("<version>9.0.100</version>"));
        File copy = new File(app().getHuaweiThemeDir(), "Applied.hwt");
        // The .hwt copy must hold the same description.xml bytes as the work folder, plus an icons
        // entry.
        assertEquals(description, new String(ZipUtil.unpackEntry(copy, "description.xml")));
        assertTrue(ZipUtil.containsEntry(copy, "icons"));
        assertEquals("应用成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        Activity guidance = startNext(activity);
        assertEquals(ThemeGuidanceActivity.class, guidance.getClass());
        assertEquals(View.VISIBLE, guidance.findViewById(R.id.tv_applied).getVisibility());

        ThemeApplyActivity again = open(work);
        // A directory with a child now sits at the target path Blocked.hwt, so the copy is
        // expected to fail and the form to stay open with the failure toast.
        assertTrue(new File(app().getHuaweiThemeDir(), "Blocked.hwt/x").mkdirs());
        fill(again, "Blocked", "应用", "Dev", "Art", "Brief");
        again.findViewById(R.id.btn_theme_apply).performClick();
        assertEquals("应用失败，请稍后再试！", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void noWorkShowsTheErrorAndCloses() {
        ThemeApplyActivity activity = start(ThemeApplyActivity.class, new Intent());
        // Without "data" the error dialog appears, and confirming it finishes the activity.
        assertTrue(findText(dialog().getWindow().getDecorView(), "作品有误！") != null);
        clickInDialog("确定");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guidanceTellsWhereTheThemeIsOnlyAfterAnApply() {
        // Started without the "isApply" extra, the applied notice stays gone.
        Activity plain = start(ThemeGuidanceActivity.class, new Intent());
        assertEquals("使用教程", title(plain.getWindow().getDecorView()));
        assertEquals(View.GONE, plain.findViewById(R.id.tv_applied).getVisibility());
    }
}
