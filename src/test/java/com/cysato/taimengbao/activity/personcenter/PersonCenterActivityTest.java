/*
 * Checks the personal centre. It shows the name and company from /sysUsers/userInfo, and its
 * password row opens the change-password screen. Logging out after the confirm dialog calls
 * /logout, clears the login flag, opens the login screen and finishes the centre.
 */
package com.cysato.taimengbao.activity.personcenter;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.LoginActivity;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PersonCenterActivityTest extends AppTestCase {

    @Test
    public void showsTheUserAndLogsOut() throws Exception {
        // init is called before the static save, so the preferences exist when the flag is
        // written.
        SharedPreferencesUtils.init();
        SharedPreferencesUtils.saveLoginSuccess(true);
        server.put("/sysUsers/userInfo", "{\"name\":\"张三\",\"companyName\":\"泰盟车贷\"}");
        PersonCenterActivity_ activity = start(PersonCenterActivity_.class);
        awaitRequest("/sysUsers/userInfo");
        assertEquals("张三", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        assertEquals("泰盟车贷", ((TextView) activity.findViewById(R.id.tvCompany)).getText().toString());

        click(activity.findViewById(R.id.rlPwd));
        assertEquals(ChangePwdActivity_.class.getName(), nextStarted().getComponent().getClassName());

        click(activity.findViewById(R.id.btnLogOut));
        // Idling lets the logout confirm dialog show before it is looked up.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_confirm_dialog));
        awaitRequest("/logout");
        assertFalse(SharedPreferencesUtils.isLoginSuccess());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The centre finishes itself, so back does not return to a logged-out screen.
        assertTrue(activity.isFinishing());
    }
}
