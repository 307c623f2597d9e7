/*
 * Robolectric tests that drive the complete-information flow from the pending list through the
 * product plan, the main form and the confirmation, plus the pickers the form opens: pledge city,
 * payment channel, filing channel, insurance trial and attachment upload. Each test registers
 * answers for endpoint paths on the shared mock server, starts one activity, waits for the
 * recorded request and checks its query parameters or body, then checks the toast or the next
 * started intent. Screens are not chained automatically: a test passes the recorded intent to
 * start to open the following screen. Clicks are followed by idle before the next click on the
 * same screen, as the teardown comment explains.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

import static com.cysato.taimengbao.Touch.click;
import static com.cysato.taimengbao.Touch.clickItem;
import static com.cysato.taimengbao.Touch.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.completeinformation.newer.CompleteInfoMainActivity;
import com.cysato.taimengbao.activity.newonline.completeinformation.newer.CompleteInfoProductPlanActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.mockwebserver.RecordedRequest;

public class CompInfoWaitingListActivityTest extends AppTestCase {

    /** A ButterKnife click stays blocked until its re-enabling post has run; let it run before the next test. */
    @After
    public void runWhatTheLastClickPosted() {
        idle();
    }

    /**
     * One pending-list row whose state is filled in by String.format. The applicationType,
     * vehicleType, productVehicleType and source values are the ones the row shows joined with
     * dashes in its fourth text view; productName is left empty.
     */
    private static final String ROW = "{\"applyNumber\":\"A100\",\"applyName\":\"张三\",\"applyTime\":\"2024-01-02\","
            + "\"productName\":\"\",\"applicationType\":\"个人\",\"vehicleType\":\"新车\",\"productVehicleType\":\"乘用车\","
            + "\"source\":\"门店\",\"state\":\"%s\"}";

    /**
     * The list view lives inside the pull-to-refresh wrapper. The tests read the single row at
     * child index 1 and click position 1, not 0.
     */
    private ListView list(CompInfoWaitingListActivity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.ptrl_waiting)).getRefreshableView();
    }

    /**
     * Registers a one-row answer with the given state and opens the list with the given type
     * extra. It then asserts that the first load asks for page 1 with size 10. Type "2" gives the
     * title 准入 and type "4" gives 审批中.
     */
    private CompInfoWaitingListActivity openList(String type, String state) throws Exception {
        server.put("/improveInfo/getPendingList", "[" + String.format(ROW, state) + "]");
        CompInfoWaitingListActivity activity = start(CompInfoWaitingListActivity.class,
                new Intent().putExtra("type", type));
        RecordedRequest request = awaitRequest("/improveInfo/getPendingList");
        assertEquals(type, request.getRequestUrl().queryParameter("type"));
        assertEquals("1", request.getRequestUrl().queryParameter("page"));
        assertEquals("10", request.getRequestUrl().queryParameter("size"));
        return activity;
    }

    @Test
    public void opensAPendingApplicationAndChoosesItsProduct() throws Exception {
        // State "0" sends the tapped row to the product plan; the state-"1" test further down
        // shows that it opens the main form instead.
        CompInfoWaitingListActivity activity = openList("2", "0");
        assertEquals("准入", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        ListView list = list(activity);
        View row = list.getChildAt(1);
        assertEquals("A100", ((TextView) row.findViewById(R.id.tv_item_compinfo_waiting1)).getText().toString());
        assertEquals("个人-新车-乘用车-门店",
                ((TextView) row.findViewById(R.id.tv_item_compinfo_waiting4)).getText().toString());

        // A tap first checks the time limit through verificationTime, with applyNum taken from the
        // row's applyNumber, before any screen is started.
        clickItem(list, 1);
        assertEquals("A100", awaitRequest("/improveInfo/verificationTime").getRequestUrl().queryParameter("applyNum"));
        Intent next = nextStarted();
        assertEquals(CompleteInfoProductPlanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A100", next.getStringExtra("applyNum"));

        // the product plan: three fixed values and the products to choose from
        server.put("/improveInfo/getProductProgramList", "{\"applicationType\":\"个人\",\"vehicleType\":\"新车\","
                + "\"productVehicleType\":\"乘用车\",\"productList\":[{\"productID\":\"P1\",\"productName\":\"融资租赁A\","
                + "\"productRemarks\":\"首付20%\"},{\"productID\":\"P2\",\"productName\":\"融资租赁B\",\"productRemarks\":\"首付30%\"}]}");
        // Starts the plan screen by hand with the intent the list recorded, so applyNum A100
        // reaches it.
        CompleteInfoProductPlanActivity plan = start(CompleteInfoProductPlanActivity.class, next);
        awaitRequest("/improveInfo/getProductProgramList");
        ListView planList = plan.findViewById(R.id.lv_compinfo_product_plan);
        // Per the answer above, the plan list holds the three fixed values in rows 0 to 2 and the
        // product boxes in row 3. Box 1 is the second product, P2 / 融资租赁B.
        View products = planList.getChildAt(3);
        ViewGroup boxes = products.findViewById(R.id.layout_property);
        assertEquals("融资租赁B", ((TextView) boxes.getChildAt(1)).getText().toString());

        // next without a product is refused
        click(plan.findViewById(R.id.tv_compinfo_product_plan));
        assertEquals("请先选择产品细分", ShadowToast.getTextOfLatestToast());
        // A zero wait returns null when the request was never made, so this shows the refusal
        // happens before any call.
        assertNull(server.awaitRequest("/improveInfo/addProductProgram", 0));
        // Idles so the refused click's posted re-enable runs; otherwise the next click would be
        // ignored.
        idle();

        // Picking box 1 shows that product's productRemarks under the list, and the following
        // submit sends its productID as cpid. The main form is then opened with the extra key
        // applyNumber rather than applyNum.
        click(boxes.getChildAt(1));
        assertEquals("首付30%", ((TextView) plan.findViewById(R.id.tv_compinfo_product_plan_dis)).getText().toString());
        click(plan.findViewById(R.id.tv_compinfo_product_plan));
        RecordedRequest save = awaitRequest("/improveInfo/addProductProgram");
        assertEquals("A100", save.getRequestUrl().queryParameter("applyNum"));
        assertEquals("P2", save.getRequestUrl().queryParameter("cpid"));
        next = nextStarted();
        assertEquals(CompleteInfoMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A100", next.getStringExtra("applyNumber"));
    }

    @Test
    public void fillsTheFormAndSavesItBeforeConfirming() throws Exception {
        // Five top-level sections. Only the first has a field: a required type "0" text field
        // titled 工作单位 with an empty value, which the form shows as an EditText hinted 请输入 plus the
        // title.
        server.put("/improveInfo/getImproveInfo", "[{\"title\":\"客户信息\",\"data\":[{\"title\":\"基本信息\",\"data\":"
                + "[{\"title\":\"工作单位\",\"value\":\"\",\"type\":\"0\",\"isMust\":\"1\"}]}]},"
                + "{\"title\":\"配偶联系人\",\"data\":[]},{\"title\":\"车辆信息\",\"data\":[]},"
                + "{\"title\":\"融资信息\",\"data\":[]},{\"title\":\"上传附件\",\"data\":[]}]");
        CompleteInfoMainActivity main = start(CompleteInfoMainActivity.class, new Intent().putExtra("applyNumber", "A100"));
        assertEquals("A100", awaitRequest("/improveInfo/getImproveInfo").getRequestUrl().queryParameter("applyNum"));
        EditText company = main.findViewById(R.id.et_item_compinfo_type0);
        assertEquals("请输入工作单位", company.getHint().toString());

        // a required field left empty is named in the message
        click(main.findViewById(R.id.tv_comp_info_submit));
        assertEquals("必填项 *客户信息-->基本信息-->工作单位* 不能为空", ShadowToast.getTextOfLatestToast());
        idle();

        company.setText("上海某公司");
        // Idles after setText so the edit reaches the form's data before the submit reads it.
        idle();
        click(main.findViewById(R.id.tv_comp_info_submit));
        RecordedRequest save = awaitRequest("/improveInfo/addImproveInfo");
        assertEquals("A100", save.getRequestUrl().queryParameter("applyNum"));
        // The saved body carries the typed value. A successful save shows 暂存成功 and opens the
        // confirmation screen with the same applyNumber.
        assertTrue(save.getBody().readUtf8().contains("上海某公司"));
        assertEquals("暂存成功", ShadowToast.getTextOfLatestToast());
        Intent next = nextStarted();
        assertEquals(CompInfoConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A100", next.getStringExtra("applyNumber"));
    }

    @Test
    public void aTappedRowOpensTheScreenOfItsStateOnceTheServerAllowsIt() throws Exception {
        // State "1" opens the main form directly once verificationTime succeeds.
        CompInfoWaitingListActivity activity = openList("2", "1");
        clickItem(list(activity), 1);
        awaitRequest("/improveInfo/verificationTime");
        Intent next = nextStarted();
        assertEquals(CompleteInfoMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A100", next.getStringExtra("applyNumber"));

        // the server refuses: its message is shown, nothing opens
        server.putError("/improveInfo/verificationTime", "已超过补充资料时限");
        idle();
        clickItem(list(activity), 1);
        awaitRequest("/improveInfo/verificationTime");
        assertEquals("已超过补充资料时限", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // rows of the list in approval can't be opened
        CompInfoWaitingListActivity approving = openList("4", "0");
        assertEquals("审批中", ((TextView) approving.findViewById(R.id.tvTitle)).getText().toString());
        int asked = server.requests().size();
        clickItem(list(approving), 1);
        assertEquals("审批中不可操作", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, server.requests().size());
    }

    @Test
    public void theConfirmationSubmitsUnlessTianQiIsStillDeciding() throws Exception {
        // The validation answer is keyed by section name; the 客户信息 entries fill rv_compinfo_self
        // with a title and value per row.
        server.put("/improveInfo/appInformationValidation", "{\"客户信息\":[{\"title\":\"融资金额\",\"value\":\"100000\"}],"
                + "\"附件信息\":[]}");
        // A status of "1" makes submit stop with a waiting toast and send nothing. Re-registering
        // "0" below lets the same button go on to submitImproveInfo, reopen the waiting list and
        // finish the confirmation.
        server.put("/improveInfo/queryTianQiSubmitStatus", "\"1\"");
        CompInfoConfirmActivity confirm = start(CompInfoConfirmActivity.class, new Intent().putExtra("applyNumber", "A100"));
        awaitRequest("/improveInfo/appInformationValidation");
        android.support.v7.widget.RecyclerView info = confirm.findViewById(R.id.rv_compinfo_self);
        View row = info.getChildAt(0);
        assertEquals("融资金额", ((TextView) row.findViewById(R.id.tv_comp_info_confirm1)).getText().toString());
        assertEquals("100000", ((TextView) row.findViewById(R.id.tv_comp_info_confirm2)).getText().toString());

        click(confirm.findViewById(R.id.tv_comfirm_info_submit));
        awaitRequest("/improveInfo/queryTianQiSubmitStatus");
        assertEquals("已提交正在等待天启结果", ShadowToast.getTextOfLatestToast());
        assertNull(server.awaitRequest("/improveInfo/submitImproveInfo", 0));

        server.put("/improveInfo/queryTianQiSubmitStatus", "\"0\"");
        idle();
        click(confirm.findViewById(R.id.tv_comfirm_info_submit));
        awaitRequest("/improveInfo/queryTianQiSubmitStatus");
        RecordedRequest submit = awaitRequest("/improveInfo/submitImproveInfo");
        assertEquals("A100", submit.getRequestUrl().queryParameter("applyNum"));
        assertEquals(CompInfoWaitingListActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void aPickedPledgeCityFillsItsRowAndRequiredAttachmentsAreAskedFor() throws Exception {
        // The first section holds a group 抵押 with one required type "14" field. The fifth section
        // holds a required attachment 身份证 with no files, and the three sections between them are
        // empty.
        server.put("/improveInfo/getImproveInfo", "[{\"title\":\"客户信息\",\"data\":[{\"title\":\"抵押\",\"data\":"
                + "[{\"title\":\"抵押城市\",\"value\":\"\",\"type\":\"14\",\"isMust\":\"1\"}]}]},"
                + "{\"data\":[]},{\"data\":[]},{\"data\":[]},"
                + "{\"data\":[{\"title\":\"身份证\",\"isMust\":\"1\",\"data\":[]}]}]");
        CompleteInfoMainActivity main = start(CompleteInfoMainActivity.class, new Intent().putExtra("applyNumber", "A100"));
        awaitRequest("/improveInfo/getImproveInfo");
        // rows: 抵押, 抵押城市
        android.support.v7.widget.RecyclerView self = main.findViewById(R.id.rv_compinfo_self);
        // Tapping the city row opens the pledge-city picker titled with the field's title.
        click(self.getChildAt(1).findViewById(R.id.ll_item_compinfo_type11));
        Intent next = nextStarted();
        assertEquals(com.cysato.taimengbao.activity.newonline.completeinformation.newer.CompleteInfoPledgeCityActivity.class
                .getName(), next.getComponent().getClassName());
        assertEquals("抵押城市", next.getStringExtra("title"));

        // Each city entry carries its name in spdycs. Picking the first finishes the picker, and
        // settle lets its result reach the main form so the row shows 苏州.
        server.put("/improveInfo/pledgeCities", "[{\"spdycs\":\"苏州\"},{\"spdycs\":\"无锡\"}]");
        android.app.Activity cities = start(
                com.cysato.taimengbao.activity.newonline.completeinformation.newer.CompleteInfoPledgeCityActivity.class, next);
        awaitRequest("/improveInfo/pledgeCities");
        android.support.v7.widget.RecyclerView list = cities.findViewById(R.id.rv_pledge_city);
        click(list.getChildAt(0).findViewById(R.id.ll_item_area_list));
        idle();
        assertTrue(cities.isFinishing());
        settle();
        assertEquals("苏州", ((TextView) self.getChildAt(1).findViewById(R.id.tv_item_compinfo_type12)).getText().toString());

        // With the city filled, submit stops at the missing required attachment using a 请先上传
        // message with the section and title, and no save is sent.
        click(main.findViewById(R.id.tv_comp_info_submit));
        assertEquals("请先上传 *上传附件-->身份证", ShadowToast.getTextOfLatestToast());
        assertNull(server.awaitRequest("/improveInfo/addImproveInfo", 0));
    }

    @Test
    public void aPaymentChannelIsSubmittedOnceTheInformationIsSaved() throws Exception {
        // The channel list shows channelName per row. Because the first store submission is
        // answered with an error, the first pick must leave the screen open.
        server.put("/improveInfo/appPaymentInformation", "[{\"channelName\":\"工商银行\"},{\"channelName\":\"建设银行\"}]");
        server.putError("/improveInfo/appPaymentStoreSubmission", "渠道未开通");
        Intent intent = new Intent().putExtra("from", "CompleteInfoAdapter").putExtra("applyNum", "A100")
                .putExtra("tab", 3).putExtra("position", 5).putExtra("title", "缴费方式");
        android.app.Activity payment = start(
                com.cysato.taimengbao.activity.newonline.completeinformation.newer.ChoosePaymentActivity.class, intent);
        awaitRequest("/improveInfo/appPaymentInformation");
        android.support.v7.widget.RecyclerView list = payment.findViewById(R.id.compinfo_choise_payment);
        assertEquals("建设银行", ((TextView) list.getChildAt(1).findViewById(R.id.tv_comp_info_arearlist2)).getText().toString());

        // A pick first saves the form through addImproveInfo and then submits the chosen
        // channelName; the error message is shown as a toast.
        click(list.getChildAt(1).findViewById(R.id.ll_item_area_list));
        assertEquals("A100", awaitRequest("/improveInfo/addImproveInfo").getRequestUrl().queryParameter("applyNum"));
        RecordedRequest submit = awaitRequest("/improveInfo/appPaymentStoreSubmission");
        assertEquals("建设银行", submit.getRequestUrl().queryParameter("channelName"));
        assertEquals("渠道未开通", ShadowToast.getTextOfLatestToast());
        assertTrue(!payment.isFinishing());

        // A plain null body is treated as success here. The loop settles up to 20 times until the
        // screen finishes, and the zero-wait lookup then reads the request already recorded.
        server.put("/improveInfo/appPaymentStoreSubmission", "null");
        click(list.getChildAt(0).findViewById(R.id.ll_item_area_list));
        for (int i = 0; i < 20 && !payment.isFinishing(); i++) {
            settle();
        }
        assertEquals("工商银行", server.awaitRequest("/improveInfo/appPaymentStoreSubmission", 0)
                .getRequestUrl().queryParameter("channelName"));
        assertTrue(payment.isFinishing());
    }

    @Test
    public void aChannelIsChosenFromTheFiledOnesOrASearch() throws Exception {
        server.put("/channelfiling/getDataListByBakhdm", "[{\"BADMMC\":\"上海汽贸\"}]");
        Intent intent = new Intent().putExtra("from", "CompleteInfoAdapter").putExtra("applyNum", "A100")
                .putExtra("tab", 2).putExtra("position", 4).putExtra("title", "渠道名称");
        android.app.Activity channels = start(
                com.cysato.taimengbao.activity.newonline.completeinformation.newer.CompleteInfoSetChannelInfoActivity.class, intent);
        // This channel list starts paging at 0, unlike the pending list's page 1.
        assertEquals("0", awaitRequest("/channelfiling/getDataListByBakhdm").getRequestUrl().queryParameter("page"));
        android.support.v7.widget.RecyclerView list = channels.findViewById(R.id.rv_compinfo_channelinfo);
        assertEquals("上海汽贸", ((TextView) list.getChildAt(0).findViewById(R.id.tv_comp_info_arearlist2)).getText().toString());

        // The search box opens SearchActivity_ with from=fpName. Its result's searchName is sent
        // as keyWord together with applyNum, and the answer replaces the list's first row.
        click(channels.findViewById(R.id.ll_compinfo_refunded_search));
        Intent search = nextStarted();
        assertEquals(com.cysato.taimengbao.activity.newonline.SearchActivity_.class.getName(),
                search.getComponent().getClassName());
        assertEquals("fpName", search.getStringExtra("from"));
        server.put("/improveInfo/getChannelInformation", "[{\"channelName\":\"苏州汽贸\"}]");
        org.robolectric.Shadows.shadowOf(channels).receiveResult(search, android.app.Activity.RESULT_OK,
                new Intent().putExtra("searchName", "苏州"));
        RecordedRequest found = awaitRequest("/improveInfo/getChannelInformation");
        assertEquals("苏州", found.getRequestUrl().queryParameter("keyWord"));
        assertEquals("A100", found.getRequestUrl().queryParameter("applyNum"));
        assertEquals("苏州汽贸", ((TextView) list.getChildAt(0).findViewById(R.id.tv_comp_info_arearlist2)).getText().toString());

        // Picking a channel finishes the screen.
        click(list.getChildAt(0).findViewById(R.id.ll_item_area_list));
        assertTrue(channels.isFinishing());
    }

    @Test
    public void theInsuranceTrialWaitsUntilTheInformationIsSaved() throws Exception {
        // Only the fourth section, 融资信息, has a field: an optional type "10" insurance field.
        // Saving is made to fail.
        server.put("/improveInfo/getImproveInfo", "[{\"data\":[]},{\"data\":[]},{\"data\":[]},"
                + "{\"title\":\"融资信息\",\"data\":[{\"title\":\"保险\",\"data\":"
                + "[{\"title\":\"保险费\",\"value\":\"\",\"type\":\"10\",\"isMust\":\"0\"}]}]},{\"data\":[]}]");
        server.putError("/improveInfo/addImproveInfo", "保存失败");
        CompleteInfoMainActivity main = start(CompleteInfoMainActivity.class, new Intent().putExtra("applyNumber", "A100"));
        awaitRequest("/improveInfo/getImproveInfo");
        // The section tabs are found by their text in the magic indicator; idle lets the page
        // switch.
        click(withText(main.findViewById(R.id.magic_indicator_complete_info), "融资信息"));
        idle();

        // the server refuses to save the information: no insurance is worked out on it
        click(withText(main.getWindow().getDecorView(), "保险试算"));
        assertEquals("A100", awaitRequest("/improveInfo/addImproveInfo").getRequestUrl().queryParameter("applyNum"));
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        assertNull(server.awaitRequest("/improveInfo/appInvestmentInsurance", 500));
    }

    @Test
    public void anAttachmentSlotTakesACancelledPickerAndThenItsPicture() throws Exception {
        server.put("/improveInfo/getImproveInfo", "[{\"data\":[]},{\"data\":[]},{\"data\":[]},{\"data\":[]},"
                + "{\"data\":[{\"title\":\"身份证\",\"isMust\":\"1\",\"data\":[]}]}]");
        CompleteInfoMainActivity main = start(CompleteInfoMainActivity.class, new Intent().putExtra("applyNumber", "A100"));
        awaitRequest("/improveInfo/getImproveInfo");
        click(withText(main.findViewById(R.id.magic_indicator_complete_info), "上传附件"));
        idle();
        View slot = main.findViewById(R.id.iv_img1);
        // Tapping the slot opens a popup, and its btn_photo starts a picker for a result. A
        // cancelled result must not upload anything.
        click(slot);
        idle();
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_photo));
        Intent album = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(album, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(0, count("/files/uploadFileToCore"));

        click(slot);
        idle();
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_photo));
        // A cache file holding the bytes "card" stands in for the picked picture. The upload is
        // answered with a path on the mock server, and the upload body must contain the file's
        // bytes.
        File photo = new File(main.getCacheDir(), "IMG_1.jpg");
        Files.write(photo.toPath(), "card".getBytes(StandardCharsets.UTF_8));
        server.put("/files/uploadFileToCore", "[{\"path\":\"" + server.url("/p/1.jpg") + "\"}]");
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                picked(photo));
        assertTrue(awaitRequest("/files/uploadFileToCore").getBody().readUtf8().contains("card"));
    }
}
