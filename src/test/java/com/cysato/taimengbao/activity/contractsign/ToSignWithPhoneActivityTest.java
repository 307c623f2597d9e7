/*
 * Checks the phone-signing screen. It loads the loan from /onApplySign/signingInfo for the apply
 * number in its intent and asks /onApplySign/createContract for the contract. The sign button
 * creates the contract at once. The tv_to_sign_go tap first asks /onApplySign/isFace, and when
 * needLiveTest is "1" it routes through the liveness screen, whose result decides whether the
 * contract is created. Each test stubs the server before opening the screen, because loading
 * starts while it is being started.
 */
package com.cysato.taimengbao.activity.contractsign;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.CalculaterStateCashBackActivity;
import com.cysato.taimengbao.activity.newonline.MyLivenessActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

public class ToSignWithPhoneActivityTest extends AppTestCase {

    /**
     * Starts the screen with only the apply number in its intent.
     */
    private ToSignWithPhoneActivity open() {
        return start(ToSignWithPhoneActivity.class, new Intent().putExtra("applyNum", "A100"));
    }

    /** Waits for the n-th request to the path, then lets its answer arrive. */
    private RecordedRequest awaitNth(String path, int n) throws Exception {
        // Polls every 20 ms for at most 250 rounds until n requests with this exact path are
        // recorded, then hands over to awaitRequest. It is used where the path was already called
        // once.
        for (int i = 0; i < 250 && server.requests().stream()
                .filter(r -> r.getRequestUrl().encodedPath().equals(path)).count() < n; i++) {
            Thread.sleep(20);
        }
        return awaitRequest(path);
    }

    /**
     * Reads the shown text of a view. The id must name a TextView or the cast throws.
     */
    private String text(ToSignWithPhoneActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheLoanAndGeneratesTheContract() throws Exception {
        server.put("/onApplySign/signingInfo", "{\"userName\":\"张三\",\"idCard\":\"310101199001011234\","
                + "\"carName\":\"轩逸\",\"investmentAmount\":\"120000\",\"gpsPrice\":\"1500\",\"periodNum\":\"36\","
                + "\"monthlyRepayment\":\"3600\"}");
        ToSignWithPhoneActivity activity = open();
        assertEquals("A100", awaitRequest("/onApplySign/signingInfo").getRequestUrl().queryParameter("applyNum"));
        assertEquals("张三", text(activity, R.id.loamname));
        assertEquals("轩逸", text(activity, R.id.carname));
        assertEquals("36", text(activity, R.id.yearnum));

        // the total opens its price breakdown
        int shown = activity.findViewById(R.id.ll_price_detail).getVisibility();
        click(activity.findViewById(R.id.credittotal));
        assertTrue(shown != activity.findViewById(R.id.ll_price_detail).getVisibility());
        assertEquals("1500", text(activity, R.id.tv_price_gps));

        click(activity.findViewById(R.id.relativeplan));
        Intent plan = nextStarted();
        assertEquals(CalculaterStateCashBackActivity.class.getName(), plan.getComponent().getClassName());
        // The plan screen receives the apply number under the key condition, not applyNum.
        assertEquals("A100", plan.getStringExtra("condition"));
        idle(); // ButterKnife takes the next click once the looper ran

        click(activity.findViewById(R.id.signbtn));
        RecordedRequest create = awaitRequest("/onApplySign/createContract");
        // Creating the contract is a POST, yet it still carries applyNum as a query parameter.
        assertEquals("POST", create.getMethod());
        assertEquals("A100", create.getRequestUrl().queryParameter("applyNum"));
        assertEquals("合同已经生成，快去签约吧", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void toSignChecksTheFaceBeforeTheContract() throws Exception {
        server.put("/onApplySign/signingInfo", "{\"userName\":\"张三\"}")
                .put("/onApplySign/isFace", "{\"needLiveTest\":\"1\"}");
        ToSignWithPhoneActivity activity = open();
        awaitRequest("/onApplySign/signingInfo");
        click(activity.findViewById(R.id.tv_to_sign_go));
        assertEquals("A100", awaitRequest("/onApplySign/isFace").getRequestUrl().queryParameter("applyNum"));

        // a face is needed: Megvii's liveness opens, its licence is refused, and the screen shows the refusal
        Intent liveness = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MyLivenessActivity.class.getName(), liveness.getComponent().getClassName());
        assertEquals("A100", liveness.getStringExtra("applyNum"));
        MyLivenessActivity face = start(MyLivenessActivity.class, liveness);
        // The liveness screen finishes on its own once its licence is refused. settle() is
        // repeated up to 50 times until that happens.
        for (int i = 0; i < 50 && !face.isFinishing(); i++) {
            settle();
        }
        // The result code and intent are handed back to the signing screen through receiveResult,
        // and the refusal toast comes from handling that result.
        shadowOf(activity).receiveResult(liveness, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        assertEquals("活体检测授权失败", ShadowToast.getTextOfLatestToast());
        // A null from the short wait proves no contract was requested after the refusal.
        assertNull(server.awaitRequest("/onApplySign/createContract", 100));
        idle();

        // no face needed: the contract is generated at once
        server.put("/onApplySign/isFace", "{\"needLiveTest\":\"0\"}");
        click(activity.findViewById(R.id.tv_to_sign_go));
        // The first isFace request is already recorded, so a count of two makes sure the
        // needLiveTest "0" answer has been asked for.
        awaitNth("/onApplySign/isFace", 2);
        assertEquals("A100", awaitRequest("/onApplySign/createContract").getRequestUrl().queryParameter("applyNum"));
        assertEquals("合同已经生成，快去签约吧", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutTheLoanInfoNoContractIsGenerated() throws Exception {
        // An ERROR envelope with null data. Its error text is toasted and no loan is loaded.
        server.putBody("/onApplySign/signingInfo", 200, "{\"status\":\"ERROR\",\"error\":\"未找到申请\",\"data\":null}");
        ToSignWithPhoneActivity activity = open();
        awaitRequest("/onApplySign/signingInfo");
        assertEquals("未找到申请", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.signbtn));
        // With no loan loaded, the sign button stops with a load-failure toast instead of calling
        // createContract.
        assertEquals("获取信息失败", ShadowToast.getTextOfLatestToast());

        // the server refuses the contract: its message is shown and the screen stays
        server.put("/onApplySign/signingInfo", "{\"userName\":\"张三\"}")
                .putError("/onApplySign/createContract", "资料不全");
        activity = open();
        awaitRequest("/onApplySign/signingInfo");
        click(activity.findViewById(R.id.signbtn));
        awaitRequest("/onApplySign/createContract");
        assertEquals("资料不全", ShadowToast.getTextOfLatestToast());
        // On a refused contract the screen does not finish, so the user can try again.
        assertTrue(!activity.isFinishing());
    }
}
