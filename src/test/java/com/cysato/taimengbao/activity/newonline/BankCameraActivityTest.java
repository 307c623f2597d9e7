/*
 * Exercises the bank-card camera screen with the OCR engine primed to report a given card. The
 * helper brings up a working preview surface so that recognition runs. The tests then follow the
 * card-number dialog, the verification lookup and its confirm, and an error reply from the server.
 * They also cover the return path taken when another screen asked for the scan. Requests are
 * checked on the fake server, and messages through the latest toast or dialog.
 */
package com.cysato.taimengbao.activity.newonline;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;
import com.yunmai.cc.bank.card.controler.OcrManager;
import com.yunmai.cc.bank.card.vo.BankCardInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

public class BankCameraActivityTest extends AppTestCase {

    /** The home "kphs" tile's intent; the preview surface comes up and the engine reads the card. */
    private BankCameraActivity recognise(BankCardInfo card) {
        // userId MAIN_KPHS and an empty type match the home tile's intent. With no sourcefor
        // extra, the screen goes on to the verification dialogs.
        return recognise(card, new Intent().putExtra("userId", "MAIN_KPHS").putExtra("type", ""));
    }

    private BankCameraActivity recognise(BankCardInfo card, Intent intent) {
        // Primed before the start, so the first recognition pass reports this card and no error.
        OcrManager.setNextResult(card, null);
        BankCameraActivity activity = start(BankCameraActivity.class, intent);
        SurfaceView preview = activity.findViewById(R.id.camera_sv);
        // the window's surface exists now (Robolectric's holder has none)
        SurfaceHolder real = preview.getHolder();
        // A Surface over a SurfaceTexture gives the camera a real target. The proxy returns it
        // from getSurface and forwards every other call to Robolectric's holder.
        Surface surface = new Surface(new SurfaceTexture(0));
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("getSurface") ? surface : method.invoke(real, args));
        // 640 × 480 is the size passed to the screen's surface callback. The 1600 ms idle lets the
        // delayed recognition and the dialog it opens run on the main looper.
        activity.surfaceChanged(holder, 0, 640, 480);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return activity;
    }

    @Test
    public void readsCardLooksItUpAndConfirms() throws Exception {
        // This saved user name is what the confirm body later sends as userName.
        SharedPreferencesUtils.init().saveUserName("dealer");
        server.put("/sysUsers/getVerificationInfo", "{\"contractNum\":\"HT001\",\"recAddr\":\"上海\","
                + "\"bankCardNum\":\"6222020200112233\",\"verificationCount\":\"2\",\"idCardNum\":\"310101199001011234\","
                + "\"name\":\"张三\"}");
        recognise(new BankCardInfo("6222020200112233", "工商银行"));

        Dialog numberDialog = ShadowDialog.getLatestDialog();
        EditText number = numberDialog.findViewById(R.id.et_cardcheck_number);
        assertEquals("6222020200112233", number.getText().toString());
        // an emptied number is refused before any request
        number.setText("");
        click(numberDialog.findViewById(R.id.btn_cardcheck_next));
        assertEquals("请填写正确银行卡号！", ShadowToast.getTextOfLatestToast());
        // The refusal happens on the device, so the fake server has recorded nothing.
        assertEquals(0, server.requests().size());

        number.setText("6222020200112233");
        click(numberDialog.findViewById(R.id.btn_cardcheck_next));
        // The lookup sends the number typed in the dialog as the bankCardNum query parameter.
        RecordedRequest lookup = awaitRequest("/sysUsers/getVerificationInfo");
        assertEquals("6222020200112233", lookup.getRequestUrl().queryParameter("bankCardNum"));

        Dialog check = ShadowDialog.getLatestDialog();
        assertTrue(check.isShowing());
        assertEquals("张三", ((TextView) check.findViewById(R.id.tv_cardcheck1)).getText().toString());
        assertEquals("HT001", ((TextView) check.findViewById(R.id.tv_cardcheck0)).getText().toString());
        // The server's verificationCount of 2 is shown as 3, one more than the value returned.
        assertEquals("3", ((TextView) check.findViewById(R.id.tv_cardcheck4)).getText().toString());

        click(check.findViewById(R.id.btn_cardcheck1));
        RecordedRequest confirm = awaitRequest("/sysUsers/submitVerificationInfo");
        String body = confirm.getBody().readUtf8();
        // Confirming posts the card number and the saved user name as JSON, and a success toast
        // follows.
        assertTrue(body, body.contains("\"bankCardNum\":\"6222020200112233\"") && body.contains("\"userName\":\"dealer\""));
        assertEquals("发卡成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lookupErrorShowsTheServersMessage() throws Exception {
        // putError makes this path answer with a failure carrying the given message.
        server.putError("/sysUsers/getVerificationInfo", "该卡未绑定合同");
        recognise(new BankCardInfo("6222020200112233", "工商银行"));
        // The number dialog is left as the engine filled it, so the lookup goes out at once.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cardcheck_next));
        awaitRequest("/sysUsers/getVerificationInfo");

        Dialog check = ShadowDialog.getLatestDialog();
        // The server's message lands in the check dialog's error view rather than in a toast.
        assertEquals("该卡未绑定合同", ((TextView) check.findViewById(R.id.tv_cardcheck_error)).getText().toString());
    }

    @Test
    public void fourElementsScanHandsTheNumberBack() {
        BankCameraActivity activity = recognise(new BankCardInfo("6222020200112233", "工商银行"),
                new Intent().putExtra("sourcefor", "fourelements"));
        // With sourcefor set to fourelements, the screen finishes with result code 0 and hands
        // back the number and the bank name read from the card.
        assertTrue(activity.isFinishing());
        assertEquals(0, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("6222020200112233", result.getStringExtra("bankNum"));
        assertEquals("工商银行", result.getStringExtra("bank"));
    }
}
