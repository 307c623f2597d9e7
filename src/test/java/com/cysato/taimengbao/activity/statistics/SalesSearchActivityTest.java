package com.cysato.taimengbao.activity.statistics;

import static com.cysato.taimengbao.Touch.click;
import static com.cysato.taimengbao.Touch.clickItem;
import static com.cysato.taimengbao.Touch.findList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

public class SalesSearchActivityTest extends AppTestCase {

    /** LoadingUtils keeps the shown dialog in a static field: close it while its screen is alive. */
    @After
    public void closeLoading() {
        LoadingUtils.init(app).stopLoadingDialog();
    }

    private static final String AREAS = "[{\"levelId\":\"1\",\"parentId\":\"0\",\"areaName\":\"全国\"},"
            + "{\"levelId\":\"2\",\"parentId\":\"1\",\"areaName\":\"华东\"}]";

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsApplicationCountsThenTheirChart() throws Exception {
        server.put("/sales/queryAreaLevel", AREAS)
                .put("/sales/queryStatisticsByDate", "{\"tableGrid\":[{\"id\":\"1\",\"area\":\"华东\",\"levelId\":\"2\","
                        + "\"planCount\":\"4\",\"realCount\":\"3\",\"refuseCount\":\"1\",\"cancelCount\":\"0\"},"
                        + "{\"id\":\"2\",\"area\":\"华南\",\"levelId\":\"3\",\"planCount\":\"6\",\"realCount\":\"2\"}]}");
        // home's ivSale starts it with a plain intent; the areas come first, then the application counts
        SalesSearchActivity activity = start(SalesSearchActivity.class);
        awaitRequest("/sales/queryAreaLevel");
        HttpUrl table = awaitRequest("/sales/queryStatisticsByDate").getRequestUrl();
        assertEquals("2", table.queryParameter("type"));
        assertEquals("1", table.queryParameter("userLevel"));
        assertEquals("申请量统计", ((TextView) activity.findViewById(R.id.sales_search_TextView_title)).getText().toString());

        // a total row of the top area comes first, then the server's rows
        ListView list = activity.findViewById(R.id.quantity_statistics_ListView_list);
        assertEquals(3, list.getAdapter().getCount());
        View total = list.getAdapter().getView(0, null, list);
        assertEquals("全国", text(total, R.id.sales_item_head_TextView_one));
        assertEquals("10", text(total, R.id.sales_item_head_TextView_two));
        assertEquals("5", text(total, R.id.sales_item_head_TextView_three));
        assertEquals("华南", text(list.getAdapter().getView(2, null, list), R.id.sales_item_detail_TextView_area));

        // a row opens its area
        clickItem(list, 1);
        RecordedRequest down = null;
        for (int i = 0; i < 250 && down == null; i++) {
            Thread.sleep(20);
            for (RecordedRequest r : server.requests()) {
                if ("2".equals(r.getRequestUrl().queryParameter("userLevel"))) {
                    down = r;
                }
            }
        }
        assertEquals("/sales/queryStatisticsByDate", down.getRequestUrl().encodedPath());

        // the statistics icon shows the chart of the same type and area by month; the year tab by year
        server.put("/sales/queryStatisticsByMonth", "{\"tableGrid\":[{\"area\":\"华东\",\"planCount\":\"4\",\"realCount\":\"3\",\"hbzcl\":\"5\",\"tbzcl\":\"8\",\"arrivalRate\":\"75\"},"
                + "{\"area\":\"华南\",\"planCount\":\"6\",\"realCount\":\"2\",\"hbzcl\":\"-2\",\"tbzcl\":\"1\",\"arrivalRate\":\"33\"}]}");
        click(activity.findViewById(R.id.sales_search_ImageView_statistics));
        idle();
        HttpUrl chart = awaitRequest("/sales/queryStatisticsByMonth").getRequestUrl();
        assertEquals("2", chart.queryParameter("type"));
        assertEquals("2", chart.queryParameter("userLevel"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sales_search_form_btn).getVisibility());
        String summary = ((TextView) activity.findViewById(R.id.detailTv)).getText().toString();
        assertTrue(summary, summary.endsWith("申请量10个，通过量5个，通过率50.00%"));
        click(activity.findViewById(R.id.sales_select_year_button));
        idle();
        assertEquals("2", awaitRequest("/sales/queryStatisticsByYear").getRequestUrl().queryParameter("type"));
    }

    @Test
    public void otherTypesAskForTheirFiguresAndSayWhenThereAreNone() throws Exception {
        SharedPreferencesUtils.init();
        SharedPreferencesUtils.saveHQ(true);
        server.put("/sales/queryAreaLevel", AREAS).put("/sales/queryStatisticsByDate", "{\"tableGrid\":[]}");
        SalesSearchActivity activity = start(SalesSearchActivity.class);
        awaitRequest("/sales/queryAreaLevel");
        awaitRequest("/sales/queryStatisticsByDate");
        assertEquals("暂无统计数据", ShadowToast.getTextOfLatestToast());

        // the title opens the type menu (HQ users also get CA, plans and overdue); pick 合同统计, then 逾期率统计
        click(activity.findViewById(R.id.sales_search_TextView_title));
        idle();
        clickItem(newestWindowList(), 1);
        idle();
        assertEquals("4", awaitRequest("/sales/queryStatisticsByDate", 2).getRequestUrl().queryParameter("type"));
        assertEquals("合同统计", ((TextView) activity.findViewById(R.id.sales_search_TextView_title)).getText().toString());
        ShadowToast.reset();
        click(activity.findViewById(R.id.sales_search_TextView_title));
        idle();
        clickItem(newestWindowList(), 7);
        idle();
        awaitRequest("/overdueRate/getOverDueRateByArea");
        assertEquals("逾期率统计", ((TextView) activity.findViewById(R.id.sales_search_TextView_title)).getText().toString());
        assertEquals("暂无数据！", ShadowToast.getTextOfLatestToast());

        // its chart compares areas; the switch compares dates
        click(activity.findViewById(R.id.sales_search_ImageView_statistics));
        idle();
        awaitRequest("/overdueRate/getOverDueRateByArea", 2);
        click(activity.findViewById(R.id.iv_switch));
        idle();
        assertEquals("0", awaitRequest("/overdueRate/getOverDueRateByDate").getRequestUrl().queryParameter("levelId"));
    }

    @Test
    public void withoutAreasTheOverdueChartAsksForTheUsersOwnArea() throws Exception {
        SharedPreferencesUtils.init();
        SharedPreferencesUtils.saveHQ(true);
        SharedPreferencesUtils.init().saveLevelId(3);
        SharedPreferencesUtils.init().saveAreaName("华东");
        server.put("/sales/queryAreaLevel", "[]");
        SalesSearchActivity activity = start(SalesSearchActivity.class);
        awaitRequest("/sales/queryAreaLevel");
        assertEquals("3", awaitRequest("/sales/queryStatisticsByDate").getRequestUrl().queryParameter("userLevel"));

        // the chart, then 逾期率统计 from the chart's type menu (no sales plans there)
        click(activity.findViewById(R.id.sales_search_ImageView_statistics));
        idle();
        awaitRequest("/sales/queryStatisticsByMonth");
        click(activity.findViewById(R.id.sales_search_TextView_title));
        idle();
        clickItem(newestWindowList(), 5);
        idle();
        assertEquals("逾期率统计", ((TextView) activity.findViewById(R.id.sales_search_TextView_title)).getText().toString());
        assertEquals("3", awaitRequest("/overdueRate/getOverDueRateByArea").getRequestUrl().queryParameter("levelId"));
    }

    /** The list in the newest window (the type menu popup the title opened). */
    @SuppressWarnings("unchecked")
    private static ListView newestWindowList() throws Exception {
        java.util.List<View> windows = (java.util.List<View>) Class.forName("android.view.WindowManagerGlobal")
                .getMethod("getWindowViews").invoke(org.robolectric.util.ReflectionHelpers.callStaticMethod(
                        Class.forName("android.view.WindowManagerGlobal"), "getInstance"));
        return findList(windows.get(windows.size() - 1));
    }

    @Test
    public void aContractPlanOfNoneShowsNoRateForItsContracts() throws Exception {
        SharedPreferencesUtils.init();
        SharedPreferencesUtils.saveHQ(true);
        server.put("/sales/queryAreaLevel", AREAS).put("/sales/queryStatisticsByDate", "{\"tableGrid\":[]}")
                // no contract was planned for the month, yet three were signed
                .put("/sales/newPlan", "{\"area\":\"全国\",\"levelId\":\"1\",\"planCount\":\"0\",\"realCount\":\"3\","
                        + "\"salePlans\":[{\"area\":\"华东\",\"levelId\":\"2\",\"planCount\":\"0\",\"realCount\":\"3\"}]}");
        SalesSearchActivity activity = start(SalesSearchActivity.class);
        awaitRequest("/sales/queryAreaLevel");
        awaitRequest("/sales/queryStatisticsByDate");

        // the title's type menu: 销售计划（合同量）
        click(activity.findViewById(R.id.sales_search_TextView_title));
        idle();
        clickItem(newestWindowList(), 6);
        idle();
        assertEquals("7", awaitRequest("/sales/newPlan").getRequestUrl().queryParameter("planType"));
        assertEquals("销售计划（合同量）", ((TextView) activity.findViewById(R.id.sales_search_TextView_title)).getText().toString());

        ListView list = activity.findViewById(R.id.sales_plan_ListView_list);
        idle();
        View total = list.getChildAt(0);
        assertEquals("全国", text(total, R.id.sales_item_head_TextView_one));
        assertEquals("0", text(total, R.id.sales_item_head_TextView_two));
        assertEquals("3", text(total, R.id.sales_item_head_TextView_three));
        assertEquals("0%", text(total, R.id.sales_item_head_TextView_four));
    }
}
