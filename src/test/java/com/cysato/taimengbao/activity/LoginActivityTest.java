/*
 * Drives LoginActivity in Robolectric against the test server: it types a name and password, ticks
 * the agreement by posting two protocol notices, taps commit, and checks the /user request, the
 * screen started, the toasts and the saved login flag. The second-factor tests stub /user with a
 * needVerify value and follow each branch. "face" starts the liveness screen, whose result is
 * handed back through receiveResult; the image then goes to /files and its stored address to
 * /liveDetectionlogin. "default" shows the fingerprint dialog, or asks for the device credential
 * when the keyguard is secure. The flag in SharedPreferencesUtils stays false until the second
 * step passes, and most of these tests assert exactly that.
 */
package com.cysato.taimengbao.activity;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.fingerprint.FingerprintManager;
import android.app.KeyguardManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.ui.BDFaceLivenessActivity;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import okhttp3.mockwebserver.RecordedRequest;

public class LoginActivityTest extends AppTestCase {

    /**
     * Each call starts a fresh LoginActivity and only types into the two fields. It neither ticks
     * the agreement nor taps commit, so emptyNameAsksForIt can tap commit without posting the
     * protocol notices.
     */
    private LoginActivity fill(String name, String password) {
        LoginActivity activity = start(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.login_EditText_name)).setText(name);
        ((EditText) activity.findViewById(R.id.login_EditText_passWord)).setText(password);
        return activity;
    }

    @Test
    public void logsInAndOpensMain() throws Exception {
        // The /user body carries an empty needVerify, which takes the path with no second factor
        // and goes straight on to the main screen.
        server.addAccount("dealer", "secret").put("/user", "{\"userName\":\"dealer\",\"needVerify\":\"\","
                + "\"record\":{\"time\":1700000000000,\"address\":\"上海\"},\"userRole\":{\"roleName\":\"经理\"}}");
        LoginActivity activity = fill("dealer", "secret");
        // the agreement box is ticked only after both protocol sheets were read
        activity.onEventMainThread(new com.cysato.events.NoticeEvent("TAG_PROTOCOL"));
        activity.onEventMainThread(new com.cysato.events.NoticeEvent("TAG_PROTOCOL"));
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_user_agreements)).isChecked());

        click(activity.findViewById(R.id.login_Button_commit));
        // Blocks until the tapped commit has reached the server, so the assertions below see a
        // finished login; the request is expected to carry login=1 in its query.
        RecordedRequest request = awaitRequest("/user");

        assertEquals("1", request.getRequestUrl().queryParameter("login"));
        Intent next = nextStarted();
        assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(SharedPreferencesUtils.isLoginSuccess());
        assertEquals("dealer", SharedPreferencesUtils.init().getUserName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        server.addAccount("dealer", "secret");
        LoginActivity activity = fill("dealer", "wrong");
        activity.onEventMainThread(new com.cysato.events.NoticeEvent("TAG_PROTOCOL"));
        activity.onEventMainThread(new com.cysato.events.NoticeEvent("TAG_PROTOCOL"));
        click(activity.findViewById(R.id.login_Button_commit));
        awaitRequest("/user");

        assertEquals("密码错误,请重新输入!", ShadowToast.getTextOfLatestToast());
        // A null from nextStarted means the failed login started no screen.
        assertEquals(null, nextStarted());
    }

    @Test
    public void emptyNameAsksForIt() {
        LoginActivity activity = fill("", "secret");
        click(activity.findViewById(R.id.login_Button_commit));
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        // No recorded request proves the empty-name check runs before any network call.
        assertEquals(0, server.requests().size());
    }

    // ---- second factors: the server's needVerify asks for face, fingerprint ("default") or nothing

    private static String login(String needVerify) {
        // Builds the same /user body as the first test with needVerify spliced in, so "face",
        // "default" or "" chooses the branch. The value goes in unescaped, so it must not contain
        // a quote.
        return "{\"userName\":\"dealer\",\"needVerify\":\"" + needVerify + "\","
                + "\"record\":{\"time\":1700000000000,\"address\":\"上海\"},\"userRole\":{\"roleName\":\"经理\"}}";
    }

    private LoginActivity logIn(String needVerify) throws Exception {
        SharedPreferencesUtils.init();
        // The flag is reset before each login, so each second-factor test can show it turns true
        // only after the second step.
        SharedPreferencesUtils.saveLoginSuccess(false);
        server.addAccount("dealer", "secret").put("/user", login(needVerify));
        LoginActivity activity = fill("dealer", "secret");
        activity.onEventMainThread(new com.cysato.events.NoticeEvent("TAG_PROTOCOL"));
        activity.onEventMainThread(new com.cysato.events.NoticeEvent("TAG_PROTOCOL"));
        click(activity.findViewById(R.id.login_Button_commit));
        // Returns as soon as the /user request has arrived, which leaves the activity waiting on
        // the second factor.
        awaitRequest("/user");
        return activity;
    }

    /** The liveness SDK sees a face and hands back its best image to the login screen. */
    private void faceSeen(LoginActivity activity, ShadowActivity.IntentForResult liveness) throws Exception {
        // An 8x8 ARGB bitmap compressed to PNG makes a small but real image that can be decoded
        // and saved. aFaceImageThatCannotBeSavedFailsTheCheck uses bytes that are no picture to
        // take the failing path instead.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        HashMap<String, String> images = new HashMap<>();
        // The image goes in under the key bestImage0, Base64 encoded with NO_WRAP so it is one
        // unbroken line.
        images.put("bestImage0", android.util.Base64.encodeToString(png.toByteArray(), android.util.Base64.NO_WRAP));
        // The OK status and image map are set before the liveness activity is built, so they are
        // in place when its setup runs.
        FaceLivenessActivity.setNextResult(FaceStatusEnum.OK, "ok", images);
        BDFaceLivenessActivity face = Robolectric.buildActivity(BDFaceLivenessActivity.class, liveness.intent).setup().get();
        idle();
        assertTrue(face.isFinishing());
        shadowOf(activity).receiveResult(liveness.intent, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
    }

    @Test
    public void faceCheckRunsBaiduLivenessThenLogsInWithTheFace() throws Exception {
        // /liveDetectionlogin answers with an empty needVerify, so the face login ends without
        // asking for another factor.
        server.put("/liveDetectionlogin", login(""));
        LoginActivity activity = logIn("face");
        ShadowActivity.IntentForResult liveness = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BDFaceLivenessActivity.class.getName(), liveness.intent.getComponent().getClassName());
        // While no face has been seen, the login is not yet marked successful.
        assertEquals(false, SharedPreferencesUtils.isLoginSuccess());

        faceSeen(activity, liveness);

        // The upload to /files must come first: the stored file's address, server.url("/files/0"),
        // is expected back as faceUrl on /liveDetectionlogin.
        assertTrue(awaitRequest("/files") != null);
        RecordedRequest request = awaitRequest("/liveDetectionlogin");
        assertEquals(server.url("/files/0"), request.getRequestUrl().queryParameter("faceUrl"));
        assertTrue(SharedPreferencesUtils.isLoginSuccess());
        assertTrue(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFaceImageThatCannotBeSavedFailsTheCheck() throws Exception {
        LoginActivity activity = logIn("face");
        ShadowActivity.IntentForResult liveness = shadowOf(activity).getNextStartedActivityForResult();
        // the SDK hands back a best image that is no picture, so it cannot be saved
        HashMap<String, String> images = new HashMap<>();
        images.put("bestImage0", android.util.Base64.encodeToString("no picture".getBytes(), android.util.Base64.NO_WRAP));
        FaceLivenessActivity.setNextResult(FaceStatusEnum.OK, "ok", images);
        BDFaceLivenessActivity face = Robolectric.buildActivity(BDFaceLivenessActivity.class, liveness.intent).setup().get();
        idle();
        assertTrue(face.isFinishing());
        // The failure toast comes from the liveness screen before its result returns; afterwards
        // no upload reaches /files and the flag stays false.
        assertEquals("活体检测检测失败", ShadowToast.getTextOfLatestToast());
        shadowOf(activity).receiveResult(liveness.intent, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        assertEquals(0, count("/files"));
        assertEquals(false, SharedPreferencesUtils.isLoginSuccess());
    }

    @Test
    public void megviiLivenessStopsAtItsLicence() throws Exception {
        LoginActivity activity = start(LoginActivity.class);
        // the code's switch to Megvii liveness (Baidu is its default)
        ReflectionHelpers.setField(activity, "isUseBaiDuFaceLiveness", false);
        // The field is switched before commit, so the needVerify "face" answer takes the non-Baidu
        // liveness branch.
        server.addAccount("dealer", "secret").put("/user", login("face"));
        ((EditText) activity.findViewById(R.id.login_EditText_name)).setText("dealer");
        ((EditText) activity.findViewById(R.id.login_EditText_passWord)).setText("secret");
        activity.onEventMainThread(new com.cysato.events.NoticeEvent("TAG_PROTOCOL"));
        activity.onEventMainThread(new com.cysato.events.NoticeEvent("TAG_PROTOCOL"));
        click(activity.findViewById(R.id.login_Button_commit));
        awaitRequest("/user");
        // Runs settle at most 20 times and stops as soon as the failure toast is the latest; the
        // assert below fails if it never showed.
        for (int i = 0; i < 20 && !"授权失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            settle();
        }
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        // No liveness screen is started once the licence check fails.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void fingerprintLogsIn() throws Exception {
        // The fingerprint feature, detected hardware and one enrolled print together make the
        // fingerprint path available. The next test sets none of them and gets the screen lock
        // instead.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        FingerprintManager fingerprints = (FingerprintManager) app.getSystemService(Context.FINGERPRINT_SERVICE);
        ShadowFingerprintManager shadow = Shadow.extract(fingerprints);
        shadow.setIsHardwareDetected(true);
        shadow.setDefaultFingerprints(1);
        LoginActivity activity = logIn("default");
        // The latest dialog is the fingerprint prompt, open while the login still waits.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(false, SharedPreferencesUtils.isLoginSuccess());

        // The shadow reports success to the registered callback, and idle runs the main-thread
        // work that follows, after which the flag is set and the screen finishes.
        shadow.authenticationSucceeds();
        idle();
        assertTrue(SharedPreferencesUtils.isLoginSuccess());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenLockStandsInWithoutFingerprintHardware() throws Exception {
        // No fingerprint feature is set here and the keyguard is secure, so "default" asks for the
        // device credential through ACTION_CONFIRM_DEVICE_CREDENTIAL.
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setIsKeyguardSecure(true);
        shadowOf(keyguard).setIsDeviceSecure(true);
        LoginActivity activity = logIn("default");
        ShadowActivity.IntentForResult unlock = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, unlock.intent.getAction());

        // A cancelled result comes first: it toasts the unlock failure and leaves the flag false.
        // The same intent then returns RESULT_OK, which shows that a later success is still
        // accepted.
        shadowOf(activity).receiveResult(unlock.intent, android.app.Activity.RESULT_CANCELED, null);
        assertEquals("解锁失败", ShadowToast.getTextOfLatestToast());
        assertEquals(false, SharedPreferencesUtils.isLoginSuccess());
        shadowOf(activity).receiveResult(unlock.intent, android.app.Activity.RESULT_OK, null);
        assertTrue(SharedPreferencesUtils.isLoginSuccess());
    }

    @Test
    public void aFaceUploadTheServerFailsIsToldAndStopsLoading() throws Exception {
        // /files answers 500 with an empty body, so the upload that follows the seen face fails.
        server.putBody("/files", 500, "");
        LoginActivity activity = logIn("face");
        faceSeen(activity, shadowOf(activity).getNextStartedActivityForResult());

        // the upload fails on the server: the screen says so and its loading dialog closes
        awaitRequest("/files");
        assertEquals("服务器连接异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        // The closed loading dialog and the absence of any /liveDetectionlogin request show the
        // flow stops at the failed upload.
        org.junit.Assert.assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, count("/liveDetectionlogin"));
        assertEquals(false, SharedPreferencesUtils.isLoginSuccess());
    }
}
