/*
 * Tests the customer-details screen, which a report order opens with uniqueMark, name and
 * applyNum. open starts the screen and waits for the saved-details load. album taps a picture slot
 * and picks the album entry in the popup sheet. The tests cover a cancelled pick, a picked credit
 * letter that is uploaded before the details are saved, and the fallback to the application's data
 * when no saved details are stubbed.
 */
package com.cysato.taimengbao.activity.newonline;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

public class CustomerInfoActivityTest extends AppTestCase {

    /**
     * Saved details with a driver name and a mobile number; the upload test expects the name back
     * in the save body.
     */
    private static final String SAVED = "{\"marriage\":\"未婚\",\"realDriverName\":\"李四\",\"realDriverMobile\":\"13800138000\"}";

    /** The report order's "customer details" row opens the screen. */
    private CustomerInfoActivity open() throws Exception {
        CustomerInfoActivity activity = start(CustomerInfoActivity_.class, new Intent().putExtra("uniqueMark", "U1")
                .putExtra("name", "李四").putExtra("applyNum", "N1"));
        // Every open waits for the saved-details request, keyed by uniqueMark U1.
        assertEquals("U1", awaitRequest("/onLineApply/getDetailedInfo").getRequestUrl().queryParameter("uniqueMark"));
        return activity;
    }

    /** Taps the picture slot and picks "相册" in the sheet; gives the album's intent. */
    private Intent album(CustomerInfoActivity activity, int slot) {
        click(activity.findViewById(slot));
        // The idle lets the popup sheet appear before its album button is looked up.
        idle();
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_photo));
        return nextStarted();
    }

    @Test
    public void leavingTheAlbumWithoutAPictureKeepsTheForm() throws Exception {
        server.put("/onLineApply/getDetailedInfo", SAVED);
        CustomerInfoActivity activity = open();
        // A cancelled pick with no data leaves the slot's prompt visible and the screen open.
        shadowOf(activity).receiveResult(album(activity, R.id.llCI), Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvCI).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theCreditLetterIsUploadedWithTheDetails() throws Exception {
        server.put("/onLineApply/getDetailedInfo", SAVED);
        CustomerInfoActivity activity = open();
        File letter = new File(app.getCacheDir(), "letter.jpg");
        // A small file with known bytes, so the multipart upload can be searched for them.
        try (FileOutputStream out = new FileOutputStream(letter)) {
            out.write("CREDIT-LETTER".getBytes("UTF-8"));
        }
        shadowOf(activity).receiveResult(album(activity, R.id.llCI), Activity.RESULT_OK, picked(letter));
        idle();
        click(activity.findViewById(R.id.tvInput));
        // Submitting uploads the picture first; the upload body holds the file's bytes under the
        // letterOfCredit part name.
        awaitRequest("/files");
        String upload = new String(server.upload(0), "UTF-8");
        assertTrue(upload, upload.contains("CREDIT-LETTER") && upload.contains("letterOfCredit"));
        JSONObject body = new JSONObject(awaitRequest("/onLineApply/addDetailedInfo").getBody().readUtf8());
        // The save then carries /files/0, the URL the fake server gave the first upload, in
        // letterOfCredit, along with the loaded details.
        assertEquals(server.url("/files/0"), body.getString("letterOfCredit"));
        assertEquals("李四", body.getString("realDriverName"));
    }

    @Test
    public void aCustomerWithoutSavedDetailsStartsFromTheApplication() throws Exception {
        // Only the application's customer data is stubbed here, so the screen falls back to it.
        server.put("/approval/initCustomerInfo", "{\"realDriverName\":\"王五\",\"realDriverMobile\":\"13900139000\","
                + "\"marriage\":\"1\"}");
        CustomerInfoActivity activity = open();
        // The fallback is looked up by the application number from the intent, N1.
        assertEquals("N1", awaitRequest("/approval/initCustomerInfo").getRequestUrl().queryParameter("applyNum"));
        assertEquals("王五", ((EditText) activity.findViewById(R.id.etUseCarName)).getText().toString());
        // The marriage code 1 is shown as its label, not as the raw code.
        assertEquals("已婚有子女", ((TextView) activity.findViewById(R.id.tvMaritalStatus)).getText().toString());
    }
}
