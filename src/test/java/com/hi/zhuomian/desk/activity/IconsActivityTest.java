/*
 * Robolectric tests for the icon editor screen and the picker it opens. open() starts
 * IconsActivity with a ThemeModel under the extra "data" and an optional category under "type",
 * then waits until the icon layout turns visible, which marks the end of the asynchronous icon
 * load. group() maps an index from 0 to 4 onto one of the five icon recycler views. The tests
 * click an icon, launch the queued activity with startNext and feed picker results back with
 * receiveResult, then check that the new icon reaches both the work's icons folder and the
 * adapter.
 */
package com.hi.zhuomian.desk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hi.zhuomian.desk.AppTest;
import com.hi.zhuomian.desk.R;
import com.hi.zhuomian.desk.adapter.IconAdapter;
import com.hi.zhuomian.desk.entity.ThemeModel;
import com.hi.zhuomian.desk.util.IconUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class IconsActivityTest extends AppTest {
    private IconsActivity open(ThemeModel work, String type) throws InterruptedException {
        Intent intent = new Intent().putExtra("data", work).putExtra("type", type);
        IconsActivity activity = start(IconsActivity.class, intent);
        // The layout turns visible only after loading finishes, so asserting earlier would see
        // empty adapters.
        waitFor(() -> activity.findViewById(R.id.ll_icons).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static RecyclerView group(Activity activity, int group) {
        // An index outside 0–4 throws ArrayIndexOutOfBoundsException.
        return activity.findViewById(new int[]{R.id.recycler_icons1, R.id.recycler_icons2, R.id.recycler_icons3,
                R.id.recycler_icons4, R.id.recycler_icons5}[group]);
    }

    @Test
    public void showsTheFiveIconGroupsOrTheErrorDialog() throws InterruptedException {
        IconsActivity activity = open(makeWork("w"), null);
        for (int i = 0; i < 5; i++) assertTrue(group(activity, i).getAdapter().getItemCount() > 0);
        // Item 1 of the first group is expected to carry this label and an icon 192 pixels wide.
        View first = item(group(activity, 0), 1);
        assertEquals("图标蒙版", ((TextView) first.findViewById(R.id.tv_item)).getText());
        assertEquals(192, ((IconAdapter) group(activity, 0).getAdapter()).getItem(1).getIcon().getWidth());

        // Without a "data" extra the error dialog appears instead, and confirming it finishes the
        // activity.
        IconsActivity empty = start(IconsActivity.class, new Intent());
        assertTrue(findText(dialog().getWindow().getDecorView(), "打开作品有误！") != null);
        clickInDialog("确定");
        assertTrue(empty.isFinishing());
    }

    @Test
    public void iconTapOpensTheCategorysIconsOrThePicker() throws InterruptedException {
        // With type "游戏", an icon tap opens a category list of 20 icons. The other category, "摄影",
        // expects the default set of 32, and no type opens IconsPickerActivity with six pages.
        IconsActivity game = open(makeWork("g"), "游戏");
        item(group(game, 1), 0).performClick();
        Activity choose = startNext(game);
        assertEquals("游戏图标", title(choose.getWindow().getDecorView()));
        assertEquals(20, ((RecyclerView) choose.findViewById(R.id.recycler_icons_picker)).getAdapter().getItemCount());

        IconsActivity other = open(makeWork("o"), "摄影");
        item(group(other, 1), 0).performClick();
        Activity defaults = startNext(other);
        assertEquals(32, ((RecyclerView) defaults.findViewById(R.id.recycler_icons_picker)).getAdapter().getItemCount());

        IconsActivity plain = open(makeWork("p"), null);
        item(group(plain, 1), 0).performClick();
        Activity picker = startNext(plain);
        assertEquals(IconsPickerActivity.class, picker.getClass());
        assertEquals(6, ((ViewPager) picker.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void pickedIconIsWrittenIntoTheWork() throws InterruptedException {
        ThemeModel work = makeWork("pick");
        IconsActivity activity = open(work, null);
        item(group(activity, 1), 0).performClick();
        // peek leaves the intent queued so that startNext can still launch it; the same intent
        // later serves as the request passed to receiveResult.
        Intent pickerIntent = shadowOf(activity).peekNextStartedActivity();
        Activity picker = startNext(activity);
        item(picker.findViewById(R.id.recycler_icons_picker), 0).performClick();
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker answers with a file path under "iconPath", and that file must exist at this
        // point.
        assertTrue(new java.io.File(result.getStringExtra("iconPath")).isFile());

        shadowOf(activity).receiveResult(pickerIntent, Activity.RESULT_OK, result);
        IconAdapter adapter = (IconAdapter) group(activity, 1).getAdapter();
        String name = adapter.getItem(0).getName();
        // The result is applied asynchronously, so the test waits for the adapter's icon to be 96
        // pixels wide before reading the stored file back.
        waitFor(() -> adapter.getItem(0).getIcon().getWidth() == 96);
        assertEquals(96, IconUtils.loadIcon(work.getPath() + "/icons", name).getWidth());
        // Once the icon has been written into the work, the picker's file is expected to be gone.
        assertFalse(new java.io.File(result.getStringExtra("iconPath")).exists());
    }

    @Test
    public void pickReachesAWorkPageRecreatedMeanwhile() throws InterruptedException {
        ThemeModel work = makeWork("again");
        // Built through a controller so the same activity can be recreated between starting the
        // picker and receiving its result.
        ActivityController<IconsActivity> controller =
                Robolectric.buildActivity(IconsActivity.class, new Intent().putExtra("data", work)).setup();
        waitFor(() -> controller.get().findViewById(R.id.ll_icons).getVisibility() == View.VISIBLE);
        item(group(controller.get(), 1), 0).performClick();
        Intent pickerIntent = shadowOf(controller.get()).peekNextStartedActivity();
        // The icon is saved directly instead of through the picker, which gives the same kind of
        // path the picker would return.
        String iconPath = IconUtils.saveIcon(controller.get(), IconUtils.getResourceUri(controller.get(), R.mipmap.ic_icons1_01));
        // Recreation replaces the activity instance; from here controller.get() returns the new
        // page, which must still accept the result.
        controller.recreate();
        IconsActivity page = controller.get();
        shadowOf(page).receiveResult(pickerIntent, Activity.RESULT_OK, new Intent().putExtra("iconPath", iconPath));
        waitFor(() -> group(page, 1).getAdapter() != null
                && ((IconAdapter) group(page, 1).getAdapter()).getItem(0).getIcon().getWidth() == 96);
        // Moves the recreated activity through pause, stop and destroy so it does not outlive the
        // test.
        controller.pause().stop().destroy();
    }

    @Test
    public void recreatedPickerKeepsItsSetsAndAnswers() {
        ActivityController<IconsPickerActivity> controller = Robolectric.buildActivity(IconsPickerActivity.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.view_pager)).setCurrentItem(5);
        // idle lets the pager create the sixth page's fragment before the activity is recreated.
        idle();
        controller.recreate();
        IconsPickerActivity picker = controller.get();
        // The tag follows the "android:switcher:<pager id>:<position>" form, which finds the
        // restored sixth-page fragment.
        Fragment last = picker.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":5");
        RecyclerView icons = last.requireView().findViewById(R.id.recycler_icons_picker);
        // The sixth set must still hold 12 icons after recreation, and tapping one must still
        // finish the picker with RESULT_OK.
        assertEquals(12, icons.getAdapter().getItemCount());
        item(icons, 0).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }

    @Test
    public void applyButtonOpensThemeApply() throws InterruptedException {
        IconsActivity activity = open(makeWork("a"), null);
        QMUITopBarLayout topBar = activity.findViewById(R.id.top_bar);
        topBar.findViewById(R.id.top_bar_right_image).performClick();
        // Unlike peek, getNext removes the intent from the queue.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeApplyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("a", intent.<ThemeModel>getParcelableExtra("data").getName());
        assertNotEquals(null, intent.getParcelableExtra("data"));
    }
}
