/*
 * Follows the home screen's QR popup into the company-code screen. The model fetches the user info
 * and then the display name, and starts the screen with type "2". The screen shows the name, the
 * company and a generated QR bitmap. Its push dialog rejects a malformed phone number and stays
 * open, and it sends a valid number with the saved user name.
 */
package com.cysato.taimengbao.activity.personcenter;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.model.main.MainActivityModelImpl;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class InvitationCodeActivity2Test extends AppTestCase {

    @Test
    public void showsTheCompanyCodeAndPushesAPhone() throws Exception {
        // The saved user name is what the push request later sends as userName.
        SharedPreferencesUtils.init().saveUserName("dealer");
        server.put("/sysUsers/userInfo", "{\"name\":\"张三\",\"companyName\":\"泰盟车贷\"}")
                .put("/appQueryUserName", "\"伯乐张\"");
        // the home screen's QR popup: item 2 (company code)
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // "2" picks the company code item of the popup.
        new MainActivityModelImpl(home).getHostUserInfo("2");
        awaitRequest("/sysUsers/userInfo");
        // The second lookup supplies the display name, which the screen shows instead of the
        // userInfo name.
        awaitRequest("/appQueryUserName");
        Intent intent = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("type"));

        InvitationCodeActivity2 activity = start(InvitationCodeActivity2.class, intent);
        assertEquals("伯乐张", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        assertEquals("泰盟车贷", ((TextView) activity.findViewById(R.id.tvCompany)).getText().toString());
        // A non-null bitmap shows that the QR code was drawn into the image view.
        assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivCode)).getDrawable()).getBitmap());

        click(activity.findViewById(R.id.btnSubmit));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etPhone)).setText("1380013800");
        click(dialog.findViewById(R.id.tv_confirm_dialog));
        assertEquals("请正确输入手机号码！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.etPhone)).setText("13800138000");
        click(dialog.findViewById(R.id.tv_confirm_dialog));
        JSONObject body = new JSONObject(awaitRequest("/sysUsers/pushOrder").getBody().readUtf8());
        // The phone is sent as typed, and userName comes from the saved preferences.
        assertEquals("13800138000", body.getString("phone"));
        assertEquals("dealer", body.getString("userName"));
        assertEquals("推送手机号码成功！", ShadowToast.getTextOfLatestToast());
    }
}
