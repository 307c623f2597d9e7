/*
 * Tests the bank-card page of contract signing for application "A100". open starts the screen and
 * waits for the card-info request, whose answer fills the name, bank and phone. The first test
 * picks a bank from the loaded list and returns a card with a temp photo from the recognition
 * screen. Its submit uploads the photo to /files before the card info carries the photo's address,
 * and confirming the SMS code dialog runs the four-factor check and moves on to the sign list. The
 * second cancels the gallery picker and shows that submit sends the preloaded bank with no upload.
 */
package com.cysato.taimengbao.activity.contractsign;

import static com.cysato.taimengbao.Touch.click;
import static com.cysato.taimengbao.Touch.clickItem;
import static com.cysato.taimengbao.Touch.findList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.authentication.OCRBankActivity;
import com.cysato.taimengbao.entity.newonline.BankEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class BankSignActivityTest extends AppTestCase {

    /**
     * Both tests register the getBankCardInfo answer first; this helper waits for that request and
     * checks that it carries the application number.
     */
    private BankSignActivity open() throws Exception {
        BankSignActivity activity = start(BankSignActivity.class,
                new Intent().putExtra("applyNum", "A100").putExtra("type", "1001"));
        assertEquals("A100", awaitRequest("/onApplySign/getBankCardInfo").getRequestUrl().queryParameter("applyNum"));
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void scansTheCardUploadsItAndVerifiesByCode() throws Exception {
        // put returns the server, so the bank-list answer is chained; its BAHKYH field supplies
        // the name shown in the picker.
        server.put("/onApplySign/getBankCardInfo", "{\"name\":\"张三\",\"bank\":\"工商银行\",\"phoneNum\":\"13800000000\"}")
                .put("/approval/banks", "[{\"BAHKYH\":\"招商银行\"}]");
        BankSignActivity activity = open();
        assertEquals("张三", text(activity, R.id.etAccountName));
        assertEquals("13800000000", text(activity, R.id.etPhone));

        click(activity.findViewById(R.id.tvBankName));
        awaitRequest("/approval/banks");
        // The list has a single bank, and confirming the picker puts that bank's name into the
        // bank field in place of the preloaded one.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        assertEquals("招商银行", text(activity, R.id.tvBankName));
        idle();

        // bank-card OCR hands back the card number and its photo
        click(activity.findViewById(R.id.ivBank));
        idle();
        // Item 0 of the dialog's option list starts the card-recognition screen for a result.
        clickItem(findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()), 0);
        Intent ocr = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(OCRBankActivity.class.getName(), ocr.getComponent().getClassName());
        File photo = File.createTempFile("card", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        BankEntity card = new BankEntity();
        card.setAccountNum("6225880000000000");
        card.setBankImg(photo.getAbsolutePath());
        // The returned card fills the account field with its number, and its image path is kept
        // for the upload at submit.
        shadowOf(activity).receiveResult(ocr, Activity.RESULT_OK, new Intent().putExtra("bank", card));
        assertEquals("6225880000000000", text(activity, R.id.etBankAccount));
        idle();

        // the photo is uploaded first, then the card with the photo's address
        click(activity.findViewById(R.id.tvSubmitBank));
        awaitRequest("/files");
        // The upload body is checked only for the "bankCard" marker.
        assertTrue(new String(server.upload(0), "UTF-8").contains("bankCard"));
        String bank = awaitRequest("/onApplySign/submitBankCardInfo").getBody().readUtf8();
        // bankcardImg must be the server URL that answered the upload, and the bank must be the
        // one picked instead of the preloaded one.
        assertTrue(bank, bank.contains("\"bankcardImg\":\"" + server.url("/files/0") + "\"")
                && bank.contains("\"bank\":\"招商银行\"") && bank.contains("\"bankCardNum\":\"6225880000000000\""));
        // The photo file is deleted once it has been uploaded.
        assertFalse(photo.exists());

        Dialog code = ShadowDialog.getLatestDialog();
        click(code.findViewById(R.id.tv_confirm_dialog)); // no code yet: nothing is sent
        ((EditText) code.findViewById(R.id.et_info)).setText("123456");
        click(code.findViewById(R.id.tv_confirm_dialog));
        String verify = awaitRequest("/onApplySign/fourFactorVerification").getBody().readUtf8();
        // The four-factor request carries the typed code together with the application number from
        // the intent.
        assertTrue(verify, verify.contains("\"msgCode\":\"123456\"") && verify.contains("\"applyNum\":\"A100\""));
        assertEquals("合同信息已经完善，如需生成合同请点击【02生成合同】", ShadowToast.getTextOfLatestToast());
        // Success toasts, starts the sign list and finishes this screen.
        assertEquals(SignListActivity_.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCancelledPickerKeepsTheFormAndSendsNoPicture() throws Exception {
        server.put("/onApplySign/getBankCardInfo", "{\"name\":\"张三\",\"bank\":\"工商银行\",\"phoneNum\":\"13800000000\"}");
        BankSignActivity activity = open();
        click(activity.findViewById(R.id.ivBank));
        idle();
        clickItem(findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()), 2); // 从相册选择
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled result with no data leaves the card fields and the image unset.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        idle();

        click(activity.findViewById(R.id.tvSubmitBank));
        String bank = awaitRequest("/onApplySign/submitBankCardInfo").getBody().readUtf8();
        assertTrue(bank, bank.contains("\"bank\":\"工商银行\""));
        // The submit still sends the preloaded bank, and no request reached /files.
        assertEquals(0, count("/files"));
    }
}
