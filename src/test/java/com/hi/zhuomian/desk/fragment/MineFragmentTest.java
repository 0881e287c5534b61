/*
 * Robolectric tests for the mine tab, tab 2, whose four rows open feedback, privacy policy, about
 * us and user agreement, in that order. rows() shows the tab and checks its title. open() clicks a
 * row and starts the activity that click queued on the main activity, so the row indexes used here
 * are tied to the adapter's order.
 */
package com.hi.zhuomian.desk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hi.zhuomian.desk.AppTest;
import com.hi.zhuomian.desk.R;
import com.hi.zhuomian.desk.activity.AboutUsActivity;
import com.hi.zhuomian.desk.activity.FeedbackActivity;
import com.hi.zhuomian.desk.activity.PrivacyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MineFragmentTest extends AppTest {
    private RecyclerView rows() {
        View page = tab(2, MineFragment.class);
        assertEquals("我的", title(page));
        return page.findViewById(R.id.recycler_mine);
    }

    private Activity open(int row) {
        item(rows(), row).performClick();
        return startNext(main);
    }

    @Test
    public void showsFourRowsWithTheLastDividerHidden() {
        RecyclerView rows = rows();
        // The icon each row is expected to show, in adapter order.
        int[] icons = {R.mipmap.ic_mine_feedback, R.mipmap.ic_mine_privacy_policy, R.mipmap.ic_mine_about_us,
                R.mipmap.ic_mine_user_agreement};
        assertEquals(4, rows.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            View row = item(rows, i);
            ImageView image = row.findViewById(R.id.iv_item_mine);
            assertEquals(icons[i], shadowOf(image.getDrawable()).getCreatedFromResId());
            // Only the last row, index 3, hides its divider, and it uses INVISIBLE, which keeps
            // the divider's space.
            assertEquals(i == 3 ? View.INVISIBLE : View.VISIBLE, row.findViewById(R.id.v_item_mine).getVisibility());
        }
    }

    @Test
    public void feedbackSubmitsAndGoesBack() {
        Activity feedback = open(0);
        assertEquals(FeedbackActivity.class, feedback.getClass());
        // Submitting shows a thank-you toast and finishes the screen without requiring any input.
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("谢谢您的宝贵意见~", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());

        Activity again = open(0);
        // The back item in the QMUI top bar also finishes the screen.
        again.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void aboutUsShowsTheVersion() {
        Activity about = open(2);
        assertEquals(AboutUsActivity.class, about.getClass());
        assertEquals("关于我们", title(about.getWindow().getDecorView()));
        // The version label is expected to read exactly V1.2.
        assertEquals("V1.2", ((TextView) about.findViewById(R.id.tv_version)).getText());
    }

    @Test
    public void privacyPolicyAndUserAgreement() {
        Activity privacy = open(1);
        assertEquals(PrivacyActivity.class, privacy.getClass());
        assertEquals("隐私政策", title(privacy.getWindow().getDecorView()));
        assertEquals(privacy.getString(R.string.privacy_content), ((TextView) privacy.findViewById(R.id.tv_content)).getText());

        // Row 3 opens a screen with the same tv_content view, which shows agreement_content under
        // its own title.
        Activity agreement = open(3);
        assertEquals("用户协议", title(agreement.getWindow().getDecorView()));
        assertEquals(agreement.getString(R.string.agreement_content), ((TextView) agreement.findViewById(R.id.tv_content)).getText());
    }
}
