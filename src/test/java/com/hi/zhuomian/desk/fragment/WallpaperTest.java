/*
 * Robolectric tests for the wallpaper tab and its full-screen viewer. The tab pairs a category
 * list, where the selected entry is coloured #9E22FF and the others black, with an image grid fed
 * by asset URLs; tapping an image opens WallpaperActivity at that position. viewer() starts the
 * viewer directly on the "scenery" category at a given position. From there it can save the shown
 * asset to the external image path, or write it into a chosen work's theme.hwt and, for a
 * described work, into a copy in the Huawei theme directory.
 */
package com.hi.zhuomian.desk.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hi.zhuomian.desk.AppTest;
import com.hi.zhuomian.desk.R;
import com.hi.zhuomian.desk.activity.ThemeApplyActivity;
import com.hi.zhuomian.desk.activity.WallpaperActivity;
import com.hi.zhuomian.desk.adapter.WallpaperUrlAdapter;
import com.hi.zhuomian.desk.entity.ThemeModel;
import com.hi.zhuomian.desk.util.IconUtils2;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.zeroturnaround.zip.ZipUtil;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

public class WallpaperTest extends AppTest {
    private View page() {
        return tab(1, WallpaperFragment.class);
    }

    private static int color(RecyclerView categories, int position) {
        // Reads the label colour, which is how the selection state is shown.
        return ((TextView) item(categories, position).findViewById(R.id.tv_item)).getCurrentTextColor();
    }

    private WallpaperActivity viewer(int position) {
        return start(WallpaperActivity.class, new Intent().putExtra("currentPosition", position)
                .putExtra("currentName", "scenery"));
    }

    private static byte[] asset(String name) throws Exception {
        try (InputStream in = app().getAssets().open(name)) {
            // try-with-resources closes the asset stream; readAllBytes needs Java 9 or later.
            return in.readAllBytes();
        }
    }

    @Test
    public void showsCategoriesAndTheirImages() {
        View page = page();
        RecyclerView categories = page.findViewById(R.id.recycler_wallpaper1);
        WallpaperUrlAdapter grid = (WallpaperUrlAdapter) ((RecyclerView) page.findViewById(R.id.recycler_wallpaper2)).getAdapter();
        assertEquals(Color.parseColor("#9E22FF"), color(categories, 0));
        assertEquals(Color.BLACK, color(categories, 1));
        assertEquals("file:///android_asset/wallpaper/scenery_1.jpg", grid.getItem(0));

        item(categories, 1).performClick();
        assertEquals(Color.BLACK, color(categories, 0));
        assertEquals(Color.parseColor("#9E22FF"), color(categories, 1));
        // Switching to the second category swaps the two label colours and reloads the grid with
        // three anime images.
        assertEquals(3, grid.getItemCount());
        assertEquals("file:///android_asset/wallpaper/anime_1.jpg", grid.getItem(0));
    }

    @Test
    public void imageOpensTheViewerWhichSlidesAndCloses() throws Exception {
        View page = page();
        item(page.findViewById(R.id.recycler_wallpaper2), 1).performClick();
        WallpaperActivity viewer = (WallpaperActivity) startNext(main);
        RecyclerView slides = viewer.findViewById(R.id.slide_list);
        // The viewer opens at the tapped position, 1.
        assertEquals(1, ((LinearLayoutManager) slides.getLayoutManager()).findFirstVisibleItemPosition());

        slides.smoothScrollToPosition(2);
        // Advances the main looper by two seconds of simulated time so the smooth scroll settles
        // before the position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, ((LinearLayoutManager) slides.getLayoutManager()).findFirstVisibleItemPosition());

        viewer.findViewById(R.id.iv_close).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void savesTheShownWallpaper() throws Exception {
        viewer(0).findViewById(R.id.tv_saveWallpaper).performClick();
        // Saving finishes asynchronously, so the test polls for the success toast.
        waitFor(() -> "下载成功！".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(app().getExternalImagePath()).listFiles();
        assertEquals(1, saved.length);
        // The saved file must match the asset byte for byte.
        assertArrayEquals(asset("wallpaper/scenery_1.jpg"), Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void setsTheWallpaperIntoAWork() throws Exception {
        WallpaperActivity viewer = viewer(0);
        viewer.findViewById(R.id.tv_makeTheme).performClick();
        idle();
        // With no works yet, the dialog says there is nothing to set the wallpaper on.
        assertTrue(findText(dialog().getWindow().getDecorView(), "您还没有作品可以设置壁纸哦~") != null);
        dialog().dismiss();

        ThemeModel plain = makeWork("plain");
        viewer.findViewById(R.id.tv_makeTheme).performClick();
        idle();
        // Works are offered by name in a chooser dialog.
        clickInDialog("plain");
        waitFor(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        Intent apply = shadowOf(viewer).getNextStartedActivity();
        assertEquals(ThemeApplyActivity.class.getName(), apply.getComponent().getClassName());
        // Each of these wallpaper entries must exist in the work's theme.hwt.
        for (String entry : new String[]{"home_wallpaper_0", "unlock_wallpaper_0", "unlock_wallpaper_1"}) {
            assertTrue(ZipUtil.containsEntry(new File(plain.getPath(), "theme.hwt"), "wallpaper/" + entry + ".jpg"));
        }

        ThemeModel named = makeWork("named");
        named.setNameEn("Named");
        // Once the work has an English name and a description file, setting the wallpaper also
        // writes <English name>.hwt to the Huawei theme directory and shows a success toast.
        IconUtils2.createDescriptionFile(named);
        viewer.findViewById(R.id.tv_makeTheme).performClick();
        idle();
        clickInDialog("named");
        waitFor(() -> "设置成功！".equals(ShadowToast.getTextOfLatestToast()));
        File copy = new File(app().getHuaweiThemeDir(), "Named.hwt");
        assertTrue(ZipUtil.containsEntry(copy, "wallpaper/home_wallpaper_0.jpg"));
    }

    @Test
    public void failedCompressionShowsTheErrorAndClearsTheProgress() throws Exception {
        makeWork("plain");
        File cache = new File(app().getCacheDir(), "image");
        // The image cache directory is replaced by a plain file, so the compression step is
        // expected to fail.
        cache.delete();
        assertTrue(cache.createNewFile());
        WallpaperActivity viewer = viewer(0);
        viewer.findViewById(R.id.tv_makeTheme).performClick();
        idle();
        clickInDialog("plain");
        waitFor(() -> findText(dialog().getWindow().getDecorView(), "图片太大，压缩失败，不可设置为壁纸！") != null);
        // After the failure, only the latest dialog, the error, may still show; every earlier one,
        // including any progress dialog, must be closed.
        for (Dialog shown : ShadowDialog.getShownDialogs()) assertEquals(shown == dialog(), shown.isShowing());
    }
}
