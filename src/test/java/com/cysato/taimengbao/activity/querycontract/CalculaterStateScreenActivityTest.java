/*
 * Robolectric tests for the contract-query screens: the application state list with its date
 * headers and state filter, the cash-back tab, the application detail, the search screen, and the
 * repayment plan with its product details. Each test scripts the fake server's answers before
 * starting an activity. It then awaits the recorded request, checks its query parameters, and
 * reads back the views the response filled in. Screens that another screen opens are started from
 * the captured intent, so extras flow from one to the next as they do in the app.
 */
package com.cysato.taimengbao.activity.querycontract;

import static com.cysato.taimengbao.Touch.click;
import static com.cysato.taimengbao.Touch.clickItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.ContactApplyDetailActivity;
import com.cysato.taimengbao.activity.ContactApplyDetailActivity_;
import com.cysato.taimengbao.activity.SearchContractActivity;
import com.cysato.taimengbao.utils.DateUtils;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import okhttp3.HttpUrl;

public class CalculaterStateScreenActivityTest extends AppTestCase {

    /**
     * Polls every 20 ms, up to 250 times (about 5 s), until the server has recorded at least count
     * requests, then settles so main-thread work from the responses runs; on timeout it returns
     * quietly and the assertions that follow report the failure.
     */
    private void awaitRequests(int count) throws Exception {
        for (int i = 0; i < 250 && server.requests().size() < count; i++) {
            Thread.sleep(20);
        }
        settle();
    }

    @Test
    public void listsApplicationsFiltersByStateAndOpensOne() throws Exception {
        // BASQRQ 20181026101010 falls on one day, so the list builds one date header and one
        // application row under it.
        server.put("/contracts/state", "{\"contractstatelist\":[{\"BASQBH\":\"A001\",\"BASQXM\":\"张三\","
                + "\"BASQRQ\":\"20181026101010\",\"BAKHJC\":\"某车行\",\"BASQZT\":\"审批阶段\",\"BADDSJ\":\"5.8\"}]}");
        CalculaterStateScreenActivity activity = start(CalculaterStateScreenActivity.class, new Intent());
        HttpUrl first = awaitRequest("/contracts/state").getRequestUrl();
        assertEquals("1", first.queryParameter("page"));
        // The first query sends an empty state, meaning no filter, and an end date of today
        // formatted as yyyyMMdd, computed here the same way.
        assertEquals("", first.queryParameter("state"));
        assertEquals(DateUtils.getTime(new Date(), "yyyyMMdd"), first.queryParameter("endDate"));
        // awaitRequest has already returned the request, but the settle inside awaitRequests lets
        // the parsed response reach the adapter before the rows are read.
        awaitRequests(1);

        PullToRefreshPinnedHeaderListView list = activity.findViewById(R.id.prlvApplyList);
        // the pull-to-refresh list wraps the adapter between its own header and footer
        ListAdapter adapter = ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
        assertEquals(2, adapter.getCount()); // the date header and the application
        // Adapter position 0 is the header; its date shows the first eight digits of BASQRQ
        // reformatted as 2018-10-26.
        View header = adapter.getView(0, null, list.getRefreshableView());
        assertEquals("2018-10-26", ((TextView) header.findViewById(R.id.contract_detail_TextView_time)).getText().toString());
        ListView shown = list.getRefreshableView();
        // getChildAt counts only laid-out children, so adapter position 1 is offset by the list's
        // own header views and by the first visible position; with one header view and nothing
        // scrolled this is child 2.
        View row = shown.getChildAt(shown.getHeaderViewsCount() + 1 - shown.getFirstVisiblePosition());
        assertEquals("张三", ((TextView) row.findViewById(R.id.contract_detail_TextView_name)).getText().toString());
        // Only checks that the wait time derived from BADDSJ 5.8 shows a 5, leaving its exact
        // formatting free.
        assertTrue(((TextView) row.findViewById(R.id.tvWaitTime)).getText().toString().contains("5"));
        // Tapping the row's layout starts the generated detail activity with the application
        // number A001 in the condition extra.
        click(row.findViewById(R.id.layout_contract));
        Intent detail = nextStarted();
        assertEquals(ContactApplyDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("A001", detail.getStringExtra("condition"));

        // the state menu: "审批通过" asks again with that state
        click(activity.findViewById(R.id.tvState));
        idle(); // the state menu drops down
        // The state choices live in a popup window, so the list is found through the latest popup
        // rather than the activity.
        ListView states = org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_listview);
        // The error is scripted before the choice is made, so only the second request fails; the
        // toast then shows a fixed message rather than the server's text.
        server.putError("/contracts/state", "boom");
        // Position 2 is the 审批通过 entry, which is sent as the state and kept in tvState even though
        // the request failed.
        clickItem(states, 2);
        awaitRequests(2);
        assertEquals("审批通过", server.requests().get(1).getRequestUrl().queryParameter("state"));
        assertEquals("审批通过", ((TextView) activity.findViewById(R.id.tvState)).getText().toString());
        assertEquals("服务器异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cashBackTabQueriesRepayments() throws Exception {
        // Empty objects are enough, since only the requests each tab sends are checked.
        server.put("/contracts/state", "{}").put("/contracts/repayment", "{}");
        CalculaterStateScreenActivity activity = start(CalculaterStateScreenActivity.class, new Intent());
        awaitRequest("/contracts/state");
        // Switching to the cash-back tab queries repayments starting again at page 1.
        click(activity.findViewById(R.id.rb_cashBack));
        idle();
        assertEquals("1", awaitRequest("/contracts/repayment").getRequestUrl().queryParameter("page"));
        click(activity.findViewById(R.id.iv_search));
        Intent search = nextStarted();
        // The default true makes this fail if the search intent omits isApply, so it proves false
        // is set explicitly.
        assertEquals(false, search.getBooleanExtra("isApply", true));
    }

    @Test
    public void applicationDetailShowsItsLogAndRefusal() throws Exception {
        // mateApplyState is empty, which is why the mate section is expected to be hidden; the
        // single refused entry supplies both the status and the reason.
        server.put("/sysUsers/userInfo", "{\"companyName\":\"某车行\"}")
                .put("/contracts/A001/log", "{\"contractinfo\":{\"BASQXM\":\"张三\",\"BASQBH\":\"A001\","
                        + "\"applyState\":{\"tq\":\"0\",\"icbc\":\"1\",\"webank\":\"1\"},\"mateApplyState\":{},"
                        + "\"contractstatelist\":[{\"BASQZT\":\"拒绝\",\"RGTHYY\":\"资料不实\",\"BASHRQ\":\"20181026\"}]}}");
        Intent intent = new Intent();
        intent.putExtra("condition", "A001");
        ContactApplyDetailActivity detail = start(ContactApplyDetailActivity_.class, intent);
        awaitRequest("/contracts/A001/log");
        awaitRequest("/sysUsers/userInfo");
        assertEquals("申请号：A001", ((TextView) detail.findViewById(R.id.tvCode)).getText().toString());
        assertEquals("拒绝", ((TextView) detail.findViewById(R.id.tv_yushen_zhu_status1)).getText().toString());
        assertEquals("拒绝原因：资料不实", ((TextView) detail.findViewById(R.id.tvReason)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_yushen_mate).getVisibility());
    }

    @Test
    public void searchAsksForAKeyThenQueriesApplications() throws Exception {
        server.put("/contracts/state", "{\"contractstatelist\":[]}");
        SearchContractActivity search = start(SearchContractActivity.class, new Intent().putExtra("isApply", true));
        // An empty search box only raises a toast; no request is sent.
        click(search.findViewById(R.id.ivSearch));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        idle();

        ((android.widget.EditText) search.findViewById(R.id.etContent)).setText("张三");
        click(search.findViewById(R.id.ivSearch));
        HttpUrl query = awaitRequest("/contracts/state").getRequestUrl();
        // The typed key is sent as applyNum with page 1, and the history list is hidden once
        // results are requested.
        assertEquals("张三", query.queryParameter("applyNum"));
        assertEquals("1", query.queryParameter("page"));
        assertEquals(View.GONE, search.findViewById(R.id.rlvHistory).getVisibility());
    }

    @Test
    public void repaymentPlanCountsWhatIsLeftAndOverdue() throws Exception {
        // BASQZQ 24 and BAYHQS 10 give 24 − 10 = 14 periods left. The overdue tip echoes BAYQQS 1,
        // BAYQTS 3 and BAYQLX 50. The two plan entries arrive out of date order.
        server.put("/contracts/H001/repayDetail", "{\"contractrepayplaninfo\":{\"BASQXM\":\"张三\",\"BASQBH\":\"H001\","
                + "\"BASQZQ\":\"24\",\"BAYHQS\":\"10\",\"BAYQTS\":\"3\",\"BAYQQS\":\"1\",\"BAYQLX\":\"50\","
                + "\"repayplan\":[{\"BAHKRQ\":\"20190201\",\"BAHKYG\":\"4000\",\"BAKKZT\":\"未还\",\"BAYQLX\":\"\"},"
                + "{\"BAHKRQ\":\"20190101\",\"BAHKYG\":\"4000\",\"BAKKZT\":\"逾期\",\"BAYQLX\":\"50\"}]}}")
                .put("/contracts/H001/details", "{\"contractInfo\":{\"BATZZE\":\"120000\",\"BASFJE\":\"30000\","
                        + "\"BARYBJ\":\"1500\",\"BARAXB\":\"800\",\"BARBXJ\":\"\"}}");
        Intent intent = new Intent();
        intent.putExtra("condition", "H001");
        RepaymentDetailsActivity plan = start(RepaymentDetailsActivity_.class, intent);
        awaitRequest("/contracts/H001/repayDetail");
        assertEquals("合同编号：H001，共24期", ((TextView) plan.findViewById(R.id.tvContractTip)).getText().toString());
        assertEquals("剩余14期未还", ((TextView) plan.findViewById(R.id.tvPayNum)).getText().toString());
        assertEquals("逾期1期，逾期3天，逾期金额50元", ((TextView) plan.findViewById(R.id.tvOverdueTip)).getText().toString());
        // the plan is listed by date and numbered in that order
        ListView rows = plan.findViewById(R.id.rlvList);
        // The 20190101 entry, second in the response, comes first after sorting by date and is
        // numbered 1.
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("2019-01-01", ((TextView) first.findViewById(R.id.apply_item_TextView_date)).getText().toString());
        assertEquals("1", ((TextView) first.findViewById(R.id.apply_item_TextView_num)).getText().toString());

        // The right title icon starts the product details screen with the contract number as
        // applyNum.
        click(plan.findViewById(R.id.conmmon_ImageView_right));
        Intent product = nextStarted();
        assertEquals("H001", product.getStringExtra("applyNum"));
        com.cysato.taimengbao.activity.RepaymentProductDetailsActivity details =
                start(com.cysato.taimengbao.activity.RepaymentProductDetailsActivity_.class, product);
        awaitRequest("/contracts/H001/details");
        // 90000.0 is BATZZE 120000 minus BASFJE 30000, and 2300.0 is BARYBJ 1500 plus BARAXB 800
        // with the empty BARBXJ counted as zero; the .0 shows the amounts are summed as doubles.
        assertEquals("90000.0", ((TextView) details.findViewById(R.id.tvFinancingAmount)).getText().toString());
        assertEquals("2300.0", ((TextView) details.findViewById(R.id.tvInsuranceAmount)).getText().toString());
    }
}
