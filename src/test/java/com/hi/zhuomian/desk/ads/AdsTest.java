/*
 * Robolectric tests for the ad flow on ad-hosting pages and during work creation. An Events
 * subscriber counts AdCloseEvent and AdDialogCloseEvent posts on the default EventBus, and the
 * tests compare those counts with the static counters in AdConfig. The subscriber is registered
 * before each test and unregistered after it, so counts never carry over between tests.
 */
package com.hi.zhuomian.desk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.hi.zhuomian.desk.AppTest;
import com.hi.zhuomian.desk.R;
import com.hi.zhuomian.desk.activity.IconsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AdsTest extends AppTest {
    public static class Events {
        int adClosed;
        int dialogClosed;

        @Subscribe
        public void on(AdCloseEvent event) {
            adClosed++;
        }

        @Subscribe
        public void on(AdDialogCloseEvent event) {
            dialogClosed++;
        }
    }

    private final Events events = new Events();

    @Before
    public void listen() {
        EventBus.getDefault().register(events);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(events);
    }

    private ViewGroup bannerOfAnAdPage() {
        // IconsActivity serves as the ad-hosting page; idle lets the banner and full-screen video
        // requests finish.
        IconsActivity page = start(IconsActivity.class, new Intent().putExtra("data", makeWork("ad")));
        idle();
        return page.findViewById(R.id.ad_container);
    }

    @Test
    public void adPageShowsTheBannerAndCountsTheFullScreenVideo() {
        ViewGroup banner = bannerOfAnAdPage();
        assertEquals(1, banner.getChildCount());
        assertTrue(findText(banner, "广告") != null);
        assertEquals(1, AdConfig.fullVideoLoadCount);
        assertEquals(1, events.dialogClosed);
        assertFalse(((AdActivity) banner.getContext()).adPending);

        // The expected counts show the load counter cycling: 1 after the first call, 0 after the
        // seventh and 1 again after the eighth. Meanwhile dialogClosed rises by one with each
        // call.
        for (int call = 2; call <= 7; call++) AdManager.getInstance().showFullScreenVideoCounted();
        assertEquals(7, events.dialogClosed);
        assertEquals(0, AdConfig.fullVideoLoadCount);
        AdManager.getInstance().showFullScreenVideoCounted();
        idle();
        assertEquals(8, events.dialogClosed);
        assertEquals(1, AdConfig.fullVideoLoadCount);
    }

    private void tapCategory(View home) {
        home.findViewById(R.id.tv_game).performClick();
        idle();
    }

    @Test
    public void secondCreateShowsTheInterstitialFirstUnlessAdsAreOff() {
        // Storage is granted so the home tab can create works.
        grantStorage();
        View home = tab(0, com.hi.zhuomian.desk.fragment.HomeFragment.class);
        tapCategory(home);
        // The first category tap shows no interstitial, so no AdCloseEvent has been posted yet;
        // only the create dialog shows.
        assertEquals(0, events.adClosed);
        dialog().dismiss();

        tapCategory(home);
        // The second tap shows the full-screen video first; its close is counted once, and the
        // create dialog follows.
        assertEquals(1, events.adClosed);
        assertEquals(1, AdConfig.fullVideoShowCount);
        assertTrue(dialog().isShowing());
        assertTrue(findText(dialog().getWindow().getDecorView(), "新建作品") != null);
        dialog().dismiss();

        // With ads disabled, the third tap goes straight to the dialog and the close count stays
        // at 1.
        AdConfig.adsDisabled = true;
        tapCategory(home);
        assertEquals(1, events.adClosed);
        assertTrue(dialog().isShowing());
    }

    @Test
    public void dislikeListsLeafWordsAndEmptiesTheBanner() {
        ViewGroup banner = bannerOfAnAdPage();
        // The banner's "×" view opens the dislike dialog.
        View close = findText(banner, "×");
        close.performClick();
        idle();
        ListView words = dialog().findViewById(R.id.lv_dislike_custom);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < words.getAdapter().getCount(); i++) {
            names.append(((FilterWord) words.getAdapter().getItem(i)).getName()).append(' ');
        }
        // Only the leaf filter words are listed, in order, each followed by a space.
        assertEquals("不感兴趣 低俗 虚假 看过了 ", names.toString());
        // Picking a word must empty the banner container and dismiss the dialog.
        words.performItemClick(null, 1, 1);
        assertEquals(0, banner.getChildCount());
        assertTrue(!dialog().isShowing());
    }
}
