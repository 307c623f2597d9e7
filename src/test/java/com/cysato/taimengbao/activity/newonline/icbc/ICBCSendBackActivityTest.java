/*
 * Exercises the list of applications sent back for new attachments, together with the two picture
 * screens its rows lead to. A shared helper serves two rows and opens the list. The first row goes
 * to ICBCpicActivity and the second to XinWangPicActivity. Each of these tests follows the
 * re-upload through addApprovalAttachment to the resubmission carrying the row's uniqueMark. The
 * last test covers the list's own search box and its error toast.
 */
package com.cysato.taimengbao.activity.newonline.icbc;

import static com.cysato.taimengbao.Touch.click;
import static com.cysato.taimengbao.Touch.clickItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.AuditingListActivityTest;
import com.cysato.taimengbao.activity.newonline.newapproval.UserTypesActivityTest;
import com.cysato.taimengbao.activity.newonline.xinwang.XinWangPicActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

public class ICBCSendBackActivityTest extends AppTestCase {

    /**
     * The first row, origin 3, is filled out in full. The second, origin 4, carries only name,
     * applyNum, origin, originName and uniqueMark.
     */
    private static final String ROWS = "{\"content\":[{\"name\":\"张三\",\"applyNum\":\"A1\",\"createUser\":\"李四\","
            + "\"updateTime\":\"2024-01-02\",\"reason\":\"签字不清\",\"origin\":\"3\",\"originName\":\"工行\",\"uniqueMark\":\"U1\"},"
            + "{\"name\":\"王五\",\"applyNum\":\"A2\",\"origin\":\"4\",\"originName\":\"新网\",\"uniqueMark\":\"U2\"}]}";

    /**
     * Serves ROWS, opens the list and waits for its load, which asks for a page size of 10. Every
     * test here calls it first, so that load is the first recorded request.
     */
    private ICBCSendBackActivity list() throws Exception {
        server.put("/approval/getICBCAttachmentBackInfo", ROWS);
        ICBCSendBackActivity activity = start(ICBCSendBackActivity.class);
        RecordedRequest request = awaitRequest("/approval/getICBCAttachmentBackInfo");
        assertEquals("10", request.getRequestUrl().queryParameter("size"));
        return activity;
    }

    @Test
    public void reUploadsThePicturesICBCSentBack() throws Exception {
        ListView list = ((PullToRefreshListView) list().findViewById(R.id.ptrl_icbc_send_back)).getRefreshableView();
        // Position 1 of the adapter holds the first row of ROWS, as the name and number checks
        // show; position 2 holds the second.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("张三", ((TextView) row.findViewById(R.id.tv_itme_icbc_sendback1)).getText().toString());
        assertEquals("A1", ((TextView) row.findViewById(R.id.tv_itme_icbc_sendback3)).getText().toString());
        clickItem(list, 1);
        Intent next = nextStarted();
        assertEquals(ICBCpicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ICBCSendBackActivity", next.getStringExtra("fromWhere"));

        // The stored signature points at the mock server, so the body can show whether a kept
        // server picture or a fresh upload fills each field.
        server.put("/approval/getApprovalAttachment", "{\"signImage\":\"" + server.url("/s.jpg") + "\"}");
        ICBCpicActivity icbc = start(ICBCpicActivity.class, next);
        awaitRequest("/approval/getApprovalAttachment");
        // sent back by the bank: the borrower's ID pictures are asked for too
        assertEquals(View.VISIBLE, icbc.findViewById(R.id.ll_id_pictrue).getVisibility());
        // Puts a picture from the cache directory into slot ivICBC9 through
        // AuditingListActivityTest's album helper, and idle lets that result reach the screen.
        AuditingListActivityTest.pickFromAlbum(icbc, icbc.findViewById(R.id.ivICBC9), app.getCacheDir());
        idle();
        UserTypesActivityTest.allowTap();
        click(icbc.findViewById(R.id.btn_ICBC_confirm));
        // The picture is uploaded before the attachment record is posted. The test expects the
        // upload's address, /files/0, as frontImg, next to the signImage kept from the server.
        awaitRequest("/files");
        JSONObject body = new JSONObject(awaitRequest("/approval/addApprovalAttachment").getBody().readUtf8());
        assertEquals(server.url("/files/0"), body.getString("frontImg"));
        assertEquals(server.url("/s.jpg"), body.getString("signImage"));
        // then the application goes to the bank again
        assertEquals("U1", awaitRequest("/approval/autoFinancingPreApplySubmit").getRequestUrl().queryParameter("uniqueMark"));
        assertEquals("附件上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(icbc.isFinishing());
    }

    @Test
    public void xinWangApplicationsGoToTheirOwnScreen() throws Exception {
        ListView list = ((PullToRefreshListView) list().findViewById(R.id.ptrl_icbc_send_back)).getRefreshableView();
        clickItem(list, 2);
        Intent next = nextStarted();
        assertEquals(XinWangPicActivity.class.getName(), next.getComponent().getClassName());
        // The row's uniqueMark travels to the picture screen as userId.
        assertEquals("U2", next.getStringExtra("userId"));

        server.put("/approval/getApprovalAttachment", "{\"userPhoto\":\"" + server.url("/p.jpg") + "\",\"frontImg\":\""
                + server.url("/f.jpg") + "\",\"behindImg\":\"" + server.url("/b.jpg") + "\"}");
        XinWangPicActivity xinWang = start(XinWangPicActivity.class, next);
        awaitRequest("/approval/getApprovalAttachment");
        // No new picture is picked here, so the post carries only the addresses the server already
        // returned.
        UserTypesActivityTest.allowTap();
        click(xinWang.findViewById(R.id.btn_xw));
        JSONObject body = new JSONObject(awaitRequest("/approval/addApprovalAttachment").getBody().readUtf8());
        assertEquals(server.url("/p.jpg"), body.getString("userPhoto"));
        // the server's own front and back pictures go back in their slots
        assertEquals(server.url("/f.jpg"), body.getString("frontImg"));
        assertEquals(server.url("/b.jpg"), body.getString("behindImg"));
        assertEquals("U2", awaitRequest("/approval/autoFinancingPreApplySubmit").getRequestUrl().queryParameter("uniqueMark"));
    }

    @Test
    public void searchNeedsAConditionAndSendsIt() throws Exception {
        ICBCSendBackActivity activity = list();
        UserTypesActivityTest.allowTap();
        click(activity.findViewById(R.id.iv_icbc_send_back_serch));
        assertEquals("请输入搜索条件", ShadowToast.getTextOfLatestToast());
        idle();

        ((EditText) activity.findViewById(R.id.et_icbc_send_back_serch)).setText("张三");
        // From here on the list request answers with an error, so the search's visible result is
        // that error's toast.
        server.putError("/approval/getICBCAttachmentBackInfo", "未查询到数据");
        UserTypesActivityTest.allowTap();
        click(activity.findViewById(R.id.iv_icbc_send_back_serch));
        // the second request to the list (the first loaded it)
        for (int i = 0; i < 100 && server.requests().size() < 2; i++) {
            settle();
        }
        RecordedRequest search = awaitRequest("/approval/getICBCAttachmentBackInfo");
        assertEquals("张三", search.getRequestUrl().queryParameter("condition"));
        // A search starts again from page 1.
        assertEquals("1", search.getRequestUrl().queryParameter("page"));
        assertEquals("未查询到数据", ShadowToast.getTextOfLatestToast());
    }
}
