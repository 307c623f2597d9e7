/*
 * Tests the funds list and the screens a row leads to. tapRow stubs the list, the sign account and
 * the sign state, opens the list and taps its single row. It returns the intent the tap started,
 * or null when the tap only showed a toast or a dialog. The row's applyResult with sfxymq and
 * signState decides the branch. Remote signing reports back on the EventBus, so the list screen is
 * kept in main and unregistered after each test.
 */
package com.cysato.taimengbao.activity.gettingmoney;

import static com.cysato.taimengbao.Touch.withText;
import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.requestfunds.StatusResultActivity;
import com.ellezo.remotesign.SplashActivity;
import com.ellezo.remotesign.bean.parameter.SignParameter;
import com.ellezo.remotesign.message.SignSuccessMessage;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

public class MoneyMainActivityTest extends AppTestCase {

    /**
     * One list row. %s takes the applyResult each test chooses, and createTime is yyyyMMdd.
     */
    private static final String ROW = "[{\"applyNum\":\"A100\",\"name\":\"张三\",\"originName\":\"李四\",\"carType\":\"宝马\","
            + "\"createTime\":\"20240105\",\"state\":\"待请款\",\"applyResult\":\"%s\",\"isvisaInterview\":\"1\"}]";

    /**
     * JUnit makes a new instance for each test, so this stays null until a test starts the list.
     */
    private MoneyMainActivity main;

    /** The screen leaves the EventBus, as when it is closed, so later tests' messages don't reach it. */
    @After
    public void leaveEventBus() {
        if (main != null && EventBus.getDefault().isRegistered(main)) {
            EventBus.getDefault().unregister(main);
        }
    }

    /** The list shows the server's rows; a tap asks the sign state and opens the screen of the row's status. */
    private Intent tapRow(String applyResult, String signStateJson) throws Exception {
        server.put("/requestPayment/getLocalInfo", String.format(ROW, applyResult))
                .put("/videoSign/getSignAccount", "{\"bankCode\":\"B1\",\"userType\":\"1\"}")
                .put("/videoSign/iSvisaInterview", signStateJson);
        MoneyMainActivity activity = main = start(MoneyMainActivity.class);
        RecordedRequest list = awaitRequest("/requestPayment/getLocalInfo");
        // The first load goes out with an empty condition, that is, with no search.
        assertEquals("", list.getRequestUrl().queryParameter("condition"));
        RecyclerView rv = activity.findViewById(R.id.swipe_target);
        TextView name = rv.getChildAt(0).findViewById(R.id.tvName);
        assertEquals("张三", name.getText().toString());
        // createTime in yyyyMMdd form is shown with dashes.
        assertEquals("2024-01-05", ((TextView) rv.getChildAt(0).findViewById(R.id.tvTime)).getText().toString());
        click(rv.getChildAt(0).findViewById(R.id.llRoot));
        // The tap asks for the sign account and the sign state, and the branch is decided from
        // their answers.
        awaitRequest("/videoSign/getSignAccount");
        assertEquals("A100", awaitRequest("/videoSign/iSvisaInterview").getRequestUrl().queryParameter("applyNum"));
        // nextStarted gives null when the tap opened nothing, which several tests assert.
        return nextStarted();
    }

    @Test
    public void requestsFundsForASignedContract() throws Exception {
        Intent next = tapRow("51000", "{\"sfxymq\":\"1\",\"signState\":\"1\"}");
        assertEquals(ContractMoneyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A100", next.getStringExtra("applyNum"));
        // The row's applyResult is passed on as code.
        assertEquals("51000", next.getStringExtra("code"));

        server.put("/requestPayment/getRequestPaymentInfo", "{\"isReturn\":\"true\",\"returnReason\":\"金额有误\","
                + "\"itemList\":[{\"name\":\"贷款金额\",\"required\":\"1\"},{\"name\":\"备注\",\"required\":\"0\"}]}");
        ContractMoneyActivity money = start(ContractMoneyActivity.class, next);
        assertEquals("A100", awaitRequest("/requestPayment/getRequestPaymentInfo").getRequestUrl().queryParameter("applyNum"));
        // isReturn "true" shows returnReason behind a fixed prefix.
        assertEquals("退回原因：金额有误", ((TextView) money.findViewById(R.id.tv_reason)).getText().toString());

        // the amount is still empty: the screen names it and sends nothing
        click(money.findViewById(R.id.btn_contract_confirm));
        // The first required row is empty, so its name is toasted and nothing is submitted.
        assertEquals("贷款金额不能为空", ShadowToast.getTextOfLatestToast());
        idle();

        RecyclerView rv = money.findViewById(R.id.rv_contract_money);
        ((EditText) rv.getChildAt(0).findViewById(R.id.etValue)).setText("120000");
        ((EditText) money.findViewById(R.id.et_contract_money_dis)).setText("加急");
        click(money.findViewById(R.id.btn_contract_confirm));
        String body = awaitRequest("/requestPayment/submitRequestPaymentInfoN").getBody().readUtf8();
        assertTrue(body, body.contains("\"applyNum\":\"A100\"") && body.contains("\"value\":\"120000\"")
                && body.contains("\"value\":\"加急\"") && body.contains("\"name\":\"张三\""));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(money.isFinishing());
    }

    @Test
    public void faceSignHandsTheOrderToRemoteSigningAndReportsTheSignNumber() throws Exception {
        // The sign count stub answers the request that the sfxymq "2" branch makes before showing
        // its dialog.
        server.put("/videoSign/getSignCount", "3");
        // On the face-sign branch the tap opens no screen. It shows a dialog once the sign count
        // arrives.
        assertEquals(null, tapRow("51000", "{\"sfxymq\":\"2\",\"signState\":\"0\"}"));
        awaitRequest("/videoSign/getSignCount");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(withText(dialog.getWindow().getDecorView(), "开始面签"));

        Intent sign = nextStarted();
        assertEquals(SplashActivity.class.getName(), sign.getComponent().getClassName());
        SignParameter parameter = (SignParameter) sign.getSerializableExtra("parameter_signlaunch");
        assertEquals("A100", parameter.getOrderNo());
        assertEquals("B1", parameter.getBankCode());          // from the sign account
        assertEquals("D20106325", parameter.getAssurerNo());  // the default when the account has none
        // The account's userType "1" arrives as the int 1.
        assertEquals(1, parameter.getUserType());
        assertEquals(1, parameter.getBusinessType());

        // remote signing reports success on the EventBus: the waiting screen sends the sign number on
        server.put("/videoSign/submitVisaInterview", "\"ok\"");
        // main is still registered on the EventBus, so this post reaches it. A true flag with a
        // sign number triggers the report.
        EventBus.getDefault().post(new SignSuccessMessage(true, "S-77"));
        String body = awaitRequest("/videoSign/submitVisaInterview").getBody().readUtf8();
        assertTrue(body, body.contains("\"applyNum\":\"A100\"") && body.contains("\"signNum\":\"S-77\""));
    }

    @Test
    public void rowStatusDecidesWhereATapLeads() throws Exception {
        // signing needed but not signed, and the row is not at a request-funds status
        assertEquals(null, tapRow("50000", "{\"sfxymq\":\"1\",\"signState\":\"0\"}"));
        // No intent is started; the refusal is shown only as a toast.
        assertEquals("未签约不能执行请款，请前去签约", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedRequestOpensTheRefusal() throws Exception {
        Intent refused = tapRow("51100", "{\"sfxymq\":\"1\",\"signState\":\"1\"}");
        assertEquals(StatusResultActivity.class.getName(), refused.getComponent().getClassName());
        assertEquals("51100", refused.getStringExtra("code"));
        // The refusal screen shows the text for code 51100.
        StatusResultActivity status = start(StatusResultActivity.class, refused);
        assertEquals("文件审核拒绝", ((TextView) status.findViewById(R.id.tvState)).getText().toString());
        click(status.findViewById(R.id.ivBack));
        assertTrue(status.isFinishing());
    }

    @Test
    public void aFailedSignReportIsTriedThreeTimesThenLoggedToTheMainServer() throws Exception {
        // Every attempt at the report fails with this message.
        server.putError("/videoSign/submitVisaInterview", "系统繁忙");
        tapRow("51000", "{\"sfxymq\":\"2\",\"signState\":\"0\"}");
        EventBus.getDefault().post(new SignSuccessMessage(true, "S-9"));
        // each failed answer sends the report again (the answers reach the screen one after another)
        for (int i = 0; i < 10 && server.awaitRequest("/LenderApp/fapiErrorLog", 100) == null; i++) {
            settle();
        }
        String log = awaitRequest("/LenderApp/fapiErrorLog").getBody().readUtf8();
        // getPath includes any query string, so only requests to this exact path are counted.
        // Three tries are expected before the failure is logged.
        long tries = server.requests().stream().filter(r -> r.getPath().equals("/videoSign/submitVisaInterview")).count();
        assertEquals(3, tries);
        // The log carries the server's message as ferror, together with the sign number.
        assertTrue(log, log.contains("\"ferror\":\"系统繁忙\"") && log.contains("S-9"));
    }

    @Test
    public void theContractsCarIsShownAndItsVinChecked() throws Exception {
        server.put("/onApplySign/getCarInfo", "{\"vehicleIdentifyNum\":\"LSVAA4182E2123456\",\"colour\":\"白\","
                + "\"dateOfManufacture\":\"20231120\"}")
                .put("/requestPayment/getVehicleInfo", "{\"vehicleModel\":\"朗逸\",\"brand\":\"大众\",\"guidePrice\":\"120000\"}");
        // as ContractMoneyActivity opens it from its car information row
        ContractCarInformationActivity car = start(ContractCarInformationActivity.class, new Intent().putExtra("applyNum", "A100"));
        assertEquals("A100", awaitRequest("/onApplySign/getCarInfo").getRequestUrl().queryParameter("applyNum"));
        // dateOfManufacture in yyyyMMdd form is shown with dashes.
        assertEquals("2023-11-20", ((TextView) car.findViewById(R.id.tv_car_info3)).getText().toString());

        click(car.findViewById(R.id.btn_car_info_validation));
        // The VIN loaded from getCarInfo is sent as the vin query parameter.
        assertEquals("LSVAA4182E2123456", awaitRequest("/requestPayment/getVehicleInfo").getRequestUrl().queryParameter("vin"));
        // The check screen is started from the intent that follows the vehicle lookup, and it
        // shows the returned model and guide price.
        ChassisNumberValidationActivity check = start(ChassisNumberValidationActivity.class, nextStarted());
        assertEquals("朗逸", ((TextView) check.findViewById(R.id.tv_chassis_num1)).getText().toString());
        assertEquals("120000", ((TextView) check.findViewById(R.id.tv_chassis_num4)).getText().toString());
    }

    @Test
    public void aListErrorShowsTheServersMessage() throws Exception {
        server.putError("/requestPayment/getLocalInfo", "查询失败");
        main = start(MoneyMainActivity.class);
        awaitRequest("/requestPayment/getLocalInfo");
        // The message passed to putError reaches the user as a toast.
        assertEquals("查询失败", ShadowToast.getTextOfLatestToast());
    }
}
