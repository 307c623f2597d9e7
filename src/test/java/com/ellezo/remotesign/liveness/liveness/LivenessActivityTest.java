/*
 * Checks that LivenessActivity finishes at once with the outcome of the liveness detector. When a
 * passing result is queued with setNextResult, it answers RESULT_OK with a success message. When
 * the test queues nothing, it answers RESULT_CANCELED with a failure message.
 */
package com.ellezo.remotesign.liveness.liveness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cysato.taimengbao.AppTestCase;
import com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectionFrames;

import org.junit.Test;

public class LivenessActivityTest extends AppTestCase {

    @Test
    public void passedCheckAnswersOk() {
        LivenessDetectionFrames frames = new LivenessDetectionFrames();
        // The passing result carries one byte of verification data.
        frames.verificationData = new byte[]{9};
        LivenessDetectionMainActivity.setNextResult(frames);
        // LaunchSignActivity starts it for a result with a plain intent
        LivenessActivity activity = start(LivenessActivity.class, new Intent());

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("第三方活体检测成功", shadowOf(activity).getResultIntent().getStringExtra("message"));
    }

    @Test
    public void failedCheckAnswersCanceled() {
        // With no result queued, the check ends as a failure.
        LivenessActivity activity = start(LivenessActivity.class, new Intent());

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals("检测失败", shadowOf(activity).getResultIntent().getStringExtra("message"));
    }
}
