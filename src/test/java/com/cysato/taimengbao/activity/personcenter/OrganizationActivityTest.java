/*
 * Loads the user's organisation tree, with the saved user name as the query, and shows the top
 * node. From its add icon it opens the sub-account dialog. The dialog refuses a digits-only
 * password and sends a letters-and-digits one. The result dialog then shows the account name the
 * server returned.
 */
package com.cysato.taimengbao.activity.personcenter;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrganizationActivityTest extends AppTestCase {

    @Test
    public void showsTheOrganisationAndOpensASubAccount() throws Exception {
        SharedPreferencesUtils.init().saveUserName("dealer");
        // The new-account call answers with a JSON string holding the created account name.
        server.put("/orderBind/getOrganization", "{\"userName\":\"dealer\",\"xtczmc\":\"总部\",\"userLevel\":\"主账号\",\"users\":[]}")
                .put("/sysUsers/addSysUser", "\"wang5\"");
        OrganizationActivity_ activity = start(OrganizationActivity_.class);
        // The organisation is requested for the saved user name, passed as the userName query.
        assertEquals("dealer", awaitRequest("/orderBind/getOrganization").getRequestUrl().queryParameter("userName"));
        RecyclerView list = activity.findViewById(R.id.rvOrganization);
        View row = list.getChildAt(0);
        // The node name is shown wrapped in square brackets.
        assertEquals("[总部]", ((TextView) row.findViewById(R.id.xtczmc)).getText().toString());
        // With this stub the main node shows an add icon, which opens the sub-account dialog.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivAdd).getVisibility());

        click(row.findViewById(R.id.ivAdd));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog title names the upper account taken from the row.
        assertEquals("开设dealer下级账户", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.username)).setText("王五");
        ((EditText) dialog.findViewById(R.id.etPassWord)).setText("12345678");
        ((EditText) dialog.findViewById(R.id.etResetPassWord)).setText("12345678");
        click(dialog.findViewById(R.id.tv_confirm_dialog));
        // A password of digits only fails the check that asks for letters and digits, and nothing
        // is sent.
        assertEquals("密码必须是字母数字组合", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.etPassWord)).setText("abc12345");
        ((EditText) dialog.findViewById(R.id.etResetPassWord)).setText("abc12345");
        click(dialog.findViewById(R.id.tv_confirm_dialog));
        JSONObject body = new JSONObject(awaitRequest("/sysUsers/addSysUser").getBody().readUtf8());
        assertEquals("王五", body.getString("userName"));
        // upperUserName is the node the add icon belongs to, here the saved user.
        assertEquals("dealer", body.getString("upperUserName"));
        assertEquals("abc12345", body.getString("password"));
        TextView info = ShadowDialog.getLatestDialog().findViewById(R.id.tv_info);
        // The result dialog joins the account name from the server with the password that was
        // typed.
        assertEquals(true, info.getText().toString().contains("您的账号为wang5，初始密码为：abc12345"));
    }
}
