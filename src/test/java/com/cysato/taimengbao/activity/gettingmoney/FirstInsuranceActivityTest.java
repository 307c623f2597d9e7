/*
 * Checks the first insurance form, opened as the funds list opens it for a row waiting for its
 * policy. It loads /requestPayment/getFirstInformation for the apply number and fetches a device
 * SN on request. It then posts /requestPayment/submitFirstInformation with the loaded fields, the
 * SN and the extras from its intent. Required fields are checked one after another before anything
 * is sent.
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
import com.cysato.taimengbao.activity.requestfunds.PolicyAttachListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FirstInsuranceActivityTest extends AppTestCase {

    /** As MoneyMainActivity opens it for a row waiting for its policy. */
    private FirstInsuranceActivity open(String firstInformation) throws Exception {
        // The stub is put before start because the load fires while the screen is starting.
        server.put("/requestPayment/getFirstInformation", firstInformation);
        Intent intent = new Intent().putExtra("applyNum", "A200").putExtra("reason", "").putExtra("carType", "奔驰")
                .putExtra("code", "61000").putExtra("name", "王五").putExtra("applyResult", "待保单上传");
        FirstInsuranceActivity activity = start(FirstInsuranceActivity.class, intent);
        assertEquals("A200", awaitRequest("/requestPayment/getFirstInformation").getRequestUrl().queryParameter("applyNum"));
        return activity;
    }

    /**
     * Reads the shown text. This also works for the plate and SN fields, because an EditText is a
     * TextView.
     */
    private static String text(FirstInsuranceActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void submitsTheFirstInsuranceWithTheFetchedSn() throws Exception {
        FirstInsuranceActivity activity = open("{\"gpsScheme\":\"有线+无线\",\"salesPrice\":\"300000\","
                + "\"recordDate\":\"2024-03-01\",\"plateNumber\":\"沪A12345\",\"commerceIsCommit\":\"1\"}");
        assertEquals("有线+无线", text(activity, R.id.tv_first_ins1));
        assertEquals("300000", text(activity, R.id.tv_first_ins2));
        // plateNumber from the load fills the editable plate field.
        assertEquals("沪A12345", text(activity, R.id.et_first_ins));

        // getSn answers with a JSON string, which is shown without its quotes.
        server.put("/requestPayment/getSn", "\"SN-001\"");
        click(activity.findViewById(R.id.btn_first_ins1));
        awaitRequest("/requestPayment/getSn");
        assertEquals("SN-001", text(activity, R.id.tv_first_ins3));

        click(activity.findViewById(R.id.btn_first_ins2));
        String body = awaitRequest("/requestPayment/submitFirstInformation").getBody().readUtf8();
        // name comes from the intent's extra, recordDate and plateNumber from the load, and sn
        // from getSn.
        assertTrue(body, body.contains("\"applyNum\":\"A200\"") && body.contains("\"sn\":\"SN-001\"")
                && body.contains("\"recordDate\":\"2024-03-01\"") && body.contains("\"plateNumber\":\"沪A12345\"")
                && body.contains("\"name\":\"王五\""));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // the policy attachments of a row waiting for its policy
        idle();
        click(activity.findViewById(R.id.ll_first_ins2));
        idle();
        Intent attach = nextStarted();
        assertEquals(PolicyAttachListActivity.class.getName(), attach.getComponent().getClassName());
        assertEquals("A200", attach.getStringExtra("applyNum"));
    }

    @Test
    public void eachRequiredFieldIsCheckedInOrder() throws Exception {
        // Only gpsScheme is loaded, so sn, date and plate all start empty.
        FirstInsuranceActivity activity = open("{\"gpsScheme\":\"无线\"}");
        click(activity.findViewById(R.id.btn_first_ins2));
        assertEquals("sn号不能为空", ShadowToast.getTextOfLatestToast());
        idle();
        ((EditText) activity.findViewById(R.id.tv_first_ins3)).setText("SN-2");
        ((TextView) activity.findViewById(R.id.tv_first_ins4)).setText("2024-01-01");
        click(activity.findViewById(R.id.btn_first_ins2));
        idle();
        assertEquals("车牌号不能为空", ShadowToast.getTextOfLatestToast());
        // The only recorded request is the first load: neither failed check sent getSn or the
        // submit.
        assertEquals(1, server.requests().size());
    }
}
