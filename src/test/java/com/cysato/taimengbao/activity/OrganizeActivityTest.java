/*
 * Drives the organization screen against canned server answers for the user list. The answer's
 * type field decides whether the expandable list shows team accounts or branch-office accounts.
 * Both tests pass a person entity, built by Gson from JSON, as the "personInfo" extra, wait for
 * the list request, expand the list by tapping the header row, and then act on the first child
 * row. Disabling a team sends its code to the ban endpoint, and adding under a branch posts a new
 * account with that branch as its upper user.
 */
package com.cysato.taimengbao.activity;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.PersonInfoDetailEntity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrganizeActivityTest extends AppTestCase {

    @Test
    public void showsTheTeamsAndDisablesOne() throws Exception {
        // With type "1" the entries of the answer's teamList become the rows, so the single row
        // checked below is "team01".
        server.put("/sysUsers/userWxList", "{\"type\":\"1\",\"teamList\":[\"team01\"]}");
        PersonInfoDetailEntity.PersonDetailEntity person = new com.google.gson.Gson().fromJson(
                "{\"name\":\"张三\",\"companyName\":\"泰盟车贷\",\"username\":\"dealer\"}",
                PersonInfoDetailEntity.PersonDetailEntity.class);
        OrganizeActivity_ activity = start(OrganizeActivity_.class, new Intent().putExtra("personInfo", person));
        // Waiting here makes sure the screen's load request has been answered before its labels
        // and rows are inspected.
        awaitRequest("/sysUsers/userWxList");
        assertEquals("张三", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        assertEquals("分公司账号：dealer", ((TextView) activity.findViewById(R.id.tvJinXiaoShang)).getText().toString());

        ExpandableListView list = activity.findViewById(R.id.slv);
        click(activity.findViewById(R.id.rlJXS));
        assertEquals(View.VISIBLE, list.getVisibility());
        // idle runs the pending main-looper work so the expanded rows exist before getChildAt(0)
        // reads the first one.
        idle();
        View team = list.getChildAt(0);
        assertEquals("团队账号：team01", ((TextView) team.findViewById(R.id.tvName)).getText().toString());

        // The delete tap only opens a confirmation dialog; the ban request is sent after its
        // confirm button, and its userCode query parameter must be the team name.
        click(team.findViewById(R.id.tvDetele));
        idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_dialog));
        assertEquals("team01", awaitRequest("/sysUsers/banUserWx").getRequestUrl().queryParameter("userCode"));
        assertEquals("禁用账户成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addsATeamAccountUnderABranch() throws Exception {
        // With type "0" the rows come from branchOfficeList, and each row is labelled by its
        // userName.
        server.put("/sysUsers/userWxList", "{\"type\":\"0\",\"branchOfficeList\":[{\"userName\":\"branch01\"}]}");
        server.put("/sysUsers/addUserWx", "{}");
        PersonInfoDetailEntity.PersonDetailEntity person = new com.google.gson.Gson().fromJson(
                "{\"name\":\"张三\",\"companyName\":\"泰盟车贷\",\"username\":\"dealer\"}",
                PersonInfoDetailEntity.PersonDetailEntity.class);
        OrganizeActivity_ activity = start(OrganizeActivity_.class, new Intent().putExtra("personInfo", person));
        awaitRequest("/sysUsers/userWxList");
        click(activity.findViewById(R.id.rlJXS));
        idle();
        View branch = ((ExpandableListView) activity.findViewById(R.id.slv)).getChildAt(0);
        assertEquals("分公司账号：branch01", ((TextView) branch.findViewById(R.id.tvName)).getText().toString());

        click(branch.findViewById(R.id.ivAdd));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The add dialog's title names the branch whose plus icon was tapped.
        assertEquals("新增团队账号：branch01", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        ((TextView) dialog.findViewById(R.id.etUserName)).setText("team02");
        ((TextView) dialog.findViewById(R.id.etPhone)).setText("13800000000");
        click(dialog.findViewById(R.id.tv_confirm_dialog));
        // The posted JSON body is read back: an account added through this dialog is expected with
        // userType "2" and with the branch name as upperUserCode.
        JSONObject sent = new JSONObject(awaitRequest("/sysUsers/addUserWx").getBody().readUtf8());
        assertEquals("team02", sent.getString("userName"));
        assertEquals("2", sent.getString("userType"));
        assertEquals("branch01", sent.getString("upperUserCode"));
    }
}
