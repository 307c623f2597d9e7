/*
 * Drives the paper-signing screen under Robolectric against the stubbed server, one product type
 * at a time. Each test opens the screen through open. That stubs the sign information and the
 * /cityjson lookup, builds the activity with an apply number and a product type, and waits for
 * both requests before any assertion. The first test follows product 1001 from the loan summary
 * through the send-code and agreement checks to hplSignSubmit. The second shows WZ keeping the
 * form behind its protocol check and submitting to weBankSignSubmit, and shows that HPL needs no
 * agreements.
 */
package com.cysato.taimengbao.activity.contractsign;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

public class ToSignWithPaperActivity2Test extends AppTestCase {

    /**
     * The sign information that the stubbed querySignInfo returns. Its name, phoneNum and
     * totalInvestment feed the assertions below. It has a single opening brace, which the WZ
     * test's replace relies on.
     */
    private static final String SIGN_INFO = "{\"name\":\"张三\",\"idCardNum\":\"310101199001011234\",\"carName\":\"轩逸\","
            + "\"phoneNum\":\"13812345678\",\"totalInvestment\":\"130000\",\"financeAmount\":\"120000\","
            + "\"creditFinanceAmount\":\"10000\",\"financeTerm\":\"36\"}";

    private ActivityController<ToSignWithPaperActivity2> open(String productType) throws Exception {
        return open(productType, SIGN_INFO);
    }

    /**
     * setup() takes the activity through create, start and resume, so both requests have been
     * fired by the time it returns. That is why both stubs are put first.
     */
    private ActivityController<ToSignWithPaperActivity2> open(String productType, String signInfo) throws Exception {
        server.put("/onApplySign/querySignInfo", signInfo)
                .putBody("/cityjson", 200, "var returnCitySN = {\"cip\": \"203.0.113.7\", \"cname\": \"上海\"};");
        ActivityController<ToSignWithPaperActivity2> controller = Robolectric.buildActivity(ToSignWithPaperActivity2.class,
                new Intent(app, ToSignWithPaperActivity2.class).putExtra("applyNum", "A100")
                        .putExtra("productType", productType)).setup();
        // The /cityjson answer supplies the ip that the submit body is later expected to carry, so
        // it is awaited before the sign info.
        awaitRequest("/cityjson");
        assertEquals("A100", awaitRequest("/onApplySign/querySignInfo").getRequestUrl().queryParameter("applyNum"));
        return controller;
    }

    /** Waits for the n-th request to the path, then lets its answer arrive. */
    private RecordedRequest awaitNth(String path, int n) throws Exception {
        // Polls the recorded requests every 20 ms, at most 250 times (about 5 s), until n of them
        // have exactly this encoded path. It does not fail on timeout; the final awaitRequest
        // decides. It is needed where the path was already called once, so the wait is for the
        // later call and not the earlier one.
        for (int i = 0; i < 250 && server.requests().stream()
                .filter(r -> r.getRequestUrl().encodedPath().equals(path)).count() < n; i++) {
            Thread.sleep(20);
        }
        return awaitRequest(path);
    }

    /**
     * Sets each CheckBox checked directly, without a click. Every id must name a CheckBox or the
     * cast throws.
     */
    private static void tick(ToSignWithPaperActivity2 activity, int... ids) {
        for (int id : ids) {
            ((CheckBox) activity.findViewById(id)).setChecked(true);
        }
    }

    @Test
    public void readsTheLoanSendsTheCodeAndSigns() throws Exception {
        ActivityController<ToSignWithPaperActivity2> controller = open("1001");
        ToSignWithPaperActivity2 activity = controller.get();
        assertEquals("张三", ((TextView) activity.findViewById(R.id.loamname)).getText().toString());
        // The hint keeps only the last four digits of phoneNum: 13812345678 gives 5678.
        assertEquals("短信验证码将以短信的方式发送至手机尾号为5678的手机",
                ((TextView) activity.findViewById(R.id.phone)).getText().toString());

        // the total opens its breakdown
        click(activity.findViewById(R.id.credittotal));
        Intent total = nextStarted();
        assertEquals(TotalInvestmentActivity.class.getName(), total.getComponent().getClassName());
        // The breakdown screen is started from the captured intent, so seeing 130000 there proves
        // the total travels as an extra.
        TotalInvestmentActivity totalScreen = start(TotalInvestmentActivity.class, total);
        assertEquals("130000", ((TextView) totalScreen.findViewById(R.id.tvTotalValue)).getText().toString());
        // idle() lets the main looper run between taps, so the next click is taken.
        idle();

        // the contract is shown from the app's documents (type 3)
        click(activity.findViewById(R.id.pdfshow));
        Intent contract = nextStarted();
        assertEquals(DownLoadActivity_.class.getName(), contract.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing type extra fails this check instead of
        // passing.
        assertEquals(3, contract.getIntExtra("type", 0));
        idle();

        click(activity.findViewById(R.id.btnSendInfo));
        assertEquals("13812345678", awaitRequest("/sysUsers/sendRandomCode").getRequestUrl().queryParameter("phoneNum"));
        assertEquals("短信发送成功，请注意查收", ShadowToast.getTextOfLatestToast());
        idle();

        // all three agreements must be ticked
        click(activity.findViewById(R.id.signbtn));
        // Nothing is ticked yet, so the sign tap stops at the agreement check and sends nothing.
        assertEquals("请先仔细阅读协议并确认!", ShadowToast.getTextOfLatestToast());
        idle();
        tick(activity, R.id.checkbox01, R.id.checkbox02, R.id.checkbox03);
        ((EditText) activity.findViewById(R.id.etInfoCode)).setText("654321");
        click(activity.findViewById(R.id.signbtn));
        // Product 1001 submits through hplSignSubmit. The body joins the typed code, the ip from
        // the /cityjson stub, the sign info's phone and the apply number from the intent.
        String body = awaitRequest("/onApplySign/hplSignSubmit").getBody().readUtf8();
        assertTrue(body, body.contains("\"msgCode\":\"654321\"") && body.contains("\"ip\":\"203.0.113.7\"")
                && body.contains("\"phoneNum\":\"13812345678\"") && body.contains("\"applyNum\":\"A100\""));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(SignListActivity_.class.getName(), nextStarted().getComponent().getClassName());
        controller.pause().stop().destroy(); // stops the code countdown
    }

    @Test
    public void productRulesAndTheSealCheck() throws Exception {
        // WZ first shows its agreement page over the form; the seal step: the server says this screen isn't finished yet
        ActivityController<ToSignWithPaperActivity2> controller = open("WZ",
                SIGN_INFO.replace("{", "{\"agreementH5Url\":\"" + server.url("/agreement") + "\","));
        ToSignWithPaperActivity2 activity = controller.get();
        // The protocol stub is put after the screen opens because it is asked only on the
        // tv_to_sign_go tap. Here isShow "1" keeps the page over the form.
        server.putBody("/onApplySign/getWzProtocol", 200, "{\"status\":\"SUCCESS\",\"error\":\"\",\"data\":{\"isShow\":\"1\"}}");
        click(activity.findViewById(R.id.tv_to_sign_go));
        awaitRequest("/onApplySign/getWzProtocol");
        assertEquals("请先完成此界面信息，如已完成，请稍后再试", ShadowToast.getTextOfLatestToast());
        idle();
        // once it is finished the page gives way to the form
        server.putBody("/onApplySign/getWzProtocol", 200, "{\"status\":\"SUCCESS\",\"error\":\"\",\"data\":{\"isShow\":\"0\"}}");
        click(activity.findViewById(R.id.tv_to_sign_go));
        // The first getWzProtocol request is already recorded, so waiting for a count of two makes
        // sure the isShow "0" answer is the one that hid fl_to_sign.
        awaitNth("/onApplySign/getWzProtocol", 2);
        assertEquals(View.GONE, activity.findViewById(R.id.fl_to_sign).getVisibility());

        // WZ signs through WeBank; the code may not be empty
        tick(activity, R.id.checkbox01, R.id.checkbox02, R.id.checkbox03);
        click(activity.findViewById(R.id.signbtn));
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // server.awaitRequest with a short wait returns null when no request arrived, which proves
        // the empty code blocked the submit.
        assertNull(server.awaitRequest("/onApplySign/weBankSignSubmit", 100));
        idle();
        ((EditText) activity.findViewById(R.id.etInfoCode)).setText("654321");
        click(activity.findViewById(R.id.signbtn));
        awaitRequest("/onApplySign/weBankSignSubmit");

        // HPL shows no agreements, so none need ticking
        activity = open("HPL").get();
        // relative02 holds the agreements. It is hidden for HPL, so signing goes through with only
        // the code.
        assertEquals(View.GONE, activity.findViewById(R.id.relative02).getVisibility());
        ((EditText) activity.findViewById(R.id.etInfoCode)).setText("654321");
        click(activity.findViewById(R.id.signbtn));
        awaitRequest("/onApplySign/hplSignSubmit");
    }
}
