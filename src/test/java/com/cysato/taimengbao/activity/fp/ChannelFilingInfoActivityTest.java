/*
 * Checks that a returned channel filing is loaded from /channelfiling/getDataByID, shown, and sent
 * back through /channelfiling/updateData. The filing is opened with type 7004000 and its badmid,
 * and the send happens only once a review remark is entered. The success toast is the error field
 * of a SUCCESS reply.
 */
package com.cysato.taimengbao.activity.fp;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChannelFilingInfoActivityTest extends AppTestCase {

    @Test
    public void aReturnedFilingIsCorrectedAndSentAgain() throws Exception {
        server.put("/channelfiling/getDataByID", "{\"badmid\":66,\"bahzsx\":\"4S店\",\"basspp\":\"大众\",\"badmmc\":\"示例二网车行\","
                + "\"bakhsf\":\"江苏省\",\"bakhcs\":\"南京市\",\"bakhqy\":\"鼓楼区\",\"bakhjd\":\"中山路3号\",\"fpname\":\"郑一\","
                + "\"fptel\":\"13700001111\",\"balxry\":\"王二\",\"balxdh\":\"13700002222\",\"balxdz\":\"中山路3号\","
                + "\"sales\":\"20\",\"carnumber\":8,\"year\":2010}");
        ChannelFilingInfoActivity activity = start(ChannelFilingInfoActivity.class,
                new Intent().putExtra("type", "7004000").putExtra("badmid", "66"));
        // The badmid extra goes out as the query parameter of the load.
        assertEquals("66", awaitRequest("/channelfiling/getDataByID").getRequestUrl().queryParameter("badmid"));
        // The address joins bakhsf, bakhcs and bakhqy with no separator.
        assertEquals("江苏省南京市鼓楼区", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("示例二网车行", ((TextView) activity.findViewById(R.id.edt_channel_full_name)).getText().toString());

        // the review remark is still empty
        click(activity.findViewById(R.id.btn_commit_review));
        // idle() lets the tap's validation run before the toast is read.
        idle();
        assertEquals("请输入审核备注", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edt_review_remark)).setText("已补充材料");
        server.putBody("/channelfiling/updateData", 200, "{\"status\":\"SUCCESS\",\"error\":\"提交成功\",\"data\":null}");
        click(activity.findViewById(R.id.btn_commit_review));
        String body = awaitRequest("/channelfiling/updateData").getBody().readUtf8();
        // badmid and year are sent back as strings although the stub gave numbers (66 and 2010).
        // The unchanged fields are sent again as well.
        assertTrue(body, body.contains("\"badmid\":\"66\"") && body.contains("\"basxbz\":\"已补充材料\"")
                && body.contains("\"bakhqy\":\"鼓楼区\"") && body.contains("\"year\":\"2010\""));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
