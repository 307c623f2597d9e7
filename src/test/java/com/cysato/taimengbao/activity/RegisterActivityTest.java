/*
 * Exercises registration. Requesting an SMS code sends the phone number and turns the button into
 * a countdown. Submitting the filled form posts every field as JSON, shows the returned user name
 * in a dialog and, on confirm, stores that name and closes the screen. The second test walks the
 * client-side checks in order, with each failing field putting its message on its TextInputLayout,
 * and proves that no request goes out while any check fails.
 */
package com.cysato.taimengbao.activity;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

public class RegisterActivityTest extends AppTestCase {

    private static void type(RegisterActivity_ activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void registersWithTheSmsCode() throws Exception {
        // The addUser answer is a JSON string; its value is what the success dialog shows and what
        // gets saved as the user name.
        server.put("/sysUsers/addUser", "\"dealer01\"");
        RegisterActivity_ activity = start(RegisterActivity_.class);
        type(activity, R.id.etAccount, "张三");
        type(activity, R.id.etPhone, "13800138000");
        click(activity.findViewById(R.id.btnSendInfo));
        assertEquals("13800138000", awaitRequest("/sysUsers/sendRandomCode").getRequestUrl().queryParameter("phoneNum"));
        // Cancelling the countdown stops it from running on during the rest of the test, and the
        // label still holds countdown text ending in "秒后重试".
        activity.timer.cancel();
        assertTrue(((TextView) activity.findViewById(R.id.btnSendInfo)).getText().toString().endsWith("秒后重试"));

        type(activity, R.id.etPassWord, "secret1");
        type(activity, R.id.etAgainPassWord, "secret1");
        type(activity, R.id.etCode, "INV01");
        type(activity, R.id.etInfoCode, "1234");
        click(activity.findViewById(R.id.btnRegister));
        RecordedRequest request = awaitRequest("/sysUsers/addUser");
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("张三", body.getString("name"));
        assertEquals("13800138000", body.getString("phoneNum"));
        assertEquals("secret1", body.getString("password"));
        assertEquals("INV01", body.getString("code"));
        assertEquals("1234", body.getString("msgCode"));

        // The success dialog is the latest one shown after the addUser answer.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("dealer01", ((TextView) dialog.findViewById(R.id.tv_info)).getText().toString());
        click(dialog.findViewById(R.id.tv_confirm_dialog));
        // The name is saved only after the confirm tap, and the activity finishes in the same
        // step.
        assertEquals("dealer01", SharedPreferencesUtils.init().getUserName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void checksTheFieldsInOrder() {
        RegisterActivity_ activity = start(RegisterActivity_.class);
        TextInputLayout account = activity.findViewById(R.id.tilAccount);
        click(activity.findViewById(R.id.btnRegister));
        // With every field empty the name check fails first, and the later checks are not reached.
        assertEquals("姓名错误，请正确输入！", account.getError().toString());

        type(activity, R.id.etAccount, "张三");
        type(activity, R.id.etPhone, "13800138000");
        // A five-character password is one short of the 6-16 range in the message, so the password
        // check fires once name and phone pass.
        type(activity, R.id.etPassWord, "12345");
        click(activity.findViewById(R.id.btnRegister));
        assertEquals("密码不符合要求，请输入6-16位密码！",
                ((TextInputLayout) activity.findViewById(R.id.tilPassWord)).getError().toString());

        type(activity, R.id.etPassWord, "123456");
        // Two passwords of valid length that differ in their last character pass the length check
        // and reach the confirmation check.
        type(activity, R.id.etAgainPassWord, "123457");
        click(activity.findViewById(R.id.btnRegister));
        assertEquals("两次密码不一致，请重新输入！",
                ((TextInputLayout) activity.findViewById(R.id.tilAgainPassWord)).getError().toString());
        // None of the three failing submits reached the server, including the SMS-code endpoint.
        assertEquals(0, server.requests().size());
    }
}
