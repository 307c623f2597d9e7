/*
 * Opens the share screen and taps submit to show the "share" dialog fragment. Sharing to WeChat
 * with no client installed must end in a toast starting with "失败", and the close icon must then
 * remove the fragment from the fragment manager.
 */
package com.cysato.taimengbao.activity;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ShareImageActivityTest extends AppTestCase {

    @Test
    public void sharesTheScreenshotAndReportsTheMissingApp() {
        ShareImageActivity activity = start(ShareImageActivity.class);
        click(activity.findViewById(R.id.tv_submit));
        idle();
        DialogFragment share = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("share");
        assertTrue(share.getDialog().isShowing());

        // no WeChat on this device: the share SDK answers through its error callback
        click(share.getDialog().findViewById(R.id.iv_share_wechat));
        idle();
        // The toast is matched only by its prefix, so the error detail after it may vary.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("失败"));
        click(share.getDialog().findViewById(R.id.iv_finish));
        idle();
        // Closing removes the fragment, not just its dialog, so the tag lookup returns null.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("share"));
    }
}
