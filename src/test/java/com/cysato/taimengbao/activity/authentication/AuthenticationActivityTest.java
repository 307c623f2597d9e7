/*
 * Follows an account with unfinished authentication from login to the authentication screen and
 * through the phone step. The login answers 401 with an unfinished-authentication message, which
 * starts the authentication screen with the user name. Its state request marks the phone step as
 * undone, so the continue button is refused until the phone screen has posted the number and SMS
 * code. The phone screen's success then lets the authentication screen's continue button start
 * login again without finishing itself.
 */
package com.cysato.taimengbao.activity.authentication;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.LoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AuthenticationActivityTest extends AppTestCase {

    @Test
    public void unfinishedAuthenticationAtLoginLeadsThroughThePhoneCheck() throws Exception {
        // the login answers that the account's authentication is unfinished
        server.addAccount("dealer", "secret").putBody("/user", 401, "{\"message\":\"未完成认证\"}");
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_EditText_name)).setText("dealer");
        ((EditText) login.findViewById(R.id.login_EditText_passWord)).setText("secret");
        // Two TAG_PROTOCOL notices are posted straight to the login screen before the login tap,
        // instead of tapping through its agreement sheets.
        login.onEventMainThread(new com.cysato.events.NoticeEvent("TAG_PROTOCOL"));
        login.onEventMainThread(new com.cysato.events.NoticeEvent("TAG_PROTOCOL"));
        click(login.findViewById(R.id.login_Button_commit));
        awaitRequest("/user");
        // The 401 answer does not show a plain error; the next started activity is the
        // authentication screen, and its intent is reused to start it.
        Intent intent = nextStarted();
        assertEquals(AuthenticationActivity.class.getName(), intent.getComponent().getClassName());

        // phoneState "0" leaves the phone status label empty, while the "1" states show "已完成", as
        // the two labels below check.
        server.put("/userInfo/getUserAuthState", "{\"phoneState\":\"0\",\"idCardState\":\"1\",\"userInfoState\":\"1\"}");
        AuthenticationActivity activity = start(AuthenticationActivity.class, intent);
        assertEquals("dealer", awaitRequest("/userInfo/getUserAuthState").getRequestUrl().queryParameter("userName"));
        assertEquals("", ((TextView) activity.findViewById(R.id.tvPhoneStatus)).getText().toString());
        assertEquals("已完成", ((TextView) activity.findViewById(R.id.tvNameStatus)).getText().toString());
        click(activity.findViewById(R.id.login));
        assertEquals("请先完成手机认证", ShadowToast.getTextOfLatestToast());
        idle(); // ButterKnife's click debounce ends on the next main-looper turn

        click(activity.findViewById(R.id.rlPhone));
        Intent phoneIntent = nextStarted();
        assertEquals("dealer", phoneIntent.getStringExtra("userName"));
        // The phone-state check answers "0", and the phone screen then goes on to post the
        // authentication.
        server.put("/userInfo/getAuthUserPhoneState", "\"0\"");
        PhoneActivity phone = start(PhoneActivity.class, phoneIntent);
        ((EditText) phone.findViewById(R.id.etPhone)).setText("13800138000");
        click(phone.findViewById(R.id.btnNext));
        // With no code entered, the next button only toasts, and the state check is first sent on
        // the second tap.
        assertEquals("验证码未输入！", ShadowToast.getTextOfLatestToast());
        idle();
        ((EditText) phone.findViewById(R.id.etCode)).setText("1234");
        click(phone.findViewById(R.id.btnNext));
        awaitRequest("/userInfo/getAuthUserPhoneState");
        JSONObject body = new JSONObject(awaitRequest("/userInfo/authUserPhone").getBody().readUtf8());
        assertEquals("dealer", body.getString("userName"));
        assertEquals("13800138000", body.getString("phoneNum"));
        assertEquals("1234", body.getString("msgCode"));
        assertEquals("手机认证成功！", ShadowToast.getTextOfLatestToast());

        // the phone step's success event lets the login go on
        click(activity.findViewById(R.id.login));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The continue button starts login but leaves this screen open.
        assertFalse(activity.isFinishing());
    }
}
