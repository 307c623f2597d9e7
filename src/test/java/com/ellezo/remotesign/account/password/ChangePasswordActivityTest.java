/*
 * Covers changing the password and logging in again. A valid form posts the old and new passwords,
 * and the success dialog leads to LoginActivity. That screen posts the account, the password and
 * accountType 2, and the token it gets back is then sent as a bearer header on later requests.
 * Further tests cover four more cases. An answer that arrives after the screen is destroyed shows
 * no dialog. The submit button has an enable rule. A mismatch is caught locally. Refusal messages
 * from the server appear on both screens.
 */
package com.ellezo.remotesign.account.password;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysato.taimengbao.AppTestCase;
import com.ellezo.remotesign.R;
import com.ellezo.remotesign.login.view.LoginActivity;
import com.ellezo.remotesign.sign.launch.view.LaunchSignActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

public class ChangePasswordActivityTest extends AppTestCase {

    private ChangePasswordActivity fill(String old, String fresh, String confirm) {
        // Each call starts a fresh screen and types into all three fields; the submit button's
        // enabled state follows these texts.
        ChangePasswordActivity activity = start(ChangePasswordActivity.class, new Intent());
        ((EditText) activity.findViewById(R.id.et_change_old_password)).setText(old);
        ((EditText) activity.findViewById(R.id.et_change_new_password)).setText(fresh);
        ((EditText) activity.findViewById(R.id.et_change_confirm_password)).setText(confirm);
        return activity;
    }

    @Test
    public void changesThePasswordThenLogsInAgain() throws Exception {
        server.putBody("/client/updatePassword", 200, "{\"code\":\"0\",\"msg\":\"\",\"data\":null}");
        server.putBody("/client/doNewLogin", 200, "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"token\":\"tk9\"}}");
        ChangePasswordActivity activity = fill("old123", "new456", "new456");
        click(activity.findViewById(R.id.btn_change_submit));
        // the body is a String, which the Gson converter sends as a JSON string
        String body = JSON.parseObject(awaitRequest("/client/updatePassword").getBody().readUtf8(), String.class);
        // The unwrapped string is itself a JSON object, so it is parsed a second time to read the
        // two passwords.
        assertEquals("old123", JSONObject.parseObject(body).getString("oldPassword"));
        assertEquals("new456", JSONObject.parseObject(body).getString("newPassword"));

        // Dismissing the success dialog both finishes the screen and starts LoginActivity.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_changesuccess_ok));
        assertTrue(activity.isFinishing());
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = start(LoginActivity.class, next);
        ((EditText) login.findViewById(R.id.et_login_account)).setText("mgr01");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("new456");
        click(login.findViewById(R.id.btn_login_submit));
        JSONObject sent = JSONObject.parseObject(awaitRequest("/client/doNewLogin").getBody().readUtf8());
        assertEquals("mgr01", sent.getString("account"));
        assertEquals("new456", sent.getString("password"));
        // accountType is 2 even though the form has no field for it.
        assertEquals(2, sent.getIntValue("accountType"));
        assertTrue(login.isFinishing());
        // later requests carry the new token
        click(fill("new456", "abc789", "abc789").findViewById(R.id.btn_change_submit));
        RecordedRequest again = null;
        // The second change request arrives asynchronously, so the last recorded request is
        // checked every 20 ms for up to 5 seconds until it is updatePassword.
        for (long end = System.currentTimeMillis() + 5000; again == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            RecordedRequest last = server.requests().get(server.requests().size() - 1);
            again = last.getPath().equals("/client/updatePassword") ? last : null;
        }
        // The token tk9 from the login answer comes back with a "Bearer " prefix.
        assertEquals("Bearer tk9", again.getHeader("Authorization"));
    }

    @Test
    public void anAnswerAfterBackShowsNoDialog() throws Exception {
        server.putBody("/client/updatePassword", 200, "{\"code\":\"0\",\"msg\":\"\",\"data\":null}");
        // An ActivityController is used so the test can drive pause, stop and destroy itself.
        ActivityController<ChangePasswordActivity> controller =
                Robolectric.buildActivity(ChangePasswordActivity.class, new Intent()).setup();
        ChangePasswordActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.et_change_old_password)).setText("old123");
        ((EditText) activity.findViewById(R.id.et_change_new_password)).setText("new456");
        ((EditText) activity.findViewById(R.id.et_change_confirm_password)).setText("new456");
        click(activity.findViewById(R.id.btn_change_submit));
        // Waiting until the request reaches the server puts the answer in flight before the screen
        // goes away.
        server.awaitRequest("/client/updatePassword", 5000);
        // back before the answer reaches the screen: the screen is gone when it comes
        click(activity.findViewById(R.id.fl_change_back));
        controller.pause().stop().destroy();
        settle();
        // No dialog appears at all, so the success answer that arrives after destroy is dropped.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void buttonNeedsSixCharactersAndMatchingNewPasswords() {
        // With five-character new passwords the button stays disabled.
        ChangePasswordActivity activity = fill("old123", "new45", "new45");
        assertFalse(activity.findViewById(R.id.btn_change_submit).isEnabled());
        ((EditText) activity.findViewById(R.id.et_change_confirm_password)).setText("new4567");
        ((EditText) activity.findViewById(R.id.et_change_new_password)).setText("new4568");
        // Seven characters in each new field enable the button even though the two differ; the
        // mismatch is only caught on submit.
        assertTrue(activity.findViewById(R.id.btn_change_submit).isEnabled());
        click(activity.findViewById(R.id.btn_change_submit));
        assertEquals("两次输入的新密码不一致", LaunchSignActivityTest.errorText());
        // The mismatch is reported locally, and no request is sent.
        assertEquals(0, server.requests().size());
    }

    @Test
    public void refusalsShowTheServersMessage() throws Exception {
        server.putBody("/client/updatePassword", 200, "{\"code\":\"3\",\"msg\":\"原密码错误\",\"data\":null}");
        click(fill("bad123", "new456", "new456").findViewById(R.id.btn_change_submit));
        awaitRequest("/client/updatePassword");
        // A non-zero code shows the server's msg in the error dialog.
        assertEquals("原密码错误", LaunchSignActivityTest.errorText());

        LoginActivity login = start(LoginActivity.class, new Intent());
        // Submitting the empty login form shows a prompt without sending anything.
        click(login.findViewById(R.id.btn_login_submit));
        assertEquals("请输入账号和密码", LaunchSignActivityTest.errorText());
        idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_error_dialog_OK));
        server.putBody("/client/doNewLogin", 200, "{\"code\":\"1\",\"msg\":\"密码错误\",\"data\":null}");
        ((EditText) login.findViewById(R.id.et_login_account)).setText("mgr01");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("x");
        click(login.findViewById(R.id.btn_login_submit));
        awaitRequest("/client/doNewLogin");
        assertEquals("密码错误", LaunchSignActivityTest.errorText());
        // A refused login keeps the login screen open and starts nothing.
        assertFalse(login.isFinishing());
        assertNull(nextStarted());
    }
}
