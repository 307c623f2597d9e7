/*
 * Covers the profile screen. It loads /sysUsers/userInfo for the saved user and shows the fields,
 * with the phone masked. Submitting PUTs the edited profile to /sysUsers/{user}/userInfo. When a
 * picture was chosen in the gallery it is first uploaded to /files, and the returned URL becomes
 * headImg. An unchanged phone or a cancelled pick keeps the stored values.
 */
package com.cysato.taimengbao.activity.personcenter;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.mockwebserver.RecordedRequest;

public class PersonInfoActivityTest extends AppTestCase {

    @Test
    public void showsTheProfileAndSavesTheEditedContacts() throws Exception {
        SharedPreferencesUtils.init().saveUserName("dealer");
        // xtyggh is empty in this stub, which the row check further down relies on.
        server.put("/sysUsers/userInfo", "{\"name\":\"张三\",\"companyName\":\"泰盟车贷\",\"role\":\"经理\","
                + "\"username\":\"dealer\",\"phoneNum\":\"13800138000\",\"email\":\"a@b.cn\",\"xtyggh\":\"\","
                + "\"headImg\":\"http://x/head.jpg\"}");
        PersonInfoActivity activity = start(PersonInfoActivity.class);
        awaitRequest("/sysUsers/userInfo");
        assertEquals("张三", ((TextView) activity.findViewById(R.id.person_name)).getText().toString());
        assertEquals("经理", ((TextView) activity.findViewById(R.id.person_role)).getText().toString());
        assertEquals("a@b.cn", ((TextView) activity.findViewById(R.id.person_email)).getText().toString());
        // With an empty xtyggh the invitation code row is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.rv__invitation_code).getVisibility());

        ((EditText) activity.findViewById(R.id.person_email)).setText("new@b.cn");
        ((EditText) activity.findViewById(R.id.person_phone)).setText("13900139000");
        click(activity.findViewById(R.id.submit_btn));
        // The profile is sent with PUT to a path that holds the saved user name.
        RecordedRequest request = awaitRequest("/sysUsers/dealer/userInfo");
        assertEquals("PUT", request.getMethod());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("new@b.cn", body.getString("email"));
        assertEquals("13900139000", body.getString("phoneNum"));
        // headImg is sent back unchanged when no new picture was chosen.
        assertEquals("http://x/head.jpg", body.getString("headImg"));
    }

    @Test
    public void uploadsANewAvatarPickedFromTheGallery() throws Exception {
        SharedPreferencesUtils.init().saveUserName("dealer");
        server.put("/sysUsers/userInfo", "{\"name\":\"张三\",\"phoneNum\":\"13800138000\",\"email\":\"a@b.cn\"}");
        PersonInfoActivity activity = start(PersonInfoActivity.class);
        awaitRequest("/sysUsers/userInfo");

        click(activity.findViewById(R.id.iv_head));
        idle();
        // The avatar tap opens a popup window, and its photo button starts the gallery picker.
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_photo));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The request code is the picture library's choose code, so the screen's result handling
        // takes this reply.
        assertEquals(com.luck.picture.lib.config.PictureConfig.CHOOSE_REQUEST, pick.requestCode);
        // the picker: the gallery hands back one picture
        File png = new File(app.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker activity is built from the class named in the captured intent.
        Activity picker = Robolectric.buildActivity(Class.forName(pick.intent.getComponent().getClassName())
                .asSubclass(Activity.class), pick.intent).setup().get();
        // The picker starts its own chooser, which is answered with the PNG's file URI.
        ShadowActivity.IntentForResult chooser = shadowOf(picker).getNextStartedActivityForResult();
        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The picker's result is passed on to the profile screen under the original request.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        ((EditText) activity.findViewById(R.id.person_phone)).setText("13900139000");
        click(activity.findViewById(R.id.submit_btn));
        awaitRequest("/files");
        // The multipart upload holds the headImg part name.
        assertTrue(new String(server.upload(0), "UTF-8").contains("headImg"));
        JSONObject body = new JSONObject(awaitRequest("/sysUsers/dealer/userInfo").getBody().readUtf8());
        // headImg in the profile is the URL the upload returned, the server's /files/0.
        assertEquals(server.url("/files/0"), body.getString("headImg"));
    }

    @Test
    public void changingOnlyTheEmailKeepsThePhoneNumber() throws Exception {
        SharedPreferencesUtils.init().saveUserName("dealer");
        server.put("/sysUsers/userInfo", "{\"name\":\"张三\",\"phoneNum\":\"13800138000\",\"email\":\"a@b.cn\"}");
        PersonInfoActivity activity = start(PersonInfoActivity.class);
        awaitRequest("/sysUsers/userInfo");
        // the phone is shown masked
        assertEquals("138****8000", ((EditText) activity.findViewById(R.id.person_phone)).getText().toString());

        ((EditText) activity.findViewById(R.id.person_email)).setText("new@b.cn");
        click(activity.findViewById(R.id.submit_btn));
        JSONObject body = new JSONObject(awaitRequest("/sysUsers/dealer/userInfo").getBody().readUtf8());
        assertEquals("new@b.cn", body.getString("email"));
        // The untouched masked field is not sent: the original full number goes out.
        assertEquals("13800138000", body.getString("phoneNum"));
    }

    @Test
    public void backingOutOfTheGalleryKeepsTheAvatar() throws Exception {
        SharedPreferencesUtils.init().saveUserName("dealer");
        server.put("/sysUsers/userInfo", "{\"name\":\"张三\",\"phoneNum\":\"13800138000\",\"email\":\"a@b.cn\","
                + "\"headImg\":\"http://x/head.jpg\"}");
        PersonInfoActivity activity = start(PersonInfoActivity.class);
        awaitRequest("/sysUsers/userInfo");

        click(activity.findViewById(R.id.iv_head));
        idle();
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_photo));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // the user backs out of the picker without choosing
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);

        click(activity.findViewById(R.id.submit_btn));
        JSONObject body = new JSONObject(awaitRequest("/sysUsers/dealer/userInfo").getBody().readUtf8());
        assertEquals("http://x/head.jpg", body.getString("headImg"));
        // No upload request is made when no new picture was chosen.
        assertEquals(0, count("/files"));
    }
}
