/*
 * Exercises the entry screen of remote signing, which gates on three server checks in turn: the
 * organisation lookup for the bank code, the bank route, and the sign-field list. When all three
 * pass, it starts LaunchSignActivity with the order's values and finishes. An empty bank code,
 * isNeedSign "0", a non-zero code, a disabled route or an empty field list each stop the flow with
 * the error dialog. signIntent builds the launch intent and errorText reads the dialog's message.
 */
package com.ellezo.remotesign;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysato.taimengbao.AppTestCase;
import com.ellezo.remotesign.bean.parameter.SignParameter;
import com.ellezo.remotesign.sign.launch.view.LaunchSignActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

public class SplashActivityTest extends AppTestCase {

    /** The intent MoneyMainActivity.goesToMianQian sends. */
    static Intent signIntent(String bankCode) {
        // userType 1 and businessType 2 set here come back as launch_usertype and
        // launch_businesstype.
        SignParameter param = new SignParameter.Builder().setOrderNo("ORD1").setBankCode(bankCode)
                .setAssurerNo("AS9").setRegFrom("hr").setBaseEsb("http://203.0.113.10:8998")
                .setUserType(Integer.parseInt("1")).setBusinessType(Integer.parseInt("2")).build();
        Bundle bundle = new Bundle();
        bundle.putSerializable("parameter_signlaunch", param);
        return new Intent().putExtras(bundle);
    }

    static String errorText() {
        // Only the most recently shown dialog is read, so each check must follow the error it
        // expects.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_error_dialog_msg)).getText().toString();
    }

    private void putOrg(String isNeedSign) {
        // isNeedSign is spliced into the answer: "1" lets the flow go on to the route check, and
        // "0" stops it.
        server.putBody("/sign/getOrg", 200, "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"isNeedSign\":\"" + isNeedSign
                + "\",\"signUrl\":\"http://203.0.113.10:8183/\"}}");
    }

    @Test
    public void checksOrgRouteAndFieldThenOpensLaunch() throws Exception {
        putOrg("1");
        server.putBody("/bank/route", 200, "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"enable\":1}}");
        server.putBody("/client/getSignField", 200, "{\"code\":\"0\",\"msg\":\"\",\"data\":[{\"fieldType\":\"1,3,4\"}]}");
        SplashActivity activity = start(SplashActivity.class, signIntent("ICBC01"));

        assertEquals("ICBC01", JSONObject.parseObject(awaitRequest("/sign/getOrg").getBody().readUtf8()).getString("bankCode"));
        JSONObject route = JSONObject.parseObject(awaitRequest("/bank/route").getBody().readUtf8());
        // The route request carries busiCode 1007 at the top level, the assurer number under "pub"
        // and the order number under "req".
        assertEquals("1007", route.getString("busiCode"));
        assertEquals("AS9", route.getJSONObject("pub").getString("assurerNo"));
        assertEquals("ORD1", route.getJSONObject("req").getString("orderNo"));
        RecordedRequest field = awaitRequest("/client/getSignField");
        JSONObject body = JSONObject.parseObject(field.getBody().readUtf8());
        assertEquals("ICBC01", body.getString("bankCode"));
        assertEquals(2, body.getIntValue("business_type"));

        Intent next = nextStarted();
        assertEquals(LaunchSignActivity.class.getName(), next.getComponent().getClassName());
        // The field types "1,3,4" are passed through as one string.
        assertEquals("1,3,4", next.getStringExtra("launch_sign_field"));
        assertEquals("AS9", next.getStringExtra("assurerNo"));
        assertEquals("ORD1", next.getStringExtra("launch_orderno"));
        assertEquals(2, next.getIntExtra("launch_businesstype", 0));
        assertEquals(1, next.getIntExtra("launch_usertype", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingBankCodeIsRefusedWithoutRequest() {
        SplashActivity activity = start(SplashActivity.class, signIntent(""));
        assertEquals("缺少参数：银行编码", errorText());
        // An empty bank code is refused before any request is sent, and tapping OK on the dialog
        // finishes the screen.
        assertEquals(0, server.requests().size());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_error_dialog_OK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void orgThatNeedsNoSignOrFailsStops() throws Exception {
        putOrg("0");
        start(SplashActivity.class, signIntent("ICBC01"));
        awaitRequest("/sign/getOrg");
        assertEquals("暂时无法签约，请稍后重试", errorText());
        // Waiting 100 ms for a route request that never comes confirms the flow stopped after the
        // organisation lookup.
        assertNull(server.awaitRequest("/bank/route", 100));

        // A non-zero code shows the server's msg instead of the fixed retry text.
        server.putBody("/sign/getOrg", 200, "{\"code\":\"9\",\"msg\":\"机构不存在\",\"data\":null}");
        start(SplashActivity.class, signIntent("ICBC01"));
        awaitRequest("/sign/getOrg");
        assertEquals("机构不存在", errorText());
    }

    @Test
    public void disabledRouteStops() throws Exception {
        putOrg("1");
        server.putBody("/bank/route", 200, "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"enable\":0}}");
        start(SplashActivity.class, signIntent("ICBC01"));
        awaitRequest("/bank/route");
        assertEquals("暂时无法签约，请稍后重试", errorText());
        assertNull(nextStarted());
    }

    @Test
    public void emptySignFieldStops() throws Exception {
        putOrg("1");
        server.putBody("/bank/route", 200, "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"enable\":1}}");
        // A code of "0" with an empty data list still counts as a failure.
        server.putBody("/client/getSignField", 200, "{\"code\":\"0\",\"msg\":\"\",\"data\":[]}");
        start(SplashActivity.class, signIntent("ICBC01"));
        awaitRequest("/client/getSignField");
        assertEquals("暂时无法签约，请稍后重试", errorText());
        assertNull(nextStarted());
    }
}
