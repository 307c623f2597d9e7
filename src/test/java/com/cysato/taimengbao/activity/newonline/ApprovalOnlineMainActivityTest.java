/*
 * Tests the online approval hub, which shows two paged stages of tiles with count badges and
 * routes tile taps to list screens. The hub helper stubs the first stage's counts and waits for
 * them to load. Badges follow these rules: a zero or empty count hides the badge, and large counts
 * (120, 150) show dots instead of the number. Choosing the second tab loads that stage's counts.
 * Some of its tiles need a device location and show a relocate dialog until the location client
 * returns one.
 */
package com.cysato.taimengbao.activity.newonline;

import static com.cysato.taimengbao.Touch.withText;
import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.completeinformation.CompInfoApprovalingActivity;
import com.cysato.taimengbao.activity.newonline.completeinformation.CompInfoRefusedActivity;
import com.cysato.taimengbao.activity.newonline.newapproval.UserTypesActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ApprovalOnlineMainActivityTest extends AppTestCase {

    @After
    public void noLocation() {
        // The next location is static state on LocationClient. Clearing it after each test keeps a
        // location set in one test from leaking into later tests.
        LocationClient.setNextLocation(null);
    }

    private ApprovalOnlineMainActivity hub() throws Exception {
        server.put("/approval/getApprovalCount", "{\"toSubmitListCount\":\"5\",\"approvalListCount\":\"120\","
                + "\"passListCount\":\"0\",\"backListCount\":\"\",\"fourelementsInconsistenListCount\":\"3\"}");
        ApprovalOnlineMainActivity activity = start(ApprovalOnlineMainActivity.class);
        awaitRequest("/approval/getApprovalCount");
        return activity;
    }

    /**
     * Any badge that is not visible reads as "hidden", so one string comparison covers both the
     * shown text and the hidden state.
     */
    private static String badge(View stage, int id) {
        TextView view = stage.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "hidden";
    }

    /** Draws the frames a phone draws while the pager scrolls to the chosen tab (the scroll moves on each frame). */
    private void drawFrames(Activity activity) {
        // The bitmap only serves as a drawing target. Forty frames of 20 ms each give the pager
        // 800 ms of looper time, and each draw moves the scroll one step.
        Canvas canvas = new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            activity.getWindow().getDecorView().draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void showsTheCountsAndStartsANewApplication() throws Exception {
        ApprovalOnlineMainActivity activity = hub();
        View first = activity.fristStage.getView();
        assertEquals("5", badge(first, R.id.tvNoInputCount));
        // A count of 120 is shown as three middle dots rather than as the number.
        assertEquals("···", badge(first, R.id.tvApprovaleCount));
        // A passListCount of 0 and an empty backListCount both hide their badges.
        assertEquals("hidden", badge(first, R.id.tvFinishCount));
        assertEquals("hidden", badge(first, R.id.icbc_backlist));
        assertEquals("3", badge(first, R.id.icbc_inconsistent_four_elements));

        // The unique mark arrives as a bare JSON string. The new application screen receives it as
        // userId, with type "0".
        server.put("/approval/getUniqueMark", "\"U100\"");
        click(first.findViewById(R.id.rlAdd));
        awaitRequest("/approval/getUniqueMark");
        Intent next = nextStarted();
        assertEquals(UserTypesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("U100", next.getStringExtra("userId"));
        assertEquals("0", next.getStringExtra("type"));
    }

    @Test
    public void aFailedCountShowsTheErrorAndStopsTheSpinner() throws Exception {
        // putError makes the count request fail with this message. The test checks that the
        // message is toasted, that the refresh spinner stops, and that back still finishes the
        // activity.
        server.putError("/approval/getApprovalCount", "服务繁忙");
        ApprovalOnlineMainActivity activity = start(ApprovalOnlineMainActivity.class);
        awaitRequest("/approval/getApprovalCount");
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());
        assertEquals(false, activity.refreshLayout.isRefreshing());
        click(activity.findViewById(R.id.btnBack));
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void secondStageShowsItsCountsAndItsListsNeedALocation() throws Exception {
        server.put("/onLineApply/getNewApprovalCount", "{\"toSubmitListCount\":\"2\",\"approvalListCount\":\"0\","
                + "\"passListCount\":\"150\",\"backListCount\":\"7\"}");
        ApprovalOnlineMainActivity activity = hub();
        // choosing the second tab loads its counts into the badges beside its tiles
        click((View) activity.tlStage.getTabAt(1).getCustomView().getParent());
        awaitRequest("/onLineApply/getNewApprovalCount");
        // The frames let the pager finish scrolling, so the second stage's view is ready before
        // its badges are read.
        drawFrames(activity);
        View second = activity.secondStage.getView();
        assertEquals("2", badge(second, R.id.tvNoInputCount));
        assertEquals("hidden", badge(second, R.id.tvApprovaleCount));
        // On this stage, 150 shows as three ASCII dots, unlike the middle dots on the first stage.
        assertEquals("...", badge(second, R.id.tvFinishCount));
        assertEquals("7", badge(second, R.id.tvBackCount));
        // no location yet: the list asks to locate again instead of opening
        click(second.findViewById(R.id.rlFinish));
        // No activity is started while the location is missing; a dialog is shown instead.
        assertNull(nextStarted());
        assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
        // the refused list needs none
        click(second.findViewById(R.id.rlApprovaling));
        Intent refused = nextStarted();
        assertEquals(CompInfoRefusedActivity.class.getName(), refused.getComponent().getClassName());
        // The refused tile opens its list with type "2".
        assertEquals("2", refused.getStringExtra("type"));

        BDLocation location = new BDLocation();
        location.setProvince("上海市");
        location.setCity("上海市");
        // The location is set before relocate is tapped, so the retry finds it. idle lets the
        // dialog and its result settle.
        LocationClient.setNextLocation(location);
        idle();
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新获取"));
        idle();
        click(second.findViewById(R.id.rlFinish));
        Intent passed = nextStarted();
        assertEquals(CompInfoApprovalingActivity.class.getName(), passed.getComponent().getClassName());
        // Once a location with a province and city exists, the passed tile opens its list with
        // type "3".
        assertEquals("3", passed.getStringExtra("type"));
    }
}
