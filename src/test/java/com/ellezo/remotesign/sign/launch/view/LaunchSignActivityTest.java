/*
 * Covers the sign launch screen. The form is filled from card-photo results, the location and
 * typed fields. The start button sets off a chain of login, face upload, submission and a rule
 * request, and the server's answers decide which screen opens next or which error is shown. The
 * static helpers are shared with the car, photo and video test classes: the launch intent, the
 * dialog text, multipart part reading, waiting for requests and the sign-chain answers. Answers
 * are registered on the server before the screen acts. Child-screen results are fed back by hand
 * through receiveResult with the intent the screen started.
 */
package com.ellezo.remotesign.sign.launch.view;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.cysato.taimengbao.AppTestCase;
import com.ellezo.opencvface.opencv.FdActivity;
import com.ellezo.remotesign.R;
import com.ellezo.remotesign.liveness.liveness.LivenessActivity;
import com.ellezo.remotesign.sign.autosign.AutoSignActivity;
import com.ellezo.remotesign.sign.photo.TakePhotoAvtivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

public class LaunchSignActivityTest extends AppTestCase {

    /**
     * An 18-character ID number that passes the screen's format check. The short-ID test uses a
     * ten-character one to fail it.
     */
    public static final String ID_NO = "310101199001011234";

    /**
     * Clears the queued location after each test so a location set here does not carry into the
     * next test.
     */
    @After
    public void noLocation() {
        LocationClient.setNextLocation(null);
    }

    /** The intent SplashActivity sends once the sign field is known. */
    public static Intent launchIntent(String field) {
        // The sign field lists which form modules the screen shows. In these tests "1,3" hides the
        // installment module, while "3,4" shows an installment picker.
        return new Intent().putExtra("assurerNo", "AS9").putExtra("launch_bank", "ICBC01")
                .putExtra("launch_orderno", "ORD1").putExtra("launch_regfrom", "hr")
                .putExtra("launch_businesstype", 2).putExtra("launch_usertype", 1)
                .putExtra("launch_sign_field", field);
    }

    public static String errorText() {
        // Reads the message view of the most recently shown dialog. Callers use it after a refusal
        // to get the text the user saw.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_error_dialog_msg)).getText().toString();
    }

    /** Opens the screen at a known place with both ID card sides photographed and the loan amount typed. */
    LaunchSignActivity readyToSign(String idNo) {
        // The location is queued before start because the screen reads it while starting, and the
        // assertion after start expects its address in the label.
        BDLocation location = new BDLocation();
        location.setAddrStr("上海市浦东新区世纪大道1号");
        LocationClient.setNextLocation(location);
        LaunchSignActivity activity = start(LaunchSignActivity.class, launchIntent("1,3"));
        assertEquals("上海市浦东新区世纪大道1号", ((TextView) activity.findViewById(R.id.tv_launchsign_location)).getText().toString());
        takePhoto(activity, R.id.rl_signlaunch_takephoto_front, true, idNo);
        takePhoto(activity, R.id.rl_signlaunch_takephoto_back, false, idNo);
        ((EditText) activity.findViewById(R.id.et_signlaunch_loanmount)).setText("100000.");
        return activity;
    }

    /** Taps a card side; the photo screen hands back what TakePhotoAvtivity returns after its OCR upload. */
    private void takePhoto(LaunchSignActivity activity, int viewId, boolean front, String idNo) {
        click(activity.findViewById(viewId));
        Intent request = nextStarted();
        assertEquals(TakePhotoAvtivity.class.getName(), request.getComponent().getClassName());
        // The photo path is a dummy, and only the URL extra is later checked in the upload.
        Intent data = new Intent().putExtra("photo_direction", front).putExtra("photo_path", "/none.jpg")
                .putExtra("photo_url", front ? "http://x/front.jpg" : "http://x/back.jpg");
        // Only the front result carries a name and ID number. The name fills the name field, and
        // the ID number is what the start button later checks and logs in with.
        if (front) {
            data.putExtra("photo_name", "张三").putExtra("photo_id", idNo);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
    }

    /** Taps start and hands back the face photo the face screen (FdActivity) took. */
    static void signWithFace(Activity activity, File dir) throws Exception {
        click(activity.findViewById(R.id.btn_launchsign_start));
        Intent face = shadowOf(activity).getNextStartedActivity();
        assertEquals(FdActivity.class.getName(), face.getComponent().getClassName());
        // The face screen is expected to be opened with camera index 99.
        assertEquals(99, face.getIntExtra("FDCameraIndex", 0));
        File photo = new File(dir, "FACE_1.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The face screen answers with result code 157 rather than RESULT_OK, and the photo path
        // travels in the facepath extra.
        shadowOf(activity).receiveResult(face, 157, new Intent().putExtra("facepath", photo.getPath()));
    }

    /** The value of a text part of a multipart body. */
    public static String part(String body, String name) {
        // Example for "loanAmount": it finds the part header holding name="loanAmount", jumps past
        // the blank line that ends its headers (4 characters for CRLFCRLF), and reads up to the
        // next CRLF followed by "--" boundary.
        int at = body.indexOf("\r\n\r\n", body.indexOf("name=\"" + name + "\"")) + 4;
        return body.substring(at, body.indexOf("\r\n--", at));
    }

    /** Waits (5 s at most) for one more request to the path than the run had seen, running the main looper meanwhile. */
    public static void awaitNext(standin.ServerStandIn server, String path, long seen) throws Exception {
        // The first loop polls every 20 ms until the path's count passes seen or 5 s have gone. It
        // does not fail on timeout; the caller's later assertions do.
        long end = System.currentTimeMillis() + 5000;
        while (count(server, path) <= seen && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the request arrives, this gives about 300 ms of real time and 1 s of looper time,
        // so response callbacks such as dialogs or started activities run before the caller looks.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static long count(standin.ServerStandIn server, String path) {
        // Matches on the encoded path only and counts every request of the run. That is why
        // callers pass the count they had already seen.
        return server.requests().stream().filter(r -> r.getRequestUrl().encodedPath().equals(path)).count();
    }

    /** The server answers login, face upload and submission; the submission carries the sign status. */
    public static void putSignChain(standin.ServerStandIn server, String signRuleVo) {
        // The token from login must come back as a Bearer header on the upload. All three answers
        // carry signOn S100, which the submission and the next screens' extras are checked
        // against.
        server.putBody("/client/doNewLogin", 200, "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"token\":\"tk1\"}}");
        server.putBody("/report/uploadAppNewSignImg", 200, "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"signOn\":\"S100\"}}");
        // signRuleVo is spliced in as raw JSON, so callers pass an object literal. In these tests
        // its signStatus picks the outcome once the rule request is done: "0" goes on to liveness
        // or automatic signing, "3" shows the no-agent message, and "1" places a video call.
        // wyOperatorId is the account the video call is placed to.
        server.putBody("/report/NewdirectSign", 200, "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"signOn\":\"S100\","
                + "\"signRuleVo\":" + signRuleVo + ",\"socketClinetInfo\":{\"operatorId\":\"7\",\"wyOperatorId\":\"2_agent7\"}}}");
    }

    @Test
    public void fillsTheFormSignsInUploadsFaceAndOpensLivenessThenAutoSign() throws Exception {
        putSignChain(server, "{\"signStatus\":\"0\",\"canAuto\":true,\"times\":\"60\"}");
        server.putBody("/client/getNewRule", 200, "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"inVivo\":\"1\",\"vivoType\":\"1\"}}");
        LaunchSignActivity activity = readyToSign(ID_NO);
        assertEquals("张三", ((EditText) activity.findViewById(R.id.et_signlaunch_name)).getText().toString());
        assertTrue(activity.findViewById(R.id.btn_launchsign_start).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_moudle_intent_installment).getVisibility());

        signWithFace(activity, app.getCacheDir());

        // Login uses the ID number from the front-card result as both account and password, with
        // accountType 3 and the assurer number from the launch intent.
        JSONObject login = JSONObject.parseObject(awaitRequest("/client/doNewLogin").getBody().readUtf8());
        assertEquals(ID_NO, login.getString("account"));
        assertEquals(ID_NO, login.getString("password"));
        assertEquals("AS9", login.getString("assurerno"));
        assertEquals(3, login.getIntValue("accountType"));
        // The upload is multipart: the face file goes in the img part under its own file name, and
        // the form values go in text parts.
        RecordedRequest upload = awaitRequest("/report/uploadAppNewSignImg");
        assertEquals("Bearer tk1", upload.getHeader("Authorization"));
        String parts = upload.getBody().readUtf8();
        assertTrue(parts.contains("name=\"img\"; filename=\"FACE_1.jpg\""));
        assertEquals("张三", part(parts, "clientName"));
        // without the deal-amount module the loan amount is the typed amount, its trailing dot dropped
        assertEquals("100000", part(parts, "loanAmount"));
        assertEquals("http://x/front.jpg", part(parts, "idCardFront"));
        assertEquals("上海市浦东新区世纪大道1号", part(parts, "site"));
        assertEquals("S100", JSONObject.parseObject(awaitRequest("/report/NewdirectSign").getBody().readUtf8()).getString("signOn"));
        // the rule request's body is a String, which the Gson converter sends as a JSON string
        assertEquals("\"{\\\"bankCode\\\":\\\"ICBC01\\\"}\"", awaitRequest("/client/getNewRule").getBody().readUtf8());

        Intent liveness = nextStarted();
        assertEquals(LivenessActivity.class.getName(), liveness.getComponent().getClassName());
        // After liveness passes, the screen opens AutoSignActivity with the sign number and bank
        // code, and with its camera flag set to false.
        shadowOf(activity).receiveResult(liveness, Activity.RESULT_OK, new Intent());
        Intent auto = nextStarted();
        assertEquals(AutoSignActivity.class.getName(), auto.getComponent().getClassName());
        assertEquals("S100", auto.getStringExtra("autosign_signon"));
        assertEquals("ICBC01", auto.getStringExtra("autosign_bankcode"));
        assertFalse(auto.getBooleanExtra("autosign_camera", true));
    }

    @Test
    public void shortIdNumberIsRefused() {
        // A ten-character ID number fails the format check, so the dialog shows and no screen is
        // started.
        LaunchSignActivity activity = readyToSign("3101011990");
        click(activity.findViewById(R.id.btn_launchsign_start));
        assertEquals("身份证号码格式不正确", errorText());
        assertNull(nextStarted());
    }

    @Test
    public void buttonWaitsForEveryModuleAndALocation() {
        LaunchSignActivity activity = start(LaunchSignActivity.class, launchIntent("3,4"));
        // no location came back
        assertEquals("定位失败", ((TextView) activity.findViewById(R.id.tv_launchsign_location)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_signlaunch_loanmount)).setText("5000");
        click(activity.findViewById(R.id.tv_signlaunch_installment_select));
        idle();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.et_installments_input)).setText("24");
        click(pop.getContentView().findViewById(R.id.tv_installment_confirm));
        assertEquals("24", ((TextView) activity.findViewById(R.id.tv_signlaunch_installment_select)).getText().toString());
        // With the amount and installments filled, the button still stays disabled because no
        // location has arrived.
        assertFalse(activity.findViewById(R.id.btn_launchsign_start).isEnabled());

        BDLocation location = new BDLocation();
        location.setAddrStr("杭州市");
        LocationClient.setNextLocation(location);
        // Tapping the location label asks for a location again and picks up the one just queued.
        click(activity.findViewById(R.id.tv_launchsign_location));
        idle();
        assertTrue(activity.findViewById(R.id.btn_launchsign_start).isEnabled());
        // a loan amount starting with "." is cleared
        ((EditText) activity.findViewById(R.id.et_signlaunch_loanmount)).setText(".5");
        // Clearing the amount disables the button again.
        assertFalse(activity.findViewById(R.id.btn_launchsign_start).isEnabled());
    }

    @Test
    public void refusalsOnTheWayShowTheServersMessage() throws Exception {
        server.putBody("/client/doNewLogin", 200, "{\"code\":\"1\",\"msg\":\"账号已停用\",\"data\":null}");
        signWithFace(readyToSign(ID_NO), app.getCacheDir());
        awaitRequest("/client/doNewLogin");
        assertEquals("账号已停用", errorText());
        // After the login refusal the chain stops, so no upload arrives within 100 ms.
        assertNull(server.awaitRequest("/report/uploadAppNewSignImg", 100));

        // The successful login answer registered here replaces the refusing one. This second run
        // reaches the rule request, and status "3" makes the screen report no free agent.
        putSignChain(server, "{\"signStatus\":\"3\",\"canAuto\":false}");
        server.putBody("/client/getNewRule", 200, "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"inVivo\":\"0\"}}");
        signWithFace(readyToSign(ID_NO), app.getCacheDir());
        // The wait looks for a first rule request, since the first run stopped at login. The third
        // run waits for a second one.
        awaitNext(server, "/client/getNewRule", 0);
        assertEquals("当前客户经理无坐席，请稍后发起面签！", errorText());

        // liveness that fails closes the sign dialog with the failure message
        putSignChain(server, "{\"signStatus\":\"0\",\"canAuto\":true}");
        server.putBody("/client/getNewRule", 200, "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"inVivo\":\"1\",\"vivoType\":\"1\"}}");
        LaunchSignActivity activity = readyToSign(ID_NO);
        signWithFace(activity, app.getCacheDir());
        awaitNext(server, "/client/getNewRule", 1);
        Intent liveness = nextStarted();
        // The screen shows its own failure text rather than the message extra that the liveness
        // screen returned.
        shadowOf(activity).receiveResult(liveness, Activity.RESULT_CANCELED, new Intent().putExtra("message", "检测失败"));
        assertEquals("活体检测失败，请重试", errorText());
    }

    @Test
    public void uploadAnswerWithoutDataShowsAnError() throws Exception {
        putSignChain(server, "{\"signStatus\":\"1\",\"canAuto\":false}");
        // Code "0" with null data still counts as a failed upload, so the dialog shows the busy
        // text and the submission is never sent.
        server.putBody("/report/uploadAppNewSignImg", 200, "{\"code\":\"0\",\"msg\":\"\",\"data\":null}");
        signWithFace(readyToSign(ID_NO), app.getCacheDir());
        awaitRequest("/report/uploadAppNewSignImg");
        assertEquals("当前服务繁忙，请稍后再试", errorText());
        assertNull(server.awaitRequest("/report/NewdirectSign", 100));
    }

    @Test
    public void signRuleChoosesTheLivenessCheck() throws Exception {
        putSignChain(server, "{\"signStatus\":\"0\",\"canAuto\":true}");
        server.putBody("/client/getNewRule", 200, "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"inVivo\":\"1\",\"vivoType\":\"2\"}}");
        signWithFace(readyToSign(ID_NO), app.getCacheDir());
        awaitNext(server, "/client/getNewRule", 0);
        Intent alive = nextStarted();
        // vivoType "2" opens AliveActivity with motion sequence 0 to 3 and a timeout of 10.
        // vivoType "1" opened LivenessActivity in the main test.
        assertEquals(com.detect.ui.AliveActivity.class.getName(), alive.getComponent().getClassName());
        assertEquals("[0, 1, 2, 3]", java.util.Arrays.toString(alive.getIntArrayExtra("extra_sequences")));
        assertEquals(10, alive.getIntExtra("extra_motion_timeout", 0));

        // no liveness needed: straight to the automatic sign
        server.putBody("/client/getNewRule", 200, "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"inVivo\":\"0\"}}");
        signWithFace(readyToSign(ID_NO), app.getCacheDir());
        // The count to pass is 1 because the first run in this test already made one rule request.
        awaitNext(server, "/client/getNewRule", 1);
        assertEquals(AutoSignActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
