package com.cysato.taimengbao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

public class LoginActivityTest extends AppTestCase {

    private LoginActivity fill(String name, String password) {
        LoginActivity activity = start(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.login_EditText_name)).setText(name);
        ((EditText) activity.findViewById(R.id.login_EditText_passWord)).setText(password);
        return activity;
    }

    @Test
    public void logsInAndOpensMain() throws Exception {
        server.addAccount("dealer", "secret").put("/user", "{\"userName\":\"dealer\",\"needVerify\":\"\","
                + "\"record\":{\"time\":1700000000000,\"address\":\"上海\"},\"userRole\":{\"roleName\":\"经理\"}}");
        LoginActivity activity = fill("dealer", "secret");
        // the agreement box is ticked only after both protocol sheets were read
        activity.onEventMainThread(new com.cysato.events.NoticeEvent("TAG_PROTOCOL"));
        activity.onEventMainThread(new com.cysato.events.NoticeEvent("TAG_PROTOCOL"));
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_user_agreements)).isChecked());

        activity.findViewById(R.id.login_Button_commit).performClick();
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
        activity.findViewById(R.id.login_Button_commit).performClick();
        awaitRequest("/user");

        assertEquals("密码错误,请重新输入!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
    }

    @Test
    public void emptyNameAsksForIt() {
        LoginActivity activity = fill("", "secret");
        activity.findViewById(R.id.login_Button_commit).performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.requests().size());
    }
}
