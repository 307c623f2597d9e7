/*
 * Covers the video-sign path. The launch screen with sign field "3" goes through the face photo
 * and the sign chain with status "1", which makes it fetch a call token and place a video call;
 * the call's answer is queued on AVChatController. The tests then raise call events through
 * AVChatManager (call established, callee busy, control command, user leave, hang-up) and check
 * which screen opens or which message the error dialog shows. After each test the queued location
 * and call answer are cleared and a QuitMessage is posted on the default EventBus.
 */
package com.ellezo.remotesign.sign.videosign;

import static com.cysato.taimengbao.Touch.click;
import static com.ellezo.remotesign.sign.launch.view.LaunchSignActivityTest.ID_NO;
import static com.ellezo.remotesign.sign.launch.view.LaunchSignActivityTest.awaitNext;
import static com.ellezo.remotesign.sign.launch.view.LaunchSignActivityTest.errorText;
import static com.ellezo.remotesign.sign.launch.view.LaunchSignActivityTest.launchIntent;
import static com.ellezo.remotesign.sign.launch.view.LaunchSignActivityTest.putSignChain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.cysato.taimengbao.AppTestCase;
import com.ellezo.opencvface.opencv.FdActivity;
import com.ellezo.remotesign.R;
import com.ellezo.remotesign.message.QuitMessage;
import com.ellezo.remotesign.sign.SignSuccessActivity;
import com.ellezo.remotesign.sign.launch.view.LaunchSignActivity;
import com.netease.nim.avchatkit.controll.AVChatController;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class VideoSignActivityTest extends AppTestCase {

    @After
    public void endCall() {
        LocationClient.setNextLocation(null);
        AVChatController.setNextCallAnswer(null);
        EventBus.getDefault().post(new QuitMessage());
    }

    /** Runs the launch screen (sign field "3") up to the video call the server's sign status "1" asks for. */
    private LaunchSignActivity callAgent() throws Exception {
        // Reads the number of token requests seen so far, so the wait below looks for one more
        // than earlier runs in the same test made.
        long seen = count("/client/getNimToken");
        putSignChain(server, "{\"signStatus\":\"1\",\"canAuto\":false,\"times\":\"60\"}");
        // inVivo "0" skips liveness, so the status "1" path goes straight to the call.
        server.putBody("/client/getNewRule", 200, "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"inVivo\":\"0\"}}");
        server.putBody("/client/getNimToken", 200, "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"account\":\"nim_c1\",\"token\":\"nt\"}}");
        BDLocation location = new BDLocation();
        location.setAddrStr("上海市");
        LocationClient.setNextLocation(location);
        LaunchSignActivity launch = start(LaunchSignActivity.class, launchIntent("3"));
        ((EditText) launch.findViewById(R.id.et_signlaunch_idno)).setText(ID_NO);
        ((EditText) launch.findViewById(R.id.et_signlaunch_loanmount)).setText("8000");
        click(launch.findViewById(R.id.btn_launchsign_start));
        Intent face = nextStarted();
        assertEquals(FdActivity.class.getName(), face.getComponent().getClassName());
        File photo = new File(app.getCacheDir(), "FACE_2.jpg");
        Files.write(photo.toPath(), new byte[]{1});
        // Same face result as in LaunchSignActivityTest: code 157 with the photo path in facepath.
        shadowOf(launch).receiveResult(face, 157, new Intent().putExtra("facepath", photo.getPath()));
        awaitNext(server, "/client/getNimToken", seen);
        return launch;
    }


    @Test
    public void agentAnswersSignsAndTheSuccessScreenOpens() throws Exception {
        // Call id 88 must match the id of the control event below. The account matches the
        // wyOperatorId in the submission answer.
        AVChatController.setNextCallAnswer(new AVChatData(88, "2_agent7"));
        callAgent();
        AVChatManager.getInstance().reportCallEstablished();
        idle();

        Intent intent = nextStarted();
        assertEquals(VideoSignActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2_agent7", intent.getStringExtra("call_account"));
        assertEquals("S100", intent.getStringExtra("autosign_signon"));
        VideoSignActivity video = start(VideoSignActivity.class, intent);
        // The small preview holder is expected to hold exactly one child view once the video
        // screen has started.
        assertEquals(1, ((android.view.ViewGroup) video.findViewById(R.id.small_size_preview)).getChildCount());

        // the agent ends the call as signed (custom command 102)
        AVChatManager.getInstance().reportControl(new AVChatControlEvent(88, (byte) 102));
        idle();
        Intent success = nextStarted();
        assertEquals(SignSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("S100", success.getStringExtra("autosign_signon"));
        // Besides opening the success screen with the sign number, the video screen finishes
        // itself.
        assertTrue(video.isFinishing());
    }

    @Test
    public void busyAgentOrFailedCallOrLeavingAgentEndTheSign() throws Exception {
        AVChatController.setNextCallAnswer(new AVChatData(89, "2_agent7"));
        LaunchSignActivity launch = callAgent();
        // A busy acknowledgement for call 89 ends the sign with the busy-agent message.
        AVChatManager.getInstance().reportCalleeAck(new AVChatCalleeAckEvent(AVChatEventType.CALLEE_ACK_BUSY, 89));
        assertEquals("当前客户经理繁忙，请稍后发起面签！", errorText());

        // no call could be placed
        callAgent();
        // No new answer was queued with setNextCallAnswer before this run, and the screen shows
        // the busy-service text.
        idle();
        assertEquals("当前服务繁忙，请稍后再试", errorText());

        // the agent leaves during the video
        AVChatController.setNextCallAnswer(new AVChatData(90, "2_agent7"));
        callAgent();
        AVChatManager.getInstance().reportCallEstablished();
        idle();
        VideoSignActivity video = start(VideoSignActivity.class, nextStarted());
        // The agent's account leaving shows the disconnected message, and confirming that dialog
        // finishes the video screen.
        AVChatManager.getInstance().reportUserLeave("2_agent7", 0);
        assertEquals("视频连接已断开", errorText());
        idle();
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_error_dialog_OK));
        assertTrue(video.isFinishing());
    }

    @Test
    public void aHangUpOfAnotherCallLeavesTheVideoOn() throws Exception {
        AVChatController.setNextCallAnswer(new AVChatData(91, "2_agent7"));
        callAgent();
        AVChatManager.getInstance().reportCallEstablished();
        idle();
        start(VideoSignActivity.class, nextStarted());
        // A hang-up for call id 55, which is not the current call, must not raise any error
        // dialog. The hang-up for 91 below does.
        AVChatManager.getInstance().reportHangUp(new AVChatCommonEvent(55));
        idle();
        // Counts only the shown dialogs that have the error message view, so other dialogs do not
        // affect the check.
        assertEquals(0, org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.tv_error_dialog_msg) != null).count());

        AVChatManager.getInstance().reportHangUp(new AVChatCommonEvent(91));
        idle();
        assertEquals("视频连接已断开", errorText());
    }
}
