/*
 * Drives the video auto-sign screen. After the preview surface exists, the begin tap fetches the
 * question list for the sign number and bank code. One next button then steps through the
 * questions, starts and stops recording, and finally uploads the clip and saves the result. After
 * that it opens SignSuccessActivity. Other tests check two more cases: a refused question request
 * shows the server's message, and begin sends nothing until the requested phone-state permission
 * is granted.
 */
package com.ellezo.remotesign.sign.autosign;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysato.taimengbao.AppTestCase;
import com.ellezo.remotesign.R;
import com.ellezo.remotesign.sign.SignSuccessActivity;
import com.ellezo.remotesign.sign.launch.view.LaunchSignActivityTest;
import com.ellezo.remotesign.utils.FileUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import okhttp3.mockwebserver.RecordedRequest;

public class AutoSignActivityTest extends AppTestCase {

    /**
     * Two questions; the screen shows them one at a time before the recording step.
     */
    private static final String QUESTIONS = "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"signQuestionList\":"
            + "[{\"questionText\":\"您是否本人办理贷款？\"},{\"questionText\":\"您是否了解还款计划？\"}]}}";

    /** The intent LaunchSignActivity.beginAutoSign sends. */
    private static Intent autoSignIntent() {
        // The three extras are sign number S100, the bank code, and autosign_camera set to false.
        return new Intent().putExtra("autosign_signon", "S100").putExtra("autosign_bankcode", "ICBC01")
                .putExtra("autosign_camera", false);
    }

    private static String text(AutoSignActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void answersTheQuestionsOnVideoUploadsItAndOpensSuccess() throws Exception {
        server.putBody("/report/getNewQuerySignQuestion", 200, QUESTIONS);
        server.putBody("/report/uploadAppNewSignVideo", 200, "{\"code\":\"0\",\"msg\":\"\",\"data\":null}");
        server.putBody("/report/saveAutoSignResult", 200, "{\"code\":\"0\",\"msg\":\"\",\"data\":null}");
        // the phone's storage is there, and the recorded clip plays back as 3 s of video
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Any source the player opens reports a 3000 ms duration.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        AutoSignActivity activity = start(AutoSignActivity.class, autoSignIntent());
        // the system creates the preview surface; camera and recorder follow 200 ms later
        activity.surfaceCreated(null);
        // Idling 300 ms carries the looper past the 200 ms delay, so camera and recorder are set
        // up before begin is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // The clock is read before begin and after the question request, bracketing the second
        // used in the clip's file name.
        long from = System.currentTimeMillis();
        click(activity.findViewById(R.id.rl_autosign_begin));
        JSONObject ask = JSONObject.parseObject(awaitRequest("/report/getNewQuerySignQuestion").getBody().readUtf8());
        long to = System.currentTimeMillis();
        assertEquals("S100", ask.getString("signOn"));
        assertEquals("ICBC01", ask.getString("bankCode"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_autosign_signing).getVisibility());
        assertEquals("您是否本人办理贷款？", text(activity, R.id.tv_autosign_question));

        // Taps on this one button move through the steps. The first shows question two, and the
        // second shows the end prompt. The third starts recording, and its label reads "结束录音". The
        // fourth stops recording, relabels it "完成签约" and shows replay and redo. The sixth tap
        // submits.
        View next = activity.findViewById(R.id.tv_autosign_next);
        click(next);
        assertEquals("您是否了解还款计划？", text(activity, R.id.tv_autosign_question));
        click(next);
        assertEquals("问题播报完毕，请点击开始录音回答", text(activity, R.id.tv_autosign_question));
        click(next);
        assertEquals("结束录音", text(activity, R.id.tv_autosign_next));
        click(next);
        assertEquals("完成签约", text(activity, R.id.tv_autosign_next));
        assertEquals("重新签约", text(activity, R.id.tv_autosign_end));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_autosign_play).getVisibility());

        // the recorder wrote its clip under the name of the second the questions came
        File dir = new File(FileUtils.getVideoFilePath(app, "")).getParentFile();
        // A 4-byte file is written for each second between the two clock readings, so a file
        // exists whatever second the name used. If both readings fall in the same second, only one
        // file is made.
        for (long t = from / 1000; t <= to / 1000; t++) {
            String name = "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(t * 1000)) + ".mp4";
            Files.write(new File(dir, name).toPath(), new byte[]{0, 0, 0, 24});
        }
        click(next);
        RecordedRequest upload = awaitRequest("/report/uploadAppNewSignVideo");
        String parts = upload.getBody().readUtf8();
        assertEquals("S100", LaunchSignActivityTest.part(parts, "signOn"));
        // The clip goes in a multipart part named "video" whose file name starts with VID_.
        assertTrue(parts.contains("name=\"video\"; filename=\"VID_"));
        LaunchSignActivityTest.awaitNext(server, "/report/saveAutoSignResult", 0);
        JSONObject saved = JSONObject.parseObject(server.awaitRequest("/report/saveAutoSignResult", 0).getBody().readUtf8());
        assertEquals("2", saved.getString("status"));
        JSONArray questions = saved.getJSONArray("questionList");
        assertEquals(2, questions.size());
        // Both questions are saved, and the second has result 1.
        assertEquals(1, questions.getJSONObject(1).getIntValue("result"));

        Intent success = nextStarted();
        assertEquals(SignSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("S100", success.getStringExtra("autosign_signon"));
        // The screen finishes once it has opened the success screen with the sign number.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void questionRefusalShowsTheMessage() throws Exception {
        server.putBody("/report/getNewQuerySignQuestion", 200, "{\"code\":\"2\",\"msg\":\"签约编号无效\",\"data\":null}");
        AutoSignActivity activity = start(AutoSignActivity.class, autoSignIntent());
        click(activity.findViewById(R.id.rl_autosign_begin));
        awaitRequest("/report/getNewQuerySignQuestion");
        assertEquals("签约编号无效", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_error_dialog_msg)).getText().toString());
        // The begin area stays visible, so the screen has not moved on to the questions.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_autosign_begin).getVisibility());
    }

    @Test
    public void startsOnlyOnceAskedPermissionsAreGranted() throws Exception {
        server.putBody("/report/getNewQuerySignQuestion", 200, QUESTIONS);
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        AutoSignActivity activity = start(AutoSignActivity.class, autoSignIntent());
        // With the phone-state permission denied, starting the screen requests permissions with
        // code 10001.
        assertEquals(10001, shadowOf(activity).getLastRequestedPermission().requestCode);
        click(activity.findViewById(R.id.rl_autosign_begin));
        // Begin does nothing while the permission is missing.
        assertEquals(0, server.requests().size());

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Robolectric does not answer permission requests, so the grant is recorded on the app and
        // the callback is called by hand with the same code.
        activity.onRequestPermissionsResult(10001, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        click(activity.findViewById(R.id.rl_autosign_begin));
        awaitRequest("/report/getNewQuerySignQuestion");
        assertEquals("您是否本人办理贷款？", text(activity, R.id.tv_autosign_question));
    }
}
