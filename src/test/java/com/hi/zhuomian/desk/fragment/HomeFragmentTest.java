/*
 * Robolectric tests for the home tab, which lists saved works in a grid and lets the user create,
 * open and delete them. home() shows tab 0 through AppTest. create() taps the game category, types
 * a name into the first EditText found in the dialog and confirms. Works are written to disk
 * before home() so the grid loads them, and storage is granted first because the refused-storage
 * case shows the tab asking for it.
 */
package com.hi.zhuomian.desk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.hi.zhuomian.desk.AppTest;
import com.hi.zhuomian.desk.R;
import com.hi.zhuomian.desk.activity.IconsActivity;
import com.hi.zhuomian.desk.activity.ThemeGuidanceActivity;
import com.hi.zhuomian.desk.entity.ThemeModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class HomeFragmentTest extends AppTest {
    private View home() {
        return tab(0, HomeFragment.class);
    }

    private RecyclerView grid(View home) {
        return home.findViewById(R.id.recycler_home);
    }

    private void create(View home, String name) {
        home.findViewById(R.id.tv_game).performClick();
        idle();
        // The first EditText found depth-first in the dialog is taken as the name field.
        EditText editText = findEditText(dialog().getWindow().getDecorView());
        editText.setText(name);
        clickInDialog("确定");
    }

    private static EditText findEditText(View root) {
        // Returns null when no EditText exists anywhere under root.
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                EditText found = findEditText(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void listsSavedWorks() {
        grantStorage();
        // The works are made as "b" and then "a", yet "a" is expected at position 0, so the grid
        // is checked for sorting rather than creation order.
        makeWork("b");
        makeWork("a");
        View home = home();
        assertEquals(2, grid(home).getAdapter().getItemCount());
        assertEquals("a", ((android.widget.TextView) item(grid(home), 0).findViewById(R.id.tv_item1)).getText());
        assertEquals(View.GONE, home.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void emptyPlaceholderAndRefusedStorage() {
        grantStorage();
        assertEquals(View.VISIBLE, home().findViewById(R.id.ll_empty).getVisibility());

        // Both permissions are denied and then only read is granted, so the fragment has to
        // request write; the result below reports read as granted and write as denied.
        shadowOf(app()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        home();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The result is delivered by hand because Robolectric records the permission request
        // without answering it.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("无法访问本地存储！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createsAWorkFromACategory() {
        grantStorage();
        makeWork("old");
        View home = home();
        // An empty name shows a toast and leaves the dialog open, so the dialog is dismissed
        // before the next round.
        create(home, "");
        assertEquals("请输入作品名称！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
        dialog().dismiss();

        // An existing name is refused with a toast.
        create(home, "old");
        assertEquals("作品已存在！", ShadowToast.getTextOfLatestToast());

        create(home, "new");
        // A new name creates its folder with description.xml and joins "old" in the grid. It also
        // opens IconsActivity with the category type "游戏".
        assertTrue(new File(app().getThemeCachePath(), "new/description.xml").isFile());
        assertEquals(2, grid(home).getAdapter().getItemCount());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(IconsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("new", intent.<ThemeModel>getParcelableExtra("data").getName());
        assertEquals("游戏", intent.getStringExtra("type"));
    }

    @Test
    public void opensAWork() {
        grantStorage();
        makeWork("mine");
        View home = home();
        item(grid(home), 0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(IconsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("mine", intent.<ThemeModel>getParcelableExtra("data").getName());
    }

    @Test
    public void deletesAWork() {
        grantStorage();
        ThemeModel work = makeWork("gone");
        View home = home();
        // A long click opens the action dialog; "删除" then asks for confirmation, and "确定" deletes
        // the folder.
        item(grid(home), 0).performLongClick();
        clickInDialog("删除");
        clickInDialog("确定");
        assertFalse(new File(work.getPath()).exists());
        assertEquals(0, grid(home).getAdapter().getItemCount());
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpOpensTheGuidance() {
        grantStorage();
        View home = home();
        // Added first, the help button is the first of the two top-bar buttons sharing this id.
        home.findViewById(R.id.top_bar_right_image).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ThemeGuidanceActivity.class.getName(), intent.getComponent().getClassName());
        // A plain help visit passes no isApply flag, so the default false is read.
        assertFalse(intent.getBooleanExtra("isApply", false));
    }
}
