/*
 * Follows an application from the submitted list through its approval status screen to the ICBC
 * picture form. It also covers a refused application and a picture form with no pictures.
 * pickFromAlbum is public and static so other tests can reuse it: it taps a slot, chooses the
 * album entry in the source dialog and answers the picker with a small file. On confirm, the
 * picture form uploads the picked file to /files and then posts the attachment URLs, sending the
 * fetched ones back unchanged.
 */
package com.cysato.taimengbao.activity.newonline;

import static com.cysato.taimengbao.Touch.withText;
import static com.cysato.taimengbao.Touch.findList;
import static com.cysato.taimengbao.Touch.click;
import static com.cysato.taimengbao.Touch.clickItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.PreApprovals.PerApprovalStatusActivity;
import com.cysato.taimengbao.activity.newonline.icbc.ICBCpicActivity;
import com.cysato.taimengbao.activity.newonline.newapproval.UserTypesActivityTest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.mockwebserver.RecordedRequest;

public class AuditingListActivityTest extends AppTestCase {

    /** Picks a picture for the tapped slot from the album: the picker hands back a file. */
    public static void pickFromAlbum(Activity activity, View slot, File dir) throws Exception {
        UserTypesActivityTest.allowTap();
        click(slot);
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 of the source dialog's list is the album entry, and choosing it starts the
        // picker for a result.
        clickItem(findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()), 1);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // nanoTime keeps the file name distinct on each call. Three bytes are enough, because only
        // the upload text is inspected, not the picture.
        File picture = new File(dir, "pick" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{7, 7, 7});
        }
        // The result is delivered against the same intent that started the picker, so the activity
        // handles it as that request's answer.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                picked(picture));
    }

    private static View row(RecyclerView list, int position) {
        // The position is a child index. It matches the adapter position only while the list is
        // laid out and not scrolled.
        return list.getChildAt(position);
    }

    @Test
    public void followsAReviewAndSuppliesTheICBCPictures() throws Exception {
        server.put("/approval/getSubmitInfo", "[{\"name\":\"张三\",\"applyNum\":\"A1\",\"status\":\"申请中\","
                + "\"approvalSubmitTime\":\"2024-01-02\",\"uniqueMark\":\"U1\"}]");
        AuditingListActivity activity = start(AuditingListActivity.class);
        // The list's first request asks for page 1.
        assertEquals("1", awaitRequest("/approval/getSubmitInfo").getRequestUrl().queryParameter("page"));
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.ptrl_spz)).getRefreshableView();
        // Position 1 is the first data row, because the pull-to-refresh list holds a header at
        // position 0. clickItem uses the same offset.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("张三", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("申请中", ((TextView) row.findViewById(R.id.tvReason)).getText().toString());
        clickItem(list, 1);
        Intent next = nextStarted();
        assertEquals(PerApprovalStatusActivity.class.getName(), next.getComponent().getClassName());

        // Origin "2" with an originName shows the product type, and an empty mateList hides the
        // co-applicant section.
        server.put("/approval/getApprovalSubmitState", "{\"applyInfo\":{\"origin\":\"2\",\"originName\":\"工行\"},"
                + "\"applicantList\":[{\"name\":\"张三\",\"productSource\":\"工行\",\"state\":\"待补件\",\"code\":0,"
                + "\"operation\":\"补充材料\"}],\"mateList\":[],\"applyRecordDtoList\":[]}");
        PerApprovalStatusActivity status = start(PerApprovalStatusActivity.class, next);
        assertEquals("U1", awaitRequest("/approval/getApprovalSubmitState").getRequestUrl().queryParameter("uniqueMark"));
        assertEquals("审核中", ((TextView) status.findViewById(R.id.secdesc)).getText().toString());
        assertEquals("（张三）", ((TextView) status.findViewById(R.id.zhus_name)).getText().toString());
        assertEquals("工行", ((TextView) status.findViewById(R.id.tv_product_type)).getText().toString());
        assertEquals(View.GONE, status.findViewById(R.id.ll_per_approl_pei).getVisibility());
        View applicant = row(status.findViewById(R.id.rv_per_approl_zhu), 0);
        // For a row waiting on materials, the operation button opens the ICBC pictures with
        // fromWhere set to this screen.
        click(applicant.findViewById(R.id.tv_item_person3));
        Intent pictures = nextStarted();
        assertEquals(ICBCpicActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals("PerApprovalStatusActivity", pictures.getStringExtra("fromWhere"));

        // the ICBC pictures: two are there, the signature is added
        server.put("/approval/getApprovalAttachment", "{\"fingerprintImage\":\"" + server.url("/a.jpg")
                + "\",\"handHoldLetterOfCredit\":\"" + server.url("/b.jpg") + "\"}");
        ICBCpicActivity icbc = start(ICBCpicActivity.class, pictures);
        assertEquals("U1", awaitRequest("/approval/getApprovalAttachment").getRequestUrl().queryParameter("uniqueMark"));
        pickFromAlbum(icbc, icbc.findViewById(R.id.ivICBC1), app.getCacheDir());
        idle();
        UserTypesActivityTest.allowTap();
        click(icbc.findViewById(R.id.btn_ICBC_confirm));
        // The upload happens first and the attachment save second. The first upload's bytes
        // mention letterOfCredit.
        awaitRequest("/files");
        assertTrue(new String(server.upload(0), "UTF-8").contains("letterOfCredit"));
        RecordedRequest save = awaitRequest("/approval/addApprovalAttachment");
        assertEquals("U1", save.getRequestUrl().queryParameter("uniqueMark"));
        JSONObject body = new JSONObject(save.getBody().readUtf8());
        // The uploaded file's URL /files/0 is sent as signImage, while the fetched fingerprint URL
        // is sent back unchanged.
        assertEquals(server.url("/files/0"), body.getString("signImage"));
        assertEquals(server.url("/a.jpg"), body.getString("fingerprintImage"));
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(icbc.isFinishing());
    }

    @Test
    public void aRefusedApplicationShowsItsReason() throws Exception {
        server.put("/approval/getAchieveInfo", "[{\"name\":\"李四\",\"applyNum\":\"A2\",\"status\":\"拒绝\","
                + "\"reason\":\"征信不符\",\"uniqueMark\":\"U2\"}]");
        CompleteListActivity_ activity = start(CompleteListActivity_.class);
        awaitRequest("/approval/getAchieveInfo");
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.ptrl_yswc)).getRefreshableView();
        assertEquals("征信不符", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tvReason)).getText().toString());
        clickItem(list, 1);
        Intent next = nextStarted();
        // Tapping a refused row starts the status screen with state 3.
        assertEquals(3, next.getIntExtra("state", 0));

        server.put("/approval/getApprovalSubmitState", "{\"applyInfo\":{\"origin\":\"\"},\"applicantList\":[{\"name\":\"李四\","
                + "\"productSource\":\"工行\",\"state\":\"拒绝\",\"code\":0,\"operation\":\"查看原因\"}]}");
        PerApprovalStatusActivity status = start(PerApprovalStatusActivity.class, next);
        awaitRequest("/approval/getApprovalSubmitState");
        TextView third = status.findViewById(R.id.thirddesc);
        assertEquals("拒绝", third.getText().toString());
        // The refusal is shown in red #E53935, and an empty origin hides the product type.
        assertEquals(Color.parseColor("#E53935"), third.getCurrentTextColor());
        assertEquals(View.GONE, status.findViewById(R.id.tv_product_type).getVisibility());
        // without a reason the dialog says 未知
        click(row(status.findViewById(R.id.rv_per_approl_zhu), 0).findViewById(R.id.tv_item_person3));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // withText finds a view by its text, so a non-null result means the dialog shows the
        // fallback reason.
        assertTrue(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "未知") != null);
    }

    @Test
    public void icbcPicturesAreRequiredBeforeConfirming() throws Exception {
        // An empty attachment object leaves every slot empty, so confirm stops at the upload-first
        // toast.
        server.put("/approval/getApprovalAttachment", "{}");
        ICBCpicActivity icbc = start(ICBCpicActivity.class, new Intent().putExtra("userId", "U3")
                .putExtra("fromWhere", "PerApprovalStatusActivity"));
        awaitRequest("/approval/getApprovalAttachment");
        UserTypesActivityTest.allowTap();
        click(icbc.findViewById(R.id.btn_ICBC_confirm));
        assertEquals("请先上传附件", ShadowToast.getTextOfLatestToast());
    }
}
