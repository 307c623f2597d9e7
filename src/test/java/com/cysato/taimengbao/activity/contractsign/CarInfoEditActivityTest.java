/*
 * Drives the car-info and bank-card screens of contract signing against the mock server shared
 * through AppTestCase. Each test registers JSON answers with server.put, starts an activity and
 * waits for the request it sends on load. It then works the views and checks the bodies sent, the
 * toasts and the next started intent. Car info is loaded, saved and handed on to the bank screen,
 * where a bank is picked, the card number comes from the OCR result and a code dialog leads to the
 * four-factor verification. The last test covers refusals of incomplete data and the case where
 * the bank card is already verified.
 */
package com.cysato.taimengbao.activity.contractsign;

import static com.cysato.taimengbao.Touch.click;
import static com.cysato.taimengbao.Touch.clickItem;
import static com.cysato.taimengbao.Touch.findList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.authentication.OCRBankActivity;
import com.cysato.taimengbao.entity.newonline.BankEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

public class CarInfoEditActivityTest extends AppTestCase {

    /** The intent SignAdapter's 01完善信息 sends. */
    private CarInfoEditActivity_ open(String bankVerifyState) {
        // The bank verify state decides what saving the car does. With "0" it opens the bank
        // screen; with "1", in unfinishedInfoIsNotPassedOn, the screen finishes instead.
        return start(CarInfoEditActivity_.class, new Intent().putExtra("applyNum", "A100")
                .putExtra("bankVerifyState", bankVerifyState).putExtra("type", "1001"));
    }

    /**
     * Returns the text as a String so assertEquals compares strings rather than a CharSequence
     * with a String.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void savesTheCarAndGoesOnToTheBankCard() throws Exception {
        // The manufacture date comes in the server's yyyyMMdd form.
        server.put("/onApplySign/getCarInfo", "{\"vehicleIdentifyNum\":\"LVSHCAMB1CE000001\","
                + "\"dateOfManufacture\":\"20200501\",\"engineNo\":\"E123\"}");
        CarInfoEditActivity_ activity = open("0");
        // The load request carries the apply number from the intent as a query parameter.
        assertEquals("A100", awaitRequest("/onApplySign/getCarInfo").getRequestUrl().queryParameter("applyNum"));
        assertEquals("LVSHCAMB1CE000001", text(activity, R.id.etVIN));
        // The screen shows 20200501 reformatted as 2020-05-01.
        assertEquals("2020-05-01", text(activity, R.id.tvTime));

        ((EditText) activity.findViewById(R.id.etColor)).setText("白色");
        // The bank screen is started only after the submit request below has been answered.
        click(activity.findViewById(R.id.btnNext));
        RecordedRequest submit = awaitRequest("/onApplySign/submitCarInfo");
        assertEquals("A100", submit.getRequestUrl().queryParameter("applyNum"));
        String body = submit.getBody().readUtf8();
        // The body carries the typed colour under "colour" and the date back in yyyyMMdd, not the
        // 2020-05-01 shown on screen.
        assertTrue(body, body.contains("\"colour\":\"白色\"") && body.contains("\"dateOfManufacture\":\"20200501\""));
        // The bank screen must get applyNum and type copied from the intent that opened the car
        // screen.
        Intent bank = nextStarted();
        assertEquals(BankActivity_.class.getName(), bank.getComponent().getClassName());
        assertEquals("A100", bank.getStringExtra("applyNum"));
        assertEquals("1001", bank.getStringExtra("type"));
    }

    @Test
    public void bankCardIsReadBySomeOcrSubmittedAndVerifiedByCode() throws Exception {
        // The chained put registers both answers before the screen starts; the bank list holds two
        // entries.
        server.put("/onApplySign/getBankCardInfo", "{\"name\":\"张三\",\"phoneNum\":\"13800000000\"}")
                .put("/approval/banks", "[{\"BAHKYH\":\"招商银行\"},{\"BAHKYH\":\"工商银行\"}]");
        BankActivity_ activity = start(BankActivity_.class, new Intent().putExtra("applyNum", "A100").putExtra("type", "1001"));
        // The name field is filled from this answer, so the load is awaited before the field is
        // read.
        awaitRequest("/onApplySign/getBankCardInfo");
        assertEquals("张三", text(activity, R.id.etAccountName));

        // the bank is picked from the server's list
        click(activity.findViewById(R.id.tvBankName));
        // The bank list is fetched only when the picker is tapped, and the type extra goes as
        // originType.
        assertEquals("1001", awaitRequest("/approval/banks").getRequestUrl().queryParameter("originType"));
        // Confirming without scrolling keeps the picker on its first entry, so the first bank of
        // the list is expected.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        assertEquals("招商银行", text(activity, R.id.tvBankName));

        // the card number comes from the bank-card OCR screen
        click(activity.findViewById(R.id.ivBank));
        // idle runs pending main-looper work so the choice sheet is showing before it is looked
        // up.
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView items = findList(sheet.getWindow().getDecorView());
        // Item 0 of the sheet is the choice that starts the OCR screen for a result.
        clickItem(items, 0);
        Intent ocr = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(OCRBankActivity.class.getName(), ocr.getComponent().getClassName());
        BankEntity card = new BankEntity();
        card.setAccountNum("6225880000000000");
        // The image path points to no file; only the account number is checked afterwards.
        card.setBankImg("/nonexistent/card.jpg");
        // receiveResult hands the result to the activity's onActivityResult as if the OCR screen
        // had returned RESULT_OK with a BankEntity under "bank".
        shadowOf(activity).receiveResult(ocr, Activity.RESULT_OK, new Intent().putExtra("bank", card));
        assertEquals("6225880000000000", text(activity, R.id.etBankAccount));

        click(activity.findViewById(R.id.tvInput));
        // Submitting the card sends the picked bank, the OCR number and the apply number in the
        // JSON body.
        String bank = awaitRequest("/onApplySign/submitBankCardInfo").getBody().readUtf8();
        assertTrue(bank, bank.contains("\"bank\":\"招商银行\"") && bank.contains("\"bankCardNum\":\"6225880000000000\"")
                && bank.contains("\"applyNum\":\"A100\""));
        // A code dialog follows the submit; its typed code and the phone number loaded earlier go
        // into the verification request.
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.et_info)).setText("123456");
        click(code.findViewById(R.id.tv_confirm_dialog));
        String verify = awaitRequest("/onApplySign/fourFactorVerification").getBody().readUtf8();
        assertTrue(verify, verify.contains("\"msgCode\":\"123456\"") && verify.contains("\"phoneNum\":\"13800000000\""));
        assertEquals("合同信息已经完善，如需生成合同请点击【02生成合同】", ShadowToast.getTextOfLatestToast());
        // After the verification the app returns to the sign list.
        assertEquals(SignListActivity_.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void unfinishedInfoIsNotPassedOn() throws Exception {
        // submitState "0" marks the car info as unfinished, so tvNext is refused with a toast.
        server.put("/onApplySign/getCarInfo", "{\"submitState\":\"0\"}");
        CarInfoEditActivity_ activity = open("1");
        awaitRequest("/onApplySign/getCarInfo");
        click(activity.findViewById(R.id.tvNext));
        assertEquals("请补全车辆信息！", ShadowToast.getTextOfLatestToast());
        // with the bank card verified already, saving the car closes the screen
        click(activity.findViewById(R.id.btnNext));
        awaitRequest("/onApplySign/submitCarInfo");
        // Because the intent said the bank card is verified ("1"), saving ends with the screen
        // finishing rather than opening the bank screen.
        assertTrue(activity.isFinishing());

        // authState "0" marks the bank card as unverified, so its tvNext is refused in the same
        // way.
        server.put("/onApplySign/getBankCardInfo", "{\"authState\":\"0\"}");
        BankActivity_ bank = start(BankActivity_.class, new Intent().putExtra("applyNum", "A100").putExtra("type", "1001"));
        awaitRequest("/onApplySign/getBankCardInfo");
        click(bank.findViewById(R.id.tvNext));
        assertEquals("请补全银行卡信息！", ShadowToast.getTextOfLatestToast());
    }
}
