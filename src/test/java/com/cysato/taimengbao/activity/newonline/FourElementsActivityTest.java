/*
 * Tests the four-element check of account name, ID number, bank card and phone. A bank card is
 * scanned through the camera screen, or the bank is picked from a list. Saving the card info
 * returns an id, which goes with the SMS code into the verification request. Only a passing check
 * leads to the final result request, whose text fills the result view.
 */
package com.cysato.taimengbao.activity.newonline;

import static com.cysato.taimengbao.Touch.withText;
import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

public class FourElementsActivityTest extends AppTestCase {

    /**
     * Types straight into the EditText with the given id.
     */
    private static void set(FourElementsActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Sleeping 850 ms clears that window by 50 ms, and the one-second idle drains the main looper
     * before the tap.
     */
    private static void clickLater(View view) throws InterruptedException {
        // the screen ignores a second tap within 800 ms
        Thread.sleep(850);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(view);
    }

    @Test
    public void scansCardPicksBankAndVerifiesWithCode() throws Exception {
        // Stubs the bank list, the id returned when the card info is saved, and the verification
        // text. The id UM1 must come back in the code check.
        server.put("/approval/banks", "[{\"BAHKYH\":\"工商银行\"},{\"BAHKYH\":\"建设银行\"}]")
                .put("/apply/submitBankCardInfo", "\"UM1\"")
                .put("/onApplySign/userVerificationResult", "\"四要素一致\"");
        FourElementsActivity activity = start(FourElementsActivity.class, new Intent().putExtra("type", "P"));

        // the bank-card camera hands back the number it read
        click(activity.findViewById(R.id.ivCamera));
        Intent camera = nextStarted();
        assertEquals(BankCameraActivity.class.getName(), camera.getComponent().getClassName());
        // sourcefor fourelements makes the camera hand the number back instead of running its own
        // verification dialogs.
        assertEquals("fourelements", camera.getStringExtra("sourcefor"));
        // Result code 0 with bankNum is what the camera returns; the number fills the account
        // field.
        shadowOf(activity).receiveResult(camera, 0, new Intent().putExtra("bankNum", "6222020200112233"));
        assertEquals("6222020200112233", ((EditText) activity.findViewById(R.id.etBankAccount)).getText().toString());

        idle();
        click(activity.findViewById(R.id.tvBankName));
        // The bank list is requested with the type from the starting intent, P.
        assertEquals("P", awaitRequest("/approval/banks").getRequestUrl().queryParameter("originType"));
        // Confirming the picker without moving it selects the first bank.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        assertEquals("工商银行", ((TextView) activity.findViewById(R.id.tvBankName)).getText().toString());

        set(activity, R.id.etIdCardNum, "11010519491231002X");
        set(activity, R.id.phone, "13800138000");
        // the name is missing
        clickLater(activity.findViewById(R.id.submitapply));
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());

        set(activity, R.id.etAccountName, "张三");
        clickLater(activity.findViewById(R.id.submitapply));
        // With every field set, the save posts the bank, the card number and the phone as JSON.
        String info = awaitRequest("/apply/submitBankCardInfo").getBody().readUtf8();
        assertTrue(info, info.contains("\"bank\":\"工商银行\"") && info.contains("\"bankCardNum\":\"6222020200112233\"")
                && info.contains("\"phoneNum\":\"13800138000\""));

        Dialog codeDialog = ShadowDialog.getLatestDialog();
        View root = codeDialog.getWindow().getDecorView();
        // The code dialog's input is found without an id: the last EditText among its touchable
        // views is used.
        EditText code = null;
        for (View v : root.getTouchables()) {
            if (v instanceof EditText) {
                code = (EditText) v;
            }
        }
        code.setText("1234");
        click(withText(root, "确认"));
        RecordedRequest check = awaitRequest("/apply/fourFactorVerification");
        String checkBody = check.getBody().readUtf8();
        // The check sends the id from the save reply together with the typed code.
        assertTrue(checkBody, checkBody.contains("\"uniqueMark\":\"UM1\"") && checkBody.contains("\"msgCode\":\"1234\""));
        awaitRequest("/onApplySign/userVerificationResult");
        // The verification text from the last request ends up in the result view.
        assertEquals("四要素一致", ((TextView) activity.findViewById(R.id.result)).getText().toString());
    }

    @Test
    public void aWrongCodeGetsNoVerificationResult() throws Exception {
        // Here the code check fails. The result stub is present so that the test can show it is
        // never requested.
        server.put("/apply/submitBankCardInfo", "\"UM1\"")
                .putError("/apply/fourFactorVerification", "验证码错误")
                .put("/onApplySign/userVerificationResult", "\"四要素一致\"");
        FourElementsActivity activity = start(FourElementsActivity.class, new Intent().putExtra("type", "P"));
        click(activity.findViewById(R.id.ivCamera));
        // This time the camera also returns the bank, so no bank list is needed.
        shadowOf(activity).receiveResult(nextStarted(), 0,
                new Intent().putExtra("bankNum", "6222020200112233").putExtra("bank", "工商银行"));
        // the scanned card's bank is shown, as it is the one sent
        assertEquals("工商银行", ((TextView) activity.findViewById(R.id.tvBankName)).getText().toString());
        set(activity, R.id.etAccountName, "张三");
        set(activity, R.id.etIdCardNum, "11010519491231002X");
        set(activity, R.id.phone, "13800138000");
        clickLater(activity.findViewById(R.id.submitapply));
        awaitRequest("/apply/submitBankCardInfo");

        // Every EditText in the code dialog gets the wrong code.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (View v : root.getTouchables()) {
            if (v instanceof EditText) {
                ((EditText) v).setText("0000");
            }
        }
        click(withText(root, "确认"));
        awaitRequest("/apply/fourFactorVerification");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // After a failed check, no result request is made and the result view stays empty.
        assertEquals(0, count("/onApplySign/userVerificationResult"));
        assertEquals("", ((TextView) activity.findViewById(R.id.result)).getText().toString());
    }
}
