/*
 * Drives the face-login white-list flow end to end under Robolectric. The list screen loads its
 * first page and renders one row. The row's action opens the add screen, which loads the saved
 * record and opens the attachment screen. There the customer photo is replaced through a gallery
 * pick and upload. The submit then posts the record id with both photo URLs. Each screen is
 * started from the intent the one before it issued, so the extras checked between steps are what
 * tie the screens together.
 */
package com.cysato.taimengbao.activity.whiteaccount;

import static com.cysato.taimengbao.Touch.click;
import static com.cysato.taimengbao.Touch.clickItem;
import static com.cysato.taimengbao.Touch.findList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;

public class WhiteLoginListActivityTest extends AppTestCase {

    @Test
    public void listsTheCreatedLoginsAndSubmitsOneWithItsPhotos() throws Exception {
        // The list answer holds one record, with id 11 and status 7001000. The detail answer
        // supplies the two photo URLs: the submit must carry the ID-card one unchanged and the
        // head-photo one replaced.
        server.put("/sysUsers/getFaceLoginWhiteList", "[{\"id\":\"11\",\"fpNumber\":\"FP001\",\"name\":\"李四\","
                + "\"phone\":\"13900000000\",\"status\":\"7001000\",\"province\":\"上海\",\"city\":\"浦东\"}]")
                .put("/sysUsers/getFaceLoginWhiteByID", "{\"fpNumber\":\"FP001\",\"name\":\"李四\",\"distributorName\":\"某车行\","
                        + "\"idCardPhoto\":\"http://x/id.jpg\",\"bigHeadPhoto\":\"http://x/me.jpg\"}")
                .putBody("/sysUsers/submitFaceLoginWhite", 200, "{\"status\":\"SUCCESS\",\"error\":\"提交成功\",\"data\":null}");
        WhiteLoginListActivity activity = start(WhiteLoginListActivity.class);
        HttpUrl url = awaitRequest("/sysUsers/getFaceLoginWhiteList").getRequestUrl();
        // The first load asks for page 1 of status 7001000, the same status the canned row
        // carries.
        assertEquals("7001000", url.queryParameter("status"));
        assertEquals("1", url.queryParameter("page"));

        RecyclerView list = activity.findViewById(R.id.swipe_target);
        // A RecyclerView only creates row views during layout, so it is measured and laid out at
        // 480x800 before getChildAt(0) can return the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals("李四", ((TextView) row.findViewById(R.id.tv_item_white_name)).getText().toString());
        // Province and city are joined with no separator between them.
        assertEquals("上海浦东", ((TextView) row.findViewById(R.id.tv_item_white_count)).getText().toString());
        assertEquals("已创建待提交", ((TextView) row.findViewById(R.id.tv_item_white_status)).getText().toString());
        click(row.findViewById(R.id.tv_item_white_todo));
        Intent intent = nextStarted();
        // The row action passes the record id as the "id" extra, and the add screen then sends
        // that value to getFaceLoginWhiteByID.
        assertEquals("11", intent.getStringExtra("id"));

        WhiteLoginAddActivity add = start(WhiteLoginAddActivity.class, intent);
        assertEquals("11", awaitRequest("/sysUsers/getFaceLoginWhiteByID").getRequestUrl().queryParameter("id"));
        // This field shows the record's distributorName, not its fpNumber.
        assertEquals("某车行", ((TextView) add.findViewById(R.id.edt_white_add_fp)).getText().toString());
        // the attachment screen shows the saved photos and hands them back (ID card, customer)
        click(add.findViewById(R.id.ll_put_annex));
        Intent annex = nextStarted();
        assertEquals("http://x/id.jpg", annex.getStringExtra("idcard"));
        WhiteLoginAttachmentActivity attachment = start(WhiteLoginAttachmentActivity.class, annex);
        // the customer photo is taken again: it reaches /files and its URL goes on to the submit
        click(attachment.findViewById(R.id.iv_attachment_user_close));
        idle();
        click(attachment.findViewById(R.id.iv_attachment_white_user));
        idle();
        clickItem(findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()), 1); // 从相册选择
        ShadowActivity.IntentForResult picker = shadowOf(attachment).getNextStartedActivityForResult();
        pickAndUpload(attachment, picker.intent, "客户照片");
        click(attachment.findViewById(R.id.tv_upload));

        Thread.sleep(850); // past the screens' double-click guard (800 ms of real time)
        click(add.findViewById(R.id.btn_commit_review));
        JSONObject body = new JSONObject(awaitRequest("/sysUsers/submitFaceLoginWhite").getBody().readUtf8());
        assertEquals("11", body.getString("id"));
        assertEquals("http://x/id.jpg", body.getString("idCardPhoto"));
        // The ID card keeps the URL from the detail answer, while the head photo now points at
        // /files/0 on the test server, the uploaded copy.
        assertEquals(server.url("/files/0"), body.getString("bigHeadPhoto"));
        // The success toast shows the text of the answer's "error" field.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
    }
}
