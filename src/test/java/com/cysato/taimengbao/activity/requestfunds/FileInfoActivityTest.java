/*
 * Tests for the request-funds file, GPS and policy screens. With carType 1, FileInfoActivity and
 * PolicyActivity host a fragment tagged "new". The file screen uploads a newly picked invoice and
 * saves it along with the fetched bank card image. GPS activation refuses to commit until an SN
 * has been fetched, then submits it. The policy screen saves the fetched policy URLs unchanged.
 */
package com.cysato.taimengbao.activity.requestfunds;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.fragment.requestfunds.NewCarFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class FileInfoActivityTest extends AppTestCase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void newCarFilesUploadTheInvoiceAndSaveTheFileInfo() throws Exception {
        // The saved body must keep bankCardImg from this response while the invoice is replaced by
        // the new upload.
        server.put("/requestPayment/getFileInfo", "{\"bankCardImg\":\"http://img/card.jpg\",\"invoice\":\"http://img/old.jpg\"}");
        Intent intent = new Intent().putExtra("applyNum", "A400").putExtra("carType", "1");
        FileInfoActivity activity = start(FileInfoActivity_.class, intent);
        assertEquals("A400", awaitRequest("/requestPayment/getFileInfo").getRequestUrl().queryParameter("applyNum"));
        // carType 1 selects the NewCarFragment under the tag new.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("new");
        assertTrue(fragment instanceof NewCarFragment);

        // the invoice is tapped and the picker hands back a photo
        click(fragment.getView().findViewById(R.id.ivInvoice));
        File photo = folder.newFile("invoice.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The picker result is delivered straight to the fragment, which owns the request.
        fragment.onActivityResult(com.luck.picture.lib.config.PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(photo));

        // Next uploads the invoice to /files first and saves the file info only after the upload
        // answers.
        click(fragment.getView().findViewById(R.id.btnNext));
        awaitRequest("/files");
        // server.awaitRequest returns null after 100 ms without the save, so up to ten rounds
        // settle the main looper to let the upload callback send it.
        for (int i = 0; i < 10 && server.awaitRequest("/requestPayment/saveFileInfo", 100) == null; i++) {
            settle();
        }
        okhttp3.mockwebserver.RecordedRequest save = awaitRequest("/requestPayment/saveFileInfo");
        assertEquals("A400", save.getRequestUrl().queryParameter("applyNum"));
        String body = save.getBody().readUtf8();
        // The body carries the kept bank card URL and the upload's URL server.url("/files/0").
        assertTrue(body, body.contains("\"bankCardImg\":\"http://img/card.jpg\"") && body.contains(server.url("/files/0")));
        assertEquals("保存文件信息成功！", ShadowToast.getTextOfLatestToast());
        // A successful save shows its toast and finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theGpsIsActivatedWithTheFetchedSn() throws Exception {
        GPSActiveActivity activity = start(GPSActiveActivity_.class, new Intent().putExtra("applyNum", "A400").putExtra("name", "李雷"));
        // no SN yet
        click(activity.findViewById(R.id.tvCommit));
        assertEquals("请先获取SN卡号", ShadowToast.getTextOfLatestToast());

        // The SN arrives as a bare JSON string.
        server.put("/requestPayment/getSn", "\"SN-778\"");
        click(activity.findViewById(R.id.tvSN));
        awaitRequest("/requestPayment/getSn");
        click(activity.findViewById(R.id.tvCommit));
        okhttp3.HttpUrl submit = awaitRequest("/requestPayment/submitGpsInfo").getRequestUrl();
        assertEquals("SN-778", submit.queryParameter("sn"));
        assertEquals("A400", submit.queryParameter("applyNum"));
        // The submit carries the fetched SN and the apply number and name passed in the intent.
        assertEquals("李雷", submit.queryParameter("name"));
        assertEquals("激活成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNewCarPolicyIsSavedForTheApplyNumber() throws Exception {
        // No new photos are picked, so Next saves both fetched policy URLs as they were.
        server.put("/requestPayment/getInsurancePolicyInfo", "{\"commercialInsurance\":\"http://img/sy.jpg\","
                + "\"compulsoryInsurance\":\"http://img/jq.jpg\"}");
        PolicyActivity activity = start(PolicyActivity.class, new Intent().putExtra("applyNum", "A401").putExtra("carType", "1"));
        awaitRequest("/requestPayment/getInsurancePolicyInfo");
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("new");
        click(fragment.getView().findViewById(R.id.btnNext));
        okhttp3.mockwebserver.RecordedRequest save = awaitRequest("/requestPayment/saveInsurancePolicyInfo");
        assertEquals("A401", save.getRequestUrl().queryParameter("applyNum"));
        String body = save.getBody().readUtf8();
        assertTrue(body, body.contains("http://img/sy.jpg") && body.contains("http://img/jq.jpg"));
        assertEquals("提交保单信息成功！", ShadowToast.getTextOfLatestToast());
    }
}
