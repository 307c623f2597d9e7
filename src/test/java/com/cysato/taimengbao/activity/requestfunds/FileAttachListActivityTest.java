/*
 * Tests for the request-funds attachment screens. The list fetches the documents for the apply
 * number and shows how many photos each has. A tapped row opens the detail screen with type
 * "file". The detail uploads a newly picked photo and saves the attachment's complete URL list. A
 * retry after a failed save sends the attachment only once, and an attachment with no photos is
 * never submitted.
 */
package com.cysato.taimengbao.activity.requestfunds;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Attachments: ContractMoneyActivity opens the list with the apply number. */
public class FileAttachListActivityTest extends AppTestCase {

    /**
     * Gives each picked photo a real file that is removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aPhotoIsAddedToAnAttachmentAndSaved() throws Exception {
        // 合同 has one URL and shows 已上传1张, while 发票 has none and shows 未上传.
        String files = "[{\"name\":\"合同\",\"urlList\":[\"http://img/c1.jpg\"]},{\"name\":\"发票\",\"urlList\":[]}]";
        server.put("/requestPayment/getPleaseDocument", files);
        FileAttachListActivity list = start(FileAttachListActivity.class, new Intent().putExtra("applyNum", "A100"));
        assertEquals("A100", awaitRequest("/requestPayment/getPleaseDocument").getRequestUrl().queryParameter("applyNum"));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals("已上传1张", ((TextView) rows.getChildAt(0).findViewById(R.id.tvCount)).getText().toString());
        assertEquals("未上传", ((TextView) rows.getChildAt(1).findViewById(R.id.tvCount)).getText().toString());
        click(rows.getChildAt(0));
        Intent detailIntent = nextStarted();
        assertEquals("file", detailIntent.getStringExtra("type"));

        // Starting the detail from the captured intent carries the list's apply number, name and
        // type; settling lets its document request complete.
        AttachDetailActivity detail = start(AttachDetailActivity.class, detailIntent);
        settle();
        assertEquals("合同", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        // the picker hands back a photo: it is uploaded under the apply number and the attachment's name
        File photo = folder.newFile("c2.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        server.put("/files/uploadFileByName", "{\"url\":\"http://img/c2.jpg\"}");
        // The picker UI is bypassed by delivering its result directly; picked(photo) builds the
        // result intent holding the file.
        detail.onActivityResult(com.luck.picture.lib.config.PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(photo));
        String upload = awaitRequest("/files/uploadFileByName").getBody().readUtf8();
        // The upload names the file applyNum_name (A100_合同) and tags it requestPaymentFile.
        assertTrue(upload, upload.contains("A100_合同") && upload.contains("requestPaymentFile"));

        click(detail.findViewById(R.id.submit));
        String body = awaitRequest("/requestPayment/saveFileInfo").getBody().readUtf8();
        // The saved list keeps the existing URL first and appends the new upload after it.
        assertTrue(body, body.contains("\"applyNum\":\"A100\"") && body.contains("\"name\":\"合同\"")
                && body.contains("[\"http://img/c1.jpg\",\"http://img/c2.jpg\"]"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSubmitAfterAFailedOneSendsTheAttachmentOnce() throws Exception {
        // The first save fails with a message, which the toast shows verbatim.
        server.put("/requestPayment/getPleaseDocument", "[{\"name\":\"合同\",\"urlList\":[\"http://img/c1.jpg\"]}]")
                .putError("/requestPayment/saveFileInfo", "保存失败");
        AttachDetailActivity detail = start(AttachDetailActivity.class, new Intent().putExtra("applyNum", "A100")
                .putExtra("name", "合同").putExtra("position", "0").putExtra("type", "file"));
        awaitRequest("/requestPayment/getPleaseDocument");
        click(detail.findViewById(R.id.submit));
        awaitRequest("/requestPayment/saveFileInfo");
        settle();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());

        // the user submits again
        server.put("/requestPayment/saveFileInfo", "null");
        click(detail.findViewById(R.id.submit));
        JSONObject body = new JSONObject(awaitRequest("/requestPayment/saveFileInfo", 2).getBody().readUtf8());
        // The retry's fileList still has one entry, so the failed attempt did not leave the
        // attachment queued a second time.
        assertEquals(1, body.getJSONArray("fileList").length());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyAttachmentIsNotSubmitted() throws Exception {
        // Type policy loads from the policy endpoint instead of the document one; its only entry
        // has no URLs.
        server.put("/requestPayment/getPleaseKindOfPolicy", "[{\"name\":\"交强险保单\",\"urlList\":[]}]");
        AttachDetailActivity detail = start(AttachDetailActivity.class, new Intent().putExtra("applyNum", "A200")
                .putExtra("name", "交强险保单").putExtra("position", "0").putExtra("type", "policy"));
        awaitRequest("/requestPayment/getPleaseKindOfPolicy");
        click(detail.findViewById(R.id.submit));
        idle();
        assertEquals("请上传附件以后再提交~", ShadowToast.getTextOfLatestToast());
        // Only the load request was recorded, so the empty attachment sent nothing.
        assertEquals(1, server.requests().size());
    }
}
