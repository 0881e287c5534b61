/*
 * Base class for Robolectric tests that drive the app's screens. start builds an activity, records
 * its controller so destroyPages can tear it down, and drains the main looper. tab, startNext and
 * item reach into pages and lists. waitFor polls for work done on other threads, and findText and
 * clickInDialog find and press views by their displayed text.
 */
package com.hi.zhuomian.desk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hi.zhuomian.desk.ads.AdActivity;
import com.hi.zhuomian.desk.ads.AdConfig;
import com.hi.zhuomian.desk.entity.ThemeModel;
import com.hi.zhuomian.desk.util.IconUtils2;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Starts pages as the app does and takes them down after each test (EventBus keeps live ones). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    protected MainActivity main;

    /**
     * AdConfig and AdActivity keep counters and a pending class in static fields, which outlive
     * one test. Clearing them first keeps one test's ad state out of the next.
     */
    @Before
    public void resetAds() {
        AdConfig.adsDisabled = false;
        AdConfig.fullVideoLoadCount = 0;
        AdConfig.fullVideoShowCount = 0;
        AdActivity.pendingAdClass = null;
    }

    @After
    public void destroyPages() {
        for (ActivityController<?> controller : controllers) {
            // Activities a test already destroyed are skipped, so none is destroyed twice.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
    }

    protected static App app() {
        return App.getInstance();
    }

    protected static void grantStorage() {
        // Robolectric's shadow application records these grants, so permission checks in the pages
        // pass.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup takes the activity through creation to resumed. idle then runs what it posted to
        // the main looper.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup().visible();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** Starts the app's MainActivity on the given tab and returns the view of that tab's page. */
    protected View tab(int tab, Class<? extends androidx.fragment.app.Fragment> page) {
        main = start(MainActivity.class, new Intent());
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(tab);
        // idle lets the pager create the page's fragment before the fragment list is searched. A
        // page that hasn't been created ends in the AssertionError below.
        idle();
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** Starts the activity that the page asked for last. */
    protected Activity startNext(Activity from) {
        // The class to start comes from the intent's component, so the page must have used an
        // explicit intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (pages load and write on worker threads). */
    protected static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Runs at most 500 rounds of a 10 ms sleep plus an idle, about five seconds. Idling each
        // round lets callbacks that worker threads posted to the main looper run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    protected static ThemeModel makeWork(String name) {
        // If the work already exists, createTheme leaves it unchanged and the existing work is
        // returned.
        IconUtils2.createTheme(app(), name);
        return ThemeModel.getModel(app().getThemeCachePath().getAbsolutePath(), name);
    }

    /** The title of the top bar under root. */
    protected static String title(View root) {
        return ((com.qmuiteam.qmui.widget.QMUITopBarLayout) root.findViewById(R.id.top_bar)).getTitleView()
                .getText().toString();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The first view under root showing exactly this text (QMUI adds a zero-width space), or null. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().replace("\u200B", ""))) {
            return (TextView) root;
        }
        // Searches depth-first, checking a view before its children.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the item or button showing this text in the latest dialog. */
    protected static void clickInDialog(String text) {
        View view = findText(dialog().getWindow().getDecorView(), text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    protected static View item(RecyclerView list, int position) {
        // A fixed 1080 by 4000 pixel measure and layout makes the list bind its visible items. The
        // position must fall within that area, or there is no holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
