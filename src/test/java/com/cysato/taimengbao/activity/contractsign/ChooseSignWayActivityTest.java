/*
 * Follows hand signing from the sign-way choice through the ID-card check, the sign confirmation
 * and the agreement PDF, and checks the refusals along that path. fillIdCard loads the applicant,
 * waits for that answer and then overwrites the form, so each test controls the name that is sent.
 * The first test walks the success path: the ID submit, the confirmation screen's code and
 * agreement checks, the sign submit and the PDF screen. The second test covers the hint for phone
 * signing, an empty name, a liveness demand with no ID photo, a liveness screen ending with
 * RESULT_VERIFY_ERROR, and a failed applicant load that closes the check.
 */
package com.cysato.taimengbao.activity.contractsign;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.MyLivenessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ChooseSignWayActivityTest extends AppTestCase {

    /**
     * The applicant answer nests the name and ID number under applicantInfo; fillIdCard registers
     * it before each start.
     */
    private static final String APPLICANT = "{\"applicantInfo\":{\"name\":\"张三\",\"idCard\":\"310101199001011234\"}}";

    /**
     * The intent must carry applyNum "A100" for the assertion to hold. The fields are set after
     * the load is awaited so they replace whatever the screen filled in from the answer.
     */
    private IDCardCheckActivity2 fillIdCard(Intent intent, String name) throws Exception {
        server.put("/onApplySign/getSignStatus", APPLICANT);
        IDCardCheckActivity2 activity = start(IDCardCheckActivity2.class, intent);
        assertEquals("A100", awaitRequest("/onApplySign/getSignStatus").getRequestUrl().queryParameter("applyNum"));
        ((EditText) activity.findViewById(R.id.etName)).setText(name);
        ((EditText) activity.findViewById(R.id.etSex)).setText("男");
        ((EditText) activity.findViewById(R.id.etNation)).setText("汉");
        ((TextView) activity.findViewById(R.id.tv_birthday)).setText("1990-01-01");
        ((EditText) activity.findViewById(R.id.etIdCardNum)).setText("310101199001011234");
        return activity;
    }

    @Test
    public void handSigningChecksTheIdCardAndSubmitsTheSignInfo() throws Exception {
        // productType is expected to be handed on unchanged to the ID-card check.
        ChooseSignWayActivity choose = start(ChooseSignWayActivity.class,
                new Intent().putExtra("applyNum", "A100").putExtra("productType", "1001"));
        click(choose.findViewById(R.id.ll_sign_hand));
        Intent check = nextStarted();
        assertEquals(IDCardCheckActivity2.class.getName(), check.getComponent().getClassName());
        assertEquals("1001", check.getStringExtra("productType"));

        // needLiveTest "0" sends the check straight to the confirmation screen without a liveness
        // step.
        server.put("/onApplySign/submitSignIdCardInfo", "{\"needLiveTest\":\"0\"}");
        IDCardCheckActivity2 idCard = fillIdCard(check, "张三");
        click(idCard.findViewById(R.id.btnNext));
        String body = awaitRequest("/onApplySign/submitSignIdCardInfo").getBody().readUtf8();
        // the ID number goes as the ID number, the name as the name
        assertTrue(body, body.contains("\"applyNum\":\"A100\"") && body.contains("\"idcardNumber\":\"310101199001011234\"")
                && body.contains("\"idcardName\":\"张三\""));
        Intent confirm = nextStarted();
        assertEquals(ConfirmSignInfoActivity.class.getName(), confirm.getComponent().getClassName());

        // The answer holds a title, a phone number, one agreement whose URL points at the mock
        // server, and the list of amounts. putBody sets the whole envelope for signSubmit, and its
        // error text is what the success toast shows.
        server.put("/onApplySign/getWebankSignInfo", "{\"title\":\"新网签约\",\"phoneNum\":\"13812345678\","
                + "\"protocol\":{\"title\":\"《融资租赁合同》\",\"agreements\":[{\"title\":\"租赁合同\",\"url\":\""
                + server.url("/lease.pdf") + "\"}]},\"list\":[{\"title\":\"融资金额\",\"value\":\"120000\"}]}")
                .putBody("/onApplySign/signSubmit", 200, "{\"status\":\"SUCCESS\",\"error\":\"签约成功\",\"data\":null}");
        ConfirmSignInfoActivity sign = start(ConfirmSignInfoActivity.class, confirm);
        assertEquals("A100", awaitRequest("/onApplySign/getWebankSignInfo").getRequestUrl().queryParameter("applyNum"));
        assertEquals("新网签约", ((TextView) sign.findViewById(R.id.tvTitle)).getText().toString());
        // Only the last four digits of 13812345678, that is 5678, appear in the tip.
        assertEquals("验证码将发送至尾号为5678的手机号码上。",
                ((TextView) sign.findViewById(R.id.tv_verification_code_tips)).getText().toString());

        // the code is asked for, then the box of the agreement
        click(sign.findViewById(R.id.btn_commit_review));
        // The missing code is checked before the agreement box.
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        // Runs pending main-looper tasks before the next click.
        idle();
        ((EditText) sign.findViewById(R.id.edt_confirm_sign_code)).setText("123456");
        click(sign.findViewById(R.id.btn_commit_review));
        assertEquals("请先勾选协议合同选框", ShadowToast.getTextOfLatestToast());
        idle();
        ((CheckBox) sign.findViewById(R.id.cb_sign_contract)).setChecked(true);
        click(sign.findViewById(R.id.btn_commit_review));
        String submit = awaitRequest("/onApplySign/signSubmit").getBody().readUtf8();
        // The submit carries the typed code, the loaded phone number and devType "android".
        assertTrue(submit, submit.contains("\"msgCode\":\"123456\"") && submit.contains("\"phoneNum\":\"13812345678\"")
                && submit.contains("\"devType\":\"android\""));
        assertEquals("签约成功", ShadowToast.getTextOfLatestToast());

        // the agreement opens as a PDF; the PDF view can't render under the test and reports it
        idle();
        click(sign.findViewById(R.id.tv_confirm_sign_protocol));
        Intent pdf = nextStarted();
        assertEquals(ShowPdfActivity.class.getName(), pdf.getComponent().getClassName());
        // The body is only a PDF header, so the viewer fails to load it. The error toast comes
        // asynchronously, hence awaitToast.
        server.putBody("/lease.pdf", 200, "%PDF-1.4");
        ShowPdfActivity show = start(ShowPdfActivity.class, pdf);
        awaitRequest("/lease.pdf");
        assertEquals("租赁合同", ((TextView) show.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("加载合同失败,请重试！", awaitToast("加载合同失败,请重试！"));
    }

    @Test
    public void livenessIsRefusedAndOtherChecks() throws Exception {
        // No productType is passed here; the tap on phone signing only shows a hint toast.
        ChooseSignWayActivity choose = start(ChooseSignWayActivity.class, new Intent().putExtra("applyNum", "A100"));
        click(choose.findViewById(R.id.ll_sign_phone));
        assertEquals("请关注“云帆客服中心”微信公众号进行电子签约", ShadowToast.getTextOfLatestToast());

        Intent check = new Intent().putExtra("applyNum", "A100");
        // An empty name is refused by a toast before any submit request is sent.
        IDCardCheckActivity2 idCard = fillIdCard(check, "");
        click(idCard.findViewById(R.id.btnNext));
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());

        // a liveness test is asked for, but no ID photo was taken
        server.put("/onApplySign/submitSignIdCardInfo", "{\"needLiveTest\":\"1\"}");
        ((EditText) idCard.findViewById(R.id.etName)).setText("张三");
        click(idCard.findViewById(R.id.btnNext));
        awaitRequest("/onApplySign/submitSignIdCardInfo");
        assertEquals("身份证照片不能为空！", ShadowToast.getTextOfLatestToast());

        // Megvii's licence refuses: the liveness screen answers 223 and the check shows why
        Intent live = new Intent(app, MyLivenessActivity.class).putExtra("applyNum", "A100")
                .putExtra("idcard_name", "张三").putExtra("imgPath", "");
        // The liveness screen is built directly with an empty imgPath; setup takes it through
        // create to resumed.
        MyLivenessActivity liveness = Robolectric.buildActivity(MyLivenessActivity.class, live).setup().get();
        // Polls up to 250 times with 20 ms sleeps, about five seconds, running the main looper
        // each turn until the screen finishes itself.
        for (int i = 0; i < 250 && !liveness.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(MyLivenessActivity.RESULT_VERIFY_ERROR, shadowOf(liveness).getResultCode());
        // the result as it comes back to the check's request 201
        idCard.onActivityResult(201, shadowOf(liveness).getResultCode(), shadowOf(liveness).getResultIntent());
        assertEquals("活体检测授权失败", ShadowToast.getTextOfLatestToast());
        // After the refused liveness nothing further is started.
        assertEquals(null, nextStarted());

        // without the applicant's data the check closes
        server.putError("/onApplySign/getSignStatus", "订单不存在");
        idCard = start(IDCardCheckActivity2.class, check);
        awaitRequest("/onApplySign/getSignStatus");
        assertEquals("获取签约人信息失败", ShadowToast.getTextOfLatestToast());
        assertTrue(idCard.isFinishing());
    }
}
