/*
 * Exercises the traffic insurance form against stubbed HTTP endpoints. Starting the activity with
 * an apply number makes it fetch the insurance company list and then the saved policy, and these
 * fill the form. Each test stubs responses on the shared server before starting, waits for the
 * recorded requests, then checks views and toasts. The submit button checks fields one at a time,
 * so each test asserts the toast for the first missing field before filling that field in.
 */
package com.cysato.taimengbao.activity.gettingmoney;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Traffic insurance: FirstInsuranceActivity opens it with the apply number. */
public class TrafficInsuranceActivityTest extends AppTestCase {

    @Test
    public void theSavedPolicyIsShownCorrectedAndSubmitted() throws Exception {
        // Both stubs must be registered before start, because the activity requests them while it
        // starts. The policy carries a tax refer amount of 360 but leaves the actual tax for the
        // user to type.
        server.put("/requestPayment/getInsuranceCompanyList", "[{\"companyName\":\"人保财险\"},{\"companyName\":\"平安产险\"}]")
                .put("/requestPayment/getSaliInsurancePolicyInfo", "{\"insurancecompanyName\":\"平安产险\","
                        + "\"policyNumber\":\"P-1\",\"startTime\":\"2024-06-01\",\"endTime\":\"2025-05-31\","
                        + "\"referAmount\":\"950\",\"practicalAmount\":\"950\",\"taxreferAmount\":\"360\"}");
        TrafficInsuranceActivity activity = start(TrafficInsuranceActivity.class, new Intent().putExtra("applyNum", "A200"));
        // The apply number given as an intent extra is sent to the server as the applyNum query
        // parameter.
        assertEquals("A200", awaitRequest("/requestPayment/getInsuranceCompanyList").getRequestUrl().queryParameter("applyNum"));
        awaitRequest("/requestPayment/getSaliInsurancePolicyInfo");
        assertEquals("平安产险", ((TextView) activity.findViewById(R.id.tv_traff_insue1)).getText().toString());
        assertEquals("950", ((TextView) activity.findViewById(R.id.tv_traff_insue5)).getText().toString());

        // the vehicle tax actually paid is still missing
        click(activity.findViewById(R.id.btn_traff_insue));
        // idle runs the work the tap posted to the main looper, so the toast exists before it is
        // read.
        idle();
        assertEquals("请输入车船税实际金额", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_traff_insue4)).setText("360");
        click(activity.findViewById(R.id.btn_traff_insue));
        // With the tax filled in, the tap passes the checks and posts the form. The body is
        // checked by substring, so the order of the JSON keys does not matter.
        String body = awaitRequest("/requestPayment/submitSaliInsurancePolicyInfo").getBody().readUtf8();
        assertTrue(body, body.contains("\"applyNum\":\"A200\"") && body.contains("\"policyNumber\":\"P-1\"")
                && body.contains("\"taxstraightToCompensateAmount\":\"360\""));
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        // A successful submit finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noPolicyYetLeavesTheFormEmpty() throws Exception {
        // the lookup answers without a policy
        server.put("/requestPayment/getInsuranceCompanyList", "[{\"companyName\":\"人保财险\"}]");
        TrafficInsuranceActivity activity = start(TrafficInsuranceActivity.class, new Intent().putExtra("applyNum", "A200"));
        awaitRequest("/requestPayment/getInsuranceCompanyList");
        // No policy response is stubbed. Waiting for the request still ensures the lookup has been
        // handled before the blank company field is checked.
        awaitRequest("/requestPayment/getSaliInsurancePolicyInfo");
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_traff_insue1)).getText().toString());

        click(activity.findViewById(R.id.btn_traff_insue));
        // With no company chosen, the company check fires first, so the tax toast never appears.
        assertEquals("请选择保险公司", ShadowToast.getTextOfLatestToast());
    }
}
