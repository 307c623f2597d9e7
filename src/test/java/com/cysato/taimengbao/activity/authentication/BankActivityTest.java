/*
 * Walks the bank-card step of authentication. With no WeChat id the next button only toasts, and
 * the camera icon starts the card-recognition screen for a result; a result without a card leaves
 * the number field empty. Once the number and WeChat id are typed, the next button posts them with
 * the user name from the intent and toasts success.
 */
package com.cysato.taimengbao.activity.authentication;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class BankActivityTest extends AppTestCase {

    @Test
    public void sendsTheCardWithTheWeChatId() throws Exception {
        BankActivity activity = start(BankActivity.class, new Intent().putExtra("userName", "dealer"));
        click(activity.findViewById(R.id.btnNext));
        assertEquals("请输入微信号！", ShadowToast.getTextOfLatestToast());
        idle();

        click(activity.findViewById(R.id.ivCamera));
        // The camera icon starts the recognition screen for a result, so the request is read from
        // the shadow's queue of started-for-result activities.
        ShadowActivity.IntentForResult ocr = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(OCRBankActivity.class.getName(), ocr.intent.getComponent().getClassName());
        // the camera screen opens on the stand-in camera; its "done" button hands back no card
        OCRBankActivity camera = Robolectric.buildActivity(OCRBankActivity.class, ocr.intent).setup().get();
        click(camera.findViewById(R.id.tvFinish));
        // The recognition screen's result code and intent are passed back by hand through
        // receiveResult, because Robolectric does not deliver them between activities built on
        // their own.
        shadowOf(activity).receiveResult(ocr.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertEquals("", ((EditText) activity.findViewById(R.id.etBankNum)).getText().toString());

        ((EditText) activity.findViewById(R.id.etBankNum)).setText("6222020200112233445");
        ((EditText) activity.findViewById(R.id.etWeChat)).setText("wx_dealer");
        click(activity.findViewById(R.id.btnNext));
        JSONObject body = new JSONObject(awaitRequest("/userInfo/addUserInfo").getBody().readUtf8());
        assertEquals("dealer", body.getString("userName"));
        assertEquals("6222020200112233445", body.getString("bankNum"));
        assertEquals("wx_dealer", body.getString("weChat"));
        assertEquals("银行卡微信认证成功！", ShadowToast.getTextOfLatestToast());
    }
}
