/*
 * Checks that the password form rejects a mismatched confirmation without any request. With
 * matching fields it sends the old and new password to /sysUsers/updateUser, then clears the
 * stored login and opens the login screen.
 */
package com.cysato.taimengbao.activity.personcenter;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.LoginActivity;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChangePwdActivityTest extends AppTestCase {

    private static void type(ChangePwdActivity_ activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void changesThePasswordAndLogsOut() throws Exception {
        // A stored password and a login flag are set first, so that clearing them after the change
        // can be seen.
        SharedPreferencesUtils.init().saveUserPassword("dealer", "old123");
        SharedPreferencesUtils.saveLoginSuccess(true);
        ChangePwdActivity_ activity = start(ChangePwdActivity_.class);
        type(activity, R.id.etOldPwd, "old123");
        type(activity, R.id.etNewPwd, "new456");
        type(activity, R.id.etConfirmPwd, "new457");
        click(activity.findViewById(R.id.btnOk));
        assertEquals("两次密码不一致！", ((TextInputLayout) activity.findViewById(R.id.tilConfirmPwd)).getError().toString());
        // The mismatch is caught on the device: nothing is sent to the server.
        assertEquals(0, server.requests().size());

        type(activity, R.id.etConfirmPwd, "new456");
        click(activity.findViewById(R.id.btnOk));
        // The request body is read as JSON to check the field names the server gets.
        JSONObject body = new JSONObject(awaitRequest("/sysUsers/updateUser").getBody().readUtf8());
        assertEquals("old123", body.getString("oldPwd"));
        assertEquals("new456", body.getString("newPwd"));
        assertEquals("修改密码成功！", ShadowToast.getTextOfLatestToast());
        // A successful change logs the user out: the login flag is off, the stored password is
        // empty and the login screen is started next.
        assertFalse(SharedPreferencesUtils.isLoginSuccess());
        assertEquals("", SharedPreferencesUtils.getPassWord());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
