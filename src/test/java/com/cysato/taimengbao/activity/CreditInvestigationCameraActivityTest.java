/*
 * Tests the credit-investigation entry. A back press on the add screen keeps a draft, which the
 * list screen then shows under one day group. Submitting checks the 18-digit ID number and the
 * required photos, uploads the photos one at a time, and then posts the persons as a JSON array.
 * Each photo comes through the slot's pop-up sheet and a gallery pick answered with a real JPEG.
 * The upload order fixes the /files/N URLs that the posted applicant must carry.
 */
package com.cysato.taimengbao.activity;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class CreditInvestigationCameraActivityTest extends AppTestCase {

    /**
     * Counts every request the server has recorded, not just uploads. It polls up to 250 times at
     * 20 ms, then settles, so the final post has been sent before it is awaited.
     */
    private void awaitRequests(int count) throws Exception {
        for (int i = 0; i < 250 && server.requests().size() < count; i++) {
            Thread.sleep(20);
            idle();
        }
        settle();
    }

    /** Taps the photo slot, picks "相册" and hands back a picture file. */
    private void photo(CreditInvestigationAddActivity activity, int slot, String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(activity.findViewById(slot));
        idle(); // the picture sheet pops up
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_photo));
        Intent picker = nextStarted();
        // picked(file) builds the data the gallery would return for this file, delivered under the
        // picker intent's request code.
        shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK,
                picked(file));
    }

    /**
     * Opens the screen the way a user does: the list's add button, then the add screen started
     * from the intent that click produced, with the ID number and name filled in.
     */
    private CreditInvestigationAddActivity add(String idNumber, String name) {
        CreditInvestigationCameraActivity list = start(CreditInvestigationCameraActivity_.class, new Intent());
        click(list.findViewById(R.id.bnt_add));
        CreditInvestigationAddActivity add = start(CreditInvestigationAddActivity_.class, nextStarted());
        ((EditText) add.findViewById(R.id.edit_id_number)).setText(idNumber);
        ((EditText) add.findViewById(R.id.edit_name)).setText(name);
        return add;
    }

    @Test
    public void aDraftIsKeptAndListedByDay() throws Exception {
        CreditInvestigationAddActivity add = add("310101199001011234", "张三");
        // The back key, not finish(), is what keeps the draft; the list screen started afterwards
        // must show it.
        add.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
        assertTrue(add.isFinishing());

        CreditInvestigationCameraActivity list = start(CreditInvestigationCameraActivity_.class, new Intent());
        settle();
        ExpandableListView drafts = list.findViewById(R.id.expandableListView);
        assertEquals(View.VISIBLE, drafts.getVisibility());
        ExpandableListAdapter adapter = drafts.getExpandableListAdapter();
        // A single draft gives a single day group, and its one child row carries the name.
        assertEquals(1, adapter.getGroupCount());
        View child = adapter.getChildView(0, 0, true, null, drafts);
        assertEquals("张三", ((TextView) child.findViewById(R.id.tv_credit_name)).getText().toString());
    }

    @Test
    public void submitsPhotosAndTheApplicant() throws Exception {
        // The first ID has 17 digits and is rejected; the 18-digit one passes that check and stops
        // at the missing front photo.
        CreditInvestigationAddActivity add = add("31010119900101123", "张三");
        click(add.findViewById(R.id.tv_head_right));
        assertEquals("申请人身份证格式不对！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_id_number)).setText("310101199001011234");
        click(add.findViewById(R.id.tv_head_right));
        assertEquals("申请人身份证正面不能为空！", ShadowToast.getTextOfLatestToast());

        photo(add, R.id.img_id_front_photo, "front.jpg");
        photo(add, R.id.img_id_back_photo, "back.jpg");
        photo(add, R.id.img_purikura, "face.jpg");
        click(add.findViewById(R.id.tv_head_right));
        // the two ID sides go up as one picture, then the face, then the four persons
        awaitRequests(3);
        String body = awaitRequest("/sysUsers/uploadCreditMsg").getBody().readUtf8();
        assertTrue(body, body.startsWith("[") && body.contains("\"name\":\"张三\"") && body.contains("\"type\":4"));
        // upload(1) is the second upload, the face, so its body must carry face.jpg.
        assertTrue(new String(server.upload(1), "UTF-8").contains("face.jpg"));
        JSONObject applicant = new JSONArray(body).getJSONObject(0);
        assertEquals(server.url("/files/0"), applicant.getString("idCardComposeImg"));
        assertEquals(server.url("/files/1"), applicant.getString("faceImg")); // the face's own URL, under faceImg
        // The face's URL must not be stored as the ID front image as well.
        assertNotEquals(server.url("/files/1"), applicant.optString("idCardPostiveImg"));
        settle();
        assertEquals("征信信息提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
    }

    @Test
    public void aCancelledPickerLeavesThePhotoToTake() throws Exception {
        CreditInvestigationAddActivity add = add("310101199001011234", "张三");
        click(add.findViewById(R.id.img_id_front_photo));
        idle();
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_photo));
        // the user backs out of the gallery without a picture
        shadowOf(add).receiveResult(nextStarted(), android.app.Activity.RESULT_CANCELED, null);
        click(add.findViewById(R.id.tv_head_right));
        assertEquals("申请人身份证正面不能为空！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAuthorizationPhotosGoUpWithTheApplicant() throws Exception {
        CreditInvestigationAddActivity add = add("310101199001011234", "张三");
        photo(add, R.id.img_id_front_photo, "front.jpg");
        photo(add, R.id.img_id_back_photo, "back.jpg");
        photo(add, R.id.img_purikura, "face.jpg");
        photo(add, R.id.img_id_credit_photo, "auth.jpg");
        photo(add, R.id.img_id_hold_credit_photo, "hold.jpg");
        click(add.findViewById(R.id.tv_head_right));
        // the ID sides as one picture, the face, the authorization, the hand-held authorization, then the persons
        awaitRequests(5);
        String body = awaitRequest("/sysUsers/uploadCreditMsg").getBody().readUtf8();
        JSONObject applicant = new JSONArray(body).getJSONObject(0);
        assertEquals(server.url("/files/2"), applicant.getString("authBookImg"));
        assertEquals(server.url("/files/3"), applicant.getString("holdAuthBookImg"));
        assertTrue(new String(server.upload(2), "UTF-8").contains("auth.jpg"));
        assertTrue(new String(server.upload(3), "UTF-8").contains("hold.jpg"));
    }
}
