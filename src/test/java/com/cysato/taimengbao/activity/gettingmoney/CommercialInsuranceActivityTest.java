/*
 * Checks the commercial insurance form. On opening it loads the insurer list and the current
 * policy for the apply number. The insurer is picked from a dialog, and the fields are validated
 * in turn before /requestPayment/submitCommInsurancePolicyInfo is posted.
 */
package com.cysato.taimengbao.activity.gettingmoney;

import static com.cysato.taimengbao.Touch.withText;
import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Commercial insurance: FirstInsuranceActivity opens it with the apply number. */
public class CommercialInsuranceActivityTest extends AppTestCase {

    @Test
    public void aCompanyIsPickedAndTheDirectCompensationAsked() throws Exception {
        server.put("/requestPayment/getInsuranceCompanyList", "[{\"companyName\":\"太平洋产险\"}]")
                .put("/requestPayment/getCommInsurancePolicyInfo", "{\"startTime\":\"2024-06-01\",\"endTime\":\"2025-05-31\","
                        + "\"referAmount\":\"5200\"}");
        // Both loads start on opening, so both stubs are put before start.
        CommercialInsuranceActivity activity = start(CommercialInsuranceActivity.class, new Intent().putExtra("applyNum", "A200"));
        awaitRequest("/requestPayment/getInsuranceCompanyList");
        assertEquals("A200", awaitRequest("/requestPayment/getCommInsurancePolicyInfo").getRequestUrl().queryParameter("applyNum"));
        // referAmount from the policy fills the fourth text.
        assertEquals("5200", ((TextView) activity.findViewById(R.id.tv_comm_insue4)).getText().toString());

        click(activity.findViewById(R.id.rv_comm_insue1));
        idle();
        // The dialog's confirm takes the selected entry. With one insurer in the list, that
        // insurer is the one chosen.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("太平洋产险", ((TextView) activity.findViewById(R.id.tv_comm_insue1)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_comm_insue1)).setText("SY-9");
        ((EditText) activity.findViewById(R.id.et_comm_insue2)).setText("5100");
        // idle() lets the typed values settle before the submit tap.
        idle();
        // compensated directly (非直赔 unticked): the direct amount is required
        click(activity.findViewById(R.id.btn_comm_insue));
        idle();
        assertEquals("直赔金额金额不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_comm_insue3)).setText("800");
        click(activity.findViewById(R.id.btn_comm_insue));
        String body = awaitRequest("/requestPayment/submitCommInsurancePolicyInfo").getBody().readUtf8();
        // isStraightToCompensate "1" follows from the non-direct option staying unticked, and the
        // direct amount is sent with it.
        assertTrue(body, body.contains("\"insurancecompanyName\":\"太平洋产险\"") && body.contains("\"policyNumber\":\"SY-9\"")
                && body.contains("\"isStraightToCompensate\":\"1\"") && body.contains("\"straightToCompensateAmount\":\"800\""));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noPolicyYetLeavesTheFormEmpty() throws Exception {
        // the lookup answers without a policy
        server.put("/requestPayment/getInsuranceCompanyList", "[{\"companyName\":\"太平洋产险\"}]");
        CommercialInsuranceActivity activity = start(CommercialInsuranceActivity.class, new Intent().putExtra("applyNum", "A200"));
        awaitRequest("/requestPayment/getInsuranceCompanyList");
        awaitRequest("/requestPayment/getCommInsurancePolicyInfo");
        // The insurer text stays empty, so a submit has to fail on it.
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_comm_insue1)).getText().toString());

        click(activity.findViewById(R.id.btn_comm_insue));
        // The insurer is the first field checked, ahead of the policy number and amounts.
        assertEquals("请选择保险公司名称", ShadowToast.getTextOfLatestToast());
    }
}
