/*
 * Checks the screen that collects the attachments an application still lacks, one slot per entry
 * in its data extra. Each slot gets a picture through the chooser dialog's first entry and the
 * camera, and that picture is uploaded. Submitting before every slot is filled only shows a toast.
 * After that, the screen posts the uploaded addresses in slot order, asks the server to message
 * the customer and opens ApprovalOnlineMainActivity.
 */
package com.cysato.taimengbao.activity.newonline.newapproval;

import static com.cysato.taimengbao.Touch.findList;
import static com.cysato.taimengbao.Touch.click;
import static com.cysato.taimengbao.Touch.clickItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.ApprovalOnlineMainActivity;
import com.cysato.taimengbao.entity.newapproval.approval.AttachmentsInfoBean;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;


public class AttachmentsActivityTest extends AppTestCase {

    /** The slot's picture is taken with the camera, which writes the file the screen named. */
    private void photo(AttachmentsActivity activity, RecyclerView slots, int position) throws Exception {
        UserTypesActivityTest.allowTap();
        // getChildAt counts laid-out children, so position must be a slot that is on screen; both
        // slots here are.
        click(slots.getChildAt(position).findViewById(R.id.iv_approval_img));
        idle();
        // The first entry of the chooser dialog starts the camera, as the next check confirms.
        clickItem(findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()), 0);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The camera result carries no data of its own. The screen reads the file at the path it
        // put in KEY_OUTPUT_FILE_PATH, so three bytes are written there before RESULT_OK is
        // delivered.
        try (FileOutputStream out = new FileOutputStream(camera.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH))) {
            out.write(new byte[]{4, 5, 6});
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // The second argument is the running number of uploads: 1 for slot 0 and 2 for slot 1.
        awaitRequest("/files", position + 1);
    }

    @Test
    public void uploadsTheAttachmentsTheApplicationStillNeeds() throws Exception {
        ArrayList<AttachmentsInfoBean> wanted = new ArrayList<>();
        // Gson builds each bean from JSON with uploadFileKey and uploadFileName, the way a server
        // answer would.
        wanted.add(new Gson().fromJson("{\"uploadFileKey\":\"house\",\"uploadFileName\":\"房产证\"}", AttachmentsInfoBean.class));
        wanted.add(new Gson().fromJson("{\"uploadFileKey\":\"income\",\"uploadFileName\":\"收入证明\"}", AttachmentsInfoBean.class));
        // as NewApprovalActivity2 starts it when the server asks for more attachments
        AttachmentsActivity activity = start(AttachmentsActivity.class,
                new Intent().putExtra("userId", "U100").putExtra("data", wanted));
        RecyclerView slots = activity.findViewById(R.id.rv_attachments);
        assertEquals("收入证明", ((TextView) slots.getChildAt(1).findViewById(R.id.tv_attachments_name)).getText().toString());

        // every attachment is needed before submitting
        UserTypesActivityTest.allowTap();
        click(activity.findViewById(R.id.tv_submit));
        // The refusal names the first slot's uploadFileName, and no submit request is recorded.
        assertEquals("请先上传房产证", ShadowToast.getTextOfLatestToast());
        assertNull(server.awaitRequest("/approval/notAuth_addPreApprovalAttachment", 0));

        photo(activity, slots, 0);
        photo(activity, slots, 1);
        UserTypesActivityTest.allowTap();
        click(activity.findViewById(R.id.tv_submit));
        JSONArray sent = new JSONArray(awaitRequest("/approval/notAuth_addPreApprovalAttachment").getBody().readUtf8());
        // Array order follows slot order: slot 0's upload, /files/0, comes first and slot 1's,
        // /files/1, second.
        assertEquals(server.url("/files/0"), sent.getJSONObject(0).getString("fileUrl"));
        assertEquals(server.url("/files/1"), sent.getJSONObject(1).getString("fileUrl"));
        // The userId extra is sent as uniqueMark.
        assertEquals("U100", awaitRequest("/approval/preApprovalSendCustomers").getRequestUrl().queryParameter("uniqueMark"));
        assertEquals("短信发送成功，请尽快通知客户", ShadowToast.getTextOfLatestToast());
        assertEquals(ApprovalOnlineMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
