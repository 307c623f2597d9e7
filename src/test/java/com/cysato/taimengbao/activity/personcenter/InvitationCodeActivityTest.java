/*
 * Starts the invitation screen from the personal centre's intent extras. On the company page it
 * pushes a phone number from the dialog. On the first page it saves the QR code through a confirm
 * alert. Pages are switched without animation, and the looper is idled so each page is in place
 * before its buttons are clicked.
 */
package com.cysato.taimengbao.activity.personcenter;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;

import android.support.v7.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class InvitationCodeActivityTest extends AppTestCase {

    @Test
    public void pushesAPhoneWithTheCompanyCodeAndSavesTheQrCode() throws Exception {
        // The user name is saved, but the company page does not send it, as the userName check
        // shows.
        SharedPreferencesUtils.init().saveUserName("dealer");
        // the intent the personal center sends
        Intent intent = new Intent().putExtra("name", "张三").putExtra("companyName", "泰盟车贷");
        InvitationCodeActivity activity = start(InvitationCodeActivity.class, intent);
        assertEquals("张三", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());

        // the company code is the second page
        ViewPager pages = activity.findViewById(R.id.qrviewpager);
        // Page 1 is the company code, and switching without smooth scroll lets one idle settle it.
        pages.setCurrentItem(1, false);
        idle();
        click(activity.findViewById(R.id.btnSubmit2));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etPhone)).setText("13800138000");
        click(dialog.findViewById(R.id.tv_confirm_dialog));
        JSONObject body = new JSONObject(awaitRequest("/sysUsers/pushOrder").getBody().readUtf8());
        assertEquals("13800138000", body.getString("phone"));
        // The company page sends DEMO01 as userName, not the saved dealer name.
        assertEquals("DEMO01", body.getString("userName"));

        pages.setCurrentItem(0, false);
        idle();
        // Saving is done from page 0, after the pager has been moved back.
        click(activity.findViewById(R.id.tvSave));
        idle();
        // The alert's positive button confirms the save, which shows the success toast.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        assertEquals("保存二维码成功！", ShadowToast.getTextOfLatestToast());
    }
}
