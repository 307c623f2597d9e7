/*
 * Drives SalesSearchActivity against a mock HTTP server with Robolectric and checks two things:
 * the query parameters each screen sends, and the totals and toasts it shows for canned responses.
 * Each test puts JSON bodies for the paths it needs and starts the activity. It then waits for the
 * area-level request and the first table request before acting, because the table query is built
 * from the areas that come back. Later steps tap the title's type menu, the chart icon, the month
 * and year tabs, the area switch or table rows. The next expected request is awaited by path and
 * by how many times that path has been hit. Several tests tap two tabs without idling in between,
 * so a response arrives after its chart has been left and the summary of the chart still shown is
 * checked. The two window helpers read the window list that Android keeps for the process and take
 * the last window added.
 */
package com.cysato.taimengbao.activity.statistics;

import static com.cysato.taimengbao.Touch.click;
import static com.cysato.taimengbao.Touch.clickItem;
import static com.cysato.taimengbao.Touch.findList;
import static com.cysato.taimengbao.Touch.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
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

    /**
     * Two area levels: the top one, levelId 1 with parentId 0, and one child, levelId 2, under it.
     * Several assertions rely on these ids: the first table query asks with userLevel 1, and
     * opening the 华东 row asks with userLevel 2.
     */
    private static final String AREAS = "[{\"levelId\":\"1\",\"parentId\":\"0\",\"areaName\":\"全国\"},"
            + "{\"levelId\":\"2\",\"parentId\":\"1\",\"areaName\":\"华东\"}]";

    /**
     * Reads the text of a child view of a list row. It throws if the id is not in that row or is
     * not a TextView, which fails the test at that point.
     */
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
        // Type 2 is the one the screen starts with. The title asserted two lines down is the one
        // that goes with it.
        assertEquals("2", table.queryParameter("type"));
        // With AREAS the first query uses the top level's id, 1, not a level read from
        // preferences.
        assertEquals("1", table.queryParameter("userLevel"));
        assertEquals("申请量统计", ((TextView) activity.findViewById(R.id.sales_search_TextView_title)).getText().toString());

        // a total row of the top area comes first, then the server's rows
        ListView list = activity.findViewById(R.id.quantity_statistics_ListView_list);
        // One total row plus the two rows in tableGrid, so 1 + 2 = 3.
        assertEquals(3, list.getAdapter().getCount());
        View total = list.getAdapter().getView(0, null, list);
        assertEquals("全国", text(total, R.id.sales_item_head_TextView_one));
        // The total row adds up the server rows: planCount 4 + 6 = 10.
        assertEquals("10", text(total, R.id.sales_item_head_TextView_two));
        // realCount 3 + 2 = 5. The second row has no refuseCount or cancelCount, so missing fields
        // do not stop the sum.
        assertEquals("5", text(total, R.id.sales_item_head_TextView_three));
        // Position 0 is the total row, so the server's second row, 华南, sits at position 2.
        assertEquals("华南", text(list.getAdapter().getView(2, null, list), R.id.sales_item_detail_TextView_area));

        // a row opens its area
        clickItem(list, 1);
        // Waits up to 250 × 20 ms, about five seconds, for any request whose userLevel is 2. That
        // is the drill-down into 华东 (levelId 2) that the row click should send. If none arrives,
        // down stays null and the next line fails the test.
        RecordedRequest down = null;
        for (int i = 0; i < 250 && down == null; i++) {
            Thread.sleep(20);
            for (RecordedRequest r : server.requests()) {
                if ("2".equals(r.getRequestUrl().queryParameter("userLevel"))) {
                    down = r;
                }
            }
        }
        // The drill-down reuses the same date-range path as the first table query, with only the
        // level changed.
        assertEquals("/sales/queryStatisticsByDate", down.getRequestUrl().encodedPath());

        // the statistics icon shows the chart of the same type and area by month; the year tab by year
        server.put("/sales/queryStatisticsByMonth", "{\"tableGrid\":[{\"area\":\"华东\",\"planCount\":\"4\",\"realCount\":\"3\",\"hbzcl\":\"5\",\"tbzcl\":\"8\",\"arrivalRate\":\"75\"},"
                + "{\"area\":\"华南\",\"planCount\":\"6\",\"realCount\":\"2\",\"hbzcl\":\"-2\",\"tbzcl\":\"1\",\"arrivalRate\":\"33\"}]}");
        // The chart request is awaited only after idle(), so the click's queued work on the main
        // looper has run first.
        click(activity.findViewById(R.id.sales_search_ImageView_statistics));
        idle();
        HttpUrl chart = awaitRequest("/sales/queryStatisticsByMonth").getRequestUrl();
        assertEquals("2", chart.queryParameter("type"));
        // The chart keeps the area the table was showing after the drill-down, level 2, not the
        // top level.
        assertEquals("2", chart.queryParameter("userLevel"));
        // Once the chart is up, the form button that leads back to the table is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sales_search_form_btn).getVisibility());
        String summary = ((TextView) activity.findViewById(R.id.detailTv)).getText().toString();
        // The summary totals the month rows: applications 4 + 6 = 10, passed 3 + 2 = 5, rate 5 /
        // 10 = 50.00% with two decimals. The server's hbzcl, tbzcl and arrivalRate do not enter
        // this line.
        assertTrue(summary, summary.endsWith("申请量10个，通过量5个，通过率50.00%"));
        click(activity.findViewById(R.id.sales_select_year_button));
        idle();
        // Switching to the year tab asks the year path for the same type, 2.
        assertEquals("2", awaitRequest("/sales/queryStatisticsByYear").getRequestUrl().queryParameter("type"));
    }

    @Test
    public void otherTypesAskForTheirFiguresAndSayWhenThereAreNone() throws Exception {
        // HQ users get more entries in the title's type menu, so the menu positions picked below
        // only hold with this flag saved.
        SharedPreferencesUtils.init();
        SharedPreferencesUtils.saveHQ(true);
        server.put("/sales/queryAreaLevel", AREAS).put("/sales/queryStatisticsByDate", "{\"tableGrid\":[]}");
        SalesSearchActivity activity = start(SalesSearchActivity.class);
        awaitRequest("/sales/queryAreaLevel");
        awaitRequest("/sales/queryStatisticsByDate");
        // An empty tableGrid gives this toast rather than an empty table with a total row.
        assertEquals("暂无统计数据", ShadowToast.getTextOfLatestToast());

        // the title opens the type menu (HQ users also get CA, plans and overdue); pick 合同统计, then 逾期率统计
        pickType(activity, 1);
        // Position 1 in the title menu is the contract statistics, type 4. The count 2 means the
        // second date-range request of this test.
        assertEquals("4", awaitRequest("/sales/queryStatisticsByDate", 2).getRequestUrl().queryParameter("type"));
        assertEquals("合同统计", ((TextView) activity.findViewById(R.id.sales_search_TextView_title)).getText().toString());
        // Clears the earlier toast so the next assertion can only pass on a toast raised by the
        // overdue query.
        ShadowToast.reset();
        // Position 7 in the HQ title menu is the overdue-rate statistics, which uses the
        // overdueRate paths rather than the sales ones.
        pickType(activity, 7);
        awaitRequest("/overdueRate/getOverDueRateByArea");
        assertEquals("逾期率统计", ((TextView) activity.findViewById(R.id.sales_search_TextView_title)).getText().toString());
        // No body is put for the overdue path in this test, and the screen answers what comes back
        // with this toast.
        assertEquals("暂无数据！", ShadowToast.getTextOfLatestToast());

        // its chart compares areas; the switch compares dates
        click(activity.findViewById(R.id.sales_search_ImageView_statistics));
        idle();
        // The overdue chart repeats the by-area request, the second to that path.
        awaitRequest("/overdueRate/getOverDueRateByArea", 2);
        // The switch turns the overdue chart from comparing areas to comparing dates, which uses
        // the by-date path.
        click(activity.findViewById(R.id.iv_switch));
        idle();
        // The by-date request of this screen carries levelId 0.
        assertEquals("0", awaitRequest("/overdueRate/getOverDueRateByDate").getRequestUrl().queryParameter("levelId"));
    }

    @Test
    public void withoutAreasTheOverdueChartAsksForTheUsersOwnArea() throws Exception {
        SharedPreferencesUtils.init();
        SharedPreferencesUtils.saveHQ(true);
        // The level id and area name are saved in preferences. With no areas from the server, the
        // first query falls back to these.
        SharedPreferencesUtils.init().saveLevelId(3);
        SharedPreferencesUtils.init().saveAreaName("华东");
        // An empty area list, so no level can be taken from the server.
        server.put("/sales/queryAreaLevel", "[]");
        SalesSearchActivity activity = start(SalesSearchActivity.class);
        awaitRequest("/sales/queryAreaLevel");
        // userLevel comes from the saved level, 3, since the area list gave none.
        assertEquals("3", awaitRequest("/sales/queryStatisticsByDate").getRequestUrl().queryParameter("userLevel"));

        // the chart, then 逾期率统计 from the chart's type menu (no sales plans there)
        click(activity.findViewById(R.id.sales_search_ImageView_statistics));
        idle();
        awaitRequest("/sales/queryStatisticsByMonth");
        // The chart has its own type menu without the sales-plan entries, so overdue rate sits at
        // position 5 there, not 7 as in the table's menu.
        pickType(activity, 5);
        assertEquals("逾期率统计", ((TextView) activity.findViewById(R.id.sales_search_TextView_title)).getText().toString());
        // The overdue chart asks for the saved level, 3, because there is no server area to use.
        assertEquals("3", awaitRequest("/overdueRate/getOverDueRateByArea").getRequestUrl().queryParameter("levelId"));
    }

    /** The title's type menu: picks the type at that position. */
    private void pickType(SalesSearchActivity activity, int position) throws Exception {
        // The title click opens the popup. Idling lets it be added as a window before it is looked
        // up.
        click(activity.findViewById(R.id.sales_search_TextView_title));
        idle();
        // The popup is the newest window, so its list is the one whose row is clicked.
        clickItem(newestWindowList(), position);
        idle();
    }

    /** The list in the newest window (the type menu popup the title opened). */
    @SuppressWarnings("unchecked")
    private static ListView newestWindowList() throws Exception {
        // WindowManagerGlobal is not public in the SDK, so its singleton and its window views are
        // reached by reflection. The list holds the root view of every window the process has
        // added, oldest first.
        java.util.List<View> windows = (java.util.List<View>) Class.forName("android.view.WindowManagerGlobal")
                .getMethod("getWindowViews").invoke(org.robolectric.util.ReflectionHelpers.callStaticMethod(
                        Class.forName("android.view.WindowManagerGlobal"), "getInstance"));
        // The last root is the window added most recently, which right after the title click is
        // the type menu popup.
        return findList(windows.get(windows.size() - 1));
    }

    @Test
    public void aContractPlanOfNoneShowsNoRateForItsContracts() throws Exception {
        SharedPreferencesUtils.init();
        SharedPreferencesUtils.saveHQ(true);
        // Plan zero with three signed is the case where a rate of signed over planned would divide
        // by zero.
        server.put("/sales/queryAreaLevel", AREAS).put("/sales/queryStatisticsByDate", "{\"tableGrid\":[]}")
                // no contract was planned for the month, yet three were signed
                .put("/sales/newPlan", "{\"area\":\"全国\",\"levelId\":\"1\",\"planCount\":\"0\",\"realCount\":\"3\","
                        + "\"salePlans\":[{\"area\":\"华东\",\"levelId\":\"2\",\"planCount\":\"0\",\"realCount\":\"3\"}]}");
        SalesSearchActivity activity = start(SalesSearchActivity.class);
        awaitRequest("/sales/queryAreaLevel");
        awaitRequest("/sales/queryStatisticsByDate");

        // the title's type menu: 销售计划（合同量）
        pickType(activity, 6);
        // planType 7 is what this entry sends.
        assertEquals("7", awaitRequest("/sales/newPlan").getRequestUrl().queryParameter("planType"));
        assertEquals("销售计划（合同量）", ((TextView) activity.findViewById(R.id.sales_search_TextView_title)).getText().toString());

        ListView list = activity.findViewById(R.id.sales_plan_ListView_list);
        // ListView children exist only after layout, so the looper is run before getChildAt(0) is
        // read.
        idle();
        // The total row is the first child. It shows the response's top-level area, plan and real
        // figures, not a sum of salePlans.
        View total = list.getChildAt(0);
        assertEquals("全国", text(total, R.id.sales_item_head_TextView_one));
        assertEquals("0", text(total, R.id.sales_item_head_TextView_two));
        assertEquals("3", text(total, R.id.sales_item_head_TextView_three));
        // With a plan of 0 the rate column shows 0% instead of a division by zero.
        assertEquals("0%", text(total, R.id.sales_item_head_TextView_four));
    }

    @Test
    public void aSubAreaWithoutFiguresLeavesTheShownAreaInUse() throws Exception {
        server.put("/sales/queryAreaLevel", AREAS)
                .put("/sales/queryStatisticsByDate", "{\"tableGrid\":[{\"id\":\"1\",\"area\":\"华东\",\"levelId\":\"2\","
                        + "\"planCount\":\"4\",\"realCount\":\"3\"}]}");
        SalesSearchActivity activity = start(SalesSearchActivity.class);
        awaitRequest("/sales/queryAreaLevel");
        // the box starts checked (不查询全部分公司), and the first query says so
        assertEquals("否", awaitRequest("/sales/queryStatisticsByDate").getRequestUrl().queryParameter("queryAll"));

        // 华东 has no figures: the tip shows and the table of 全国 stays
        server.put("/sales/queryStatisticsByDate", "{\"tableGrid\":[]}");
        clickItem((ListView) activity.findViewById(R.id.quantity_statistics_ListView_list), 1);
        // The second date-range request is the drill-down into 华东, level 2.
        assertEquals("2", awaitRequest("/sales/queryStatisticsByDate", 2).getRequestUrl().queryParameter("userLevel"));
        // The empty drill-down only raises the tip; the table of the top area stays on screen.
        assertEquals("暂无统计数据", ShadowToast.getTextOfLatestToast());

        // the box then asks again for the area on the screen
        click(activity.findViewById(R.id.cbGender));
        HttpUrl again = awaitRequest("/sales/queryStatisticsByDate", 3).getRequestUrl();
        assertEquals("1", again.queryParameter("userLevel"));
        // The box is now unchecked, so this request sends 是.
        assertEquals("是", again.queryParameter("queryAll"));
    }

    @Test
    public void leavingTheFinancingYearChartBeforeItsFiguresCome() throws Exception {
        // The year and month bodies both give 12.5, so the month chart's summary reads the same
        // whether it is drawn from its own figures or from the late year figures.
        server.put("/sales/queryAreaLevel", AREAS)
                .put("/sales/queryStatisticsByDate", "{\"tableGrid\":[{\"area\":\"华东\",\"levelId\":\"2\",\"realCount\":\"12\"}]}")
                .put("/sales/queryStatisticsByYear", "{\"lineGrid\":[{\"realCount\":\"12.5\"}],"
                        + "\"tableGrid\":[{\"area\":\"华东\",\"realCount\":\"12.5\"}]}")
                .put("/sales/queryStatisticsByMonth", "{\"tableGrid\":[{\"area\":\"华东\",\"realCount\":\"12.5\","
                        + "\"hbzcl\":\"1\",\"tbzcl\":\"2\"}]}");
        SalesSearchActivity activity = start(SalesSearchActivity.class);
        awaitRequest("/sales/queryAreaLevel");
        awaitRequest("/sales/queryStatisticsByDate");
        // 融资额统计 and its chart
        pickType(activity, 2);
        assertEquals("5", awaitRequest("/sales/queryStatisticsByDate", 2).getRequestUrl().queryParameter("type"));
        click(activity.findViewById(R.id.sales_search_ImageView_statistics));
        idle();
        settle();

        // the year tab, then at once the month tab: the year's figures come when its chart is gone
        click(activity.findViewById(R.id.sales_select_year_button));
        // Tapped before idling, so the year request is still in flight when the month tab replaces
        // the year chart.
        click(activity.findViewById(R.id.sales_select_month_button));
        idle();
        // The year request does go out, but its answer reaches a screen that now shows months.
        assertEquals("5", awaitRequest("/sales/queryStatisticsByYear").getRequestUrl().queryParameter("type"));
        settle();
        String summary = ((TextView) activity.findViewById(R.id.sales_detail_text)).getText().toString();
        // realCount 12.5 is shown with two decimals and the unit 万元. Reaching this line also shows
        // the late year answer did not break the month view.
        assertTrue(summary, summary.endsWith("融资额12.50万元"));
    }

    @Test
    public void theHplMonthChartShowsTheMonthWhenTheExtraFiguresAreEmpty() throws Exception {
        // A single top area named HPL, which makes the month chart ask for extra growth figures.
        server.put("/sales/queryAreaLevel", "[{\"levelId\":\"1\",\"parentId\":\"0\",\"areaName\":\"HPL\"}]")
                .put("/sales/queryStatisticsByDate", "{\"tableGrid\":[]}")
                .put("/sales/queryStatisticsByMonth", "{\"tableGrid\":[{\"area\":\"华东\",\"planCount\":\"4\",\"realCount\":\"3\","
                        + "\"hbzcl\":\"5\",\"tbzcl\":\"8\",\"arrivalRate\":\"75\"}]}");
        SalesSearchActivity activity = start(SalesSearchActivity.class);
        awaitRequest("/sales/queryAreaLevel");
        awaitRequest("/sales/queryStatisticsByDate");
        // 合同统计, its chart by month; for HPL the chart also asks for the growth figures, which come empty
        pickType(activity, 1);
        assertEquals("4", awaitRequest("/sales/queryStatisticsByDate", 2).getRequestUrl().queryParameter("type"));
        // The chart opens on the contract type picked above, type 4.
        click(activity.findViewById(R.id.sales_search_ImageView_statistics));
        idle();
        click(activity.findViewById(R.id.sales_select_month_button));
        idle();
        RecordedRequest hpl = null;
        // Polls up to 250 times, 20 ms apart, for the extra request marked userId=hpl. Each round
        // idles the looper, because this request is only issued from main-thread work queued after
        // the month tab. If none arrives, hpl stays null and the assertion below fails the test.
        for (int i = 0; i < 250 && hpl == null; i++) {
            Thread.sleep(20);
            idle();
            for (RecordedRequest r : server.requests()) {
                if ("hpl".equals(r.getRequestUrl().queryParameter("userId"))) {
                    hpl = r;
                }
            }
        }
        // The extra growth figures come from the date-range path, which here answers with an empty
        // tableGrid.
        assertEquals("/sales/queryStatisticsByDate", hpl.getRequestUrl().encodedPath());
        settle();
        String summary = ((TextView) activity.findViewById(R.id.sales_detail_text)).getText().toString();
        // The month's own figures still fill the summary: planCount 4 as approved and realCount 3
        // as contracts, with the area name HPL first.
        assertTrue(summary, summary.startsWith("HPL") && summary.endsWith("申请通过量4个，实际合同量3个"));
    }

    @Test
    public void leavingTheAuditChartsBeforeTheirFiguresCome() throws Exception {
        SharedPreferencesUtils.init();
        SharedPreferencesUtils.saveHQ(true);
        server.put("/sales/queryAreaLevel", AREAS).put("/sales/queryStatisticsByDate", "{\"tableGrid\":[]}")
                .put("/sales/queryStatisticsByMonth", "{\"tableGrid\":[{\"area\":\"华东\",\"planCount\":\"4\",\"realCount\":\"3\","
                        + "\"hbzcl\":\"5\",\"tbzcl\":\"8\",\"arrivalRate\":\"75\"}]}")
                .put("/sales/queryStatisticsByYear", "{\"lineGrid\":[{\"planCount\":\"6\",\"arrivalRate\":\"50\"}],"
                        + "\"tableGrid\":[{\"area\":\"华东\",\"planCount\":\"6\",\"realCount\":\"3\",\"arrivalRate\":\"50\"}]}");
        SalesSearchActivity activity = start(SalesSearchActivity.class);
        awaitRequest("/sales/queryAreaLevel");
        awaitRequest("/sales/queryStatisticsByDate");
        // CA人员审核量统计 and its chart by month
        pickType(activity, 4);
        assertEquals("3", awaitRequest("/sales/queryStatisticsByDate", 2).getRequestUrl().queryParameter("type"));
        click(activity.findViewById(R.id.sales_search_ImageView_statistics));
        idle();
        awaitRequest("/sales/queryStatisticsByMonth");

        // the month tab, then at once the year tab: the month's figures come when its chart is gone
        click(activity.findViewById(R.id.sales_select_month_button));
        // The month request set off by the first click is answered after the year chart has taken
        // over.
        click(activity.findViewById(R.id.sales_select_year_button));
        idle();
        // The count 2 means the month chart's second request, the one left behind.
        awaitRequest("/sales/queryStatisticsByMonth", 2);
        String summary = ((TextView) activity.findViewById(R.id.sales_year_text)).getText().toString();
        // The year summary comes from the year body: lineGrid planCount 6 and arrivalRate 50 give
        // 审核量6个 and 50.00%. The late month answer does not overwrite it.
        assertTrue(summary, summary.endsWith("审核量6个，通过率50.00%"));

        // the year tab, then at once the month tab: the year's figures come when its chart is gone
        click(activity.findViewById(R.id.sales_select_year_button));
        click(activity.findViewById(R.id.sales_select_month_button));
        idle();
        // Year then month: the year request, the second of this test, still carries type 3.
        assertEquals("3", awaitRequest("/sales/queryStatisticsByYear", 2).getRequestUrl().queryParameter("type"));
        settle();
        summary = ((TextView) activity.findViewById(R.id.sales_detail_text)).getText().toString();
        // The month body wins here: planCount 4 and arrivalRate 75 give 审核量4个 and 75.00%.
        assertTrue(summary, summary.endsWith("审核量4个，通过率75.00%"));
    }

    @Test
    public void leavingTheOtherChartsBeforeTheirFiguresCome() throws Exception {
        SharedPreferencesUtils.init();
        SharedPreferencesUtils.saveHQ(true);
        // One area with 5 overdue out of 100 held. The same body answers both the by-area and
        // by-date paths.
        String overdue = "[{\"areaName\":\"华东\",\"overdueRate\":\"0.05\",\"remain\":\"100\",\"overdue\":\"5\","
                + "\"dates\":\"2026\"}]";
        server.put("/sales/queryAreaLevel", AREAS).put("/sales/queryStatisticsByDate", "{\"tableGrid\":[]}")
                .put("/sales/queryStatisticsByMonth", "{\"tableGrid\":[{\"area\":\"华东\",\"planCount\":\"4\",\"realCount\":\"3\","
                        + "\"passCount\":\"6\",\"hbzcl\":\"5\",\"tbzcl\":\"8\",\"arrivalRate\":\"75\"}]}")
                .put("/sales/queryStatisticsByYear", "{\"lineGrid\":[{\"planCount\":\"6\",\"realCount\":\"3\",\"passCount\":\"6\","
                        + "\"arrivalRate\":\"50\"}],\"tableGrid\":[{\"area\":\"华东\",\"planCount\":\"6\",\"realCount\":\"3\","
                        + "\"passCount\":\"6\",\"arrivalRate\":\"50\"}]}")
                .put("/overdueRate/getOverDueRateByArea", overdue).put("/overdueRate/getOverDueRateByDate", overdue);
        SalesSearchActivity activity = start(SalesSearchActivity.class);
        awaitRequest("/sales/queryAreaLevel");
        awaitRequest("/sales/queryStatisticsByDate");
        // The chart of the start type, applications, by month.
        click(activity.findViewById(R.id.sales_search_ImageView_statistics));
        idle();
        settle();

        // 申请量统计's chart, then 展业率统计's (the chart's type menu): each tab is left at once for the other
        int month = R.id.sales_select_month_button;
        int year = R.id.sales_select_year_button;
        // Month then year: the year body's planCount 6 and arrivalRate 50 show.
        tapAtOnce(activity, R.id.sales_year_text, "申请量6个，通过率50.00%", month, year);
        // Year then month: the month body's planCount 4, realCount 3 and arrivalRate 75 show.
        tapAtOnce(activity, R.id.detailTv, "申请量4个，通过量3个，通过率75.00%", year, month);
        // Position 3 of the chart's type menu is the sales-rate statistics.
        pickType(activity, 3);
        settle();
        // Year figures: planCount 6 as opened, realCount 3 as active, passCount 6 as total, and
        // the rate 50.00%.
        tapAtOnce(activity, R.id.sales_year_text, "开立账户6个，展业账号3个，总账号6个，展业率50.00%", month, year);
        // The month rate reads 50.00%, which matches active 3 of total 6, not the row's
        // arrivalRate of 75.
        tapAtOnce(activity, R.id.sales_detail_text, "开立账号4个，展业账号3个，总账号6个，展业率50.00%", year, month);
        // 逾期率统计: its chart by area; then by date, by area, by date and by area again, each left at once
        pickType(activity, 5);
        settle();
        // Four switch taps go area, date, area, date, area, so the chart ends by area. The summary
        // is 5 overdue of 100 held, 5 / 100 = 5.00%.
        tapAtOnce(activity, R.id.tvDataStatistics, "总逾期量5个，总保有量100个，总逾期率5.00%",
                R.id.iv_switch, R.id.iv_switch, R.id.iv_switch, R.id.iv_switch);
    }

    /** Taps the buttons at once: the figures each chart but the last asks for come when it is gone. */
    private void tapAtOnce(SalesSearchActivity activity, int summary, String ending, int... buttons) throws Exception {
        // All buttons are clicked with no idle in between, so each later tap lands before earlier
        // responses are handled.
        for (int button : buttons) {
            click(activity.findViewById(button));
        }
        // Idling and settling after the last tap lets every queued response arrive before the
        // summary is read.
        idle();
        settle();
        String shown = ((TextView) activity.findViewById(summary)).getText().toString();
        // The shown text goes in as the failure message, so a failed check prints what was on
        // screen.
        assertTrue(shown, shown.endsWith(ending));
    }

    @Test
    public void theHplApplyMonthChartShowsTheMonthWhenTheExtraFiguresAreEmpty() throws Exception {
        server.put("/sales/queryAreaLevel", "[{\"levelId\":\"1\",\"parentId\":\"0\",\"areaName\":\"HPL\"}]")
                .put("/sales/queryStatisticsByDate", "{\"tableGrid\":[]}")
                .put("/sales/queryStatisticsByMonth", "{\"tableGrid\":[{\"area\":\"华东\",\"planCount\":\"4\",\"realCount\":\"3\","
                        + "\"hbzcl\":\"5\",\"tbzcl\":\"8\",\"arrivalRate\":\"75\"}]}");
        SalesSearchActivity activity = start(SalesSearchActivity.class);
        awaitRequest("/sales/queryAreaLevel");
        awaitRequest("/sales/queryStatisticsByDate");
        // 申请量统计 by month; for HPL the chart also asks for the growth figures, which come empty
        click(activity.findViewById(R.id.sales_search_ImageView_statistics));
        idle();
        awaitRequest("/sales/queryStatisticsByMonth");
        // That extra request is the second date-range one, after the table's first query.
        assertEquals("hpl", awaitRequest("/sales/queryStatisticsByDate", 2).getRequestUrl().queryParameter("userId"));
        String summary = ((TextView) activity.findViewById(R.id.detailTv)).getText().toString();
        // Empty extra figures still leave the month's figures: 4 applications, 3 passed, 75.00%
        // from arrivalRate 75, after the name HPL.
        assertTrue(summary, summary.startsWith("HPL") && summary.endsWith("申请量4个，通过量3个，通过率75.00%"));
    }

    @Test
    public void theOverdueChartTakesAnAreaWithoutCounts() throws Exception {
        SharedPreferencesUtils.init();
        SharedPreferencesUtils.saveHQ(true);
        server.put("/sales/queryAreaLevel", AREAS).put("/sales/queryStatisticsByDate", "{\"tableGrid\":[]}")
                .put("/overdueRate/getOverDueRateByArea", "[{\"areaName\":\"华东\",\"overdueRate\":\"0.05\",\"remain\":\"100\","
                        + "\"overdue\":\"5\",\"dates\":\"2026\"},{\"areaName\":\"华南\",\"overdueRate\":\"0\",\"dates\":\"2026\"}]");
        SalesSearchActivity activity = start(SalesSearchActivity.class);
        awaitRequest("/sales/queryAreaLevel");
        awaitRequest("/sales/queryStatisticsByDate");
        // 逾期率统计, then its chart of the areas; 华南 has no counts yet
        pickType(activity, 7);
        awaitRequest("/overdueRate/getOverDueRateByArea");
        click(activity.findViewById(R.id.sales_search_ImageView_statistics));
        idle();
        // The chart fetches by area again, the second request to that path.
        awaitRequest("/overdueRate/getOverDueRateByArea", 2);
        // The totals count only 华东's figures: 5 overdue of 100 held, 5.00%. 华南 adds nothing.
        assertEquals("总逾期量5个，总保有量100个，总逾期率5.00%",
                ((TextView) activity.findViewById(R.id.tvDataStatistics)).getText().toString());
        com.github.mikephil.charting.charts.BarChart counts = activity.findViewById(R.id.overdueCountBc);
        // Two bars per area, held and overdue, for both areas, so 2 × 2 = 4 entries, even though
        // 华南 has no counts.
        assertEquals(4, counts.getData().getEntryCount()); // 保有量 and 逾期量 of both areas
    }

    @Test
    public void anOverdueRowOpensItsAreaForTheChartOnlyWhenItHasFigures() throws Exception {
        SharedPreferencesUtils.init();
        SharedPreferencesUtils.saveHQ(true);
        // One row for 华东, level 2, whose parent is 全国, level 1.
        String rows = "[{\"areaName\":\"华东\",\"levelId\":\"2\",\"intoName\":\"全国\",\"intoPId\":\"1\","
                + "\"overdueRate\":\"0.05\",\"remain\":\"100\",\"overdue\":\"5\"}]";
        server.put("/sales/queryAreaLevel", AREAS).put("/sales/queryStatisticsByDate", "{\"tableGrid\":[]}")
                .put("/overdueRate/getOverDueRateByArea", rows);
        SalesSearchActivity activity = start(SalesSearchActivity.class);
        awaitRequest("/sales/queryAreaLevel");
        awaitRequest("/sales/queryStatisticsByDate");
        // 逾期率统计: the total row, then 华东
        pickType(activity, 7);
        // Kept so the chart request can be compared to the level of the table first shown.
        String top = awaitRequest("/overdueRate/getOverDueRateByArea").getRequestUrl().queryParameter("levelId");
        ListView table = activity.findViewById(R.id.lv_listview);

        // 华东 has no figures: its chart still compares the areas of the table shown
        server.put("/overdueRate/getOverDueRateByArea", "[]");
        // Row 0 is the total row, so row 1 is 华东.
        clickItem(table, 1);
        assertEquals("2", awaitRequest("/overdueRate/getOverDueRateByArea", 2).getRequestUrl().queryParameter("levelId"));
        click(activity.findViewById(R.id.sales_search_ImageView_statistics));
        idle();
        // With no figures for 华东, the chart asks for the level of the table still on screen, not
        // level 2.
        assertEquals(top, awaitRequest("/overdueRate/getOverDueRateByArea", 3).getRequestUrl().queryParameter("levelId"));

        // back to the table; now 华东 has figures, and the chart compares its areas
        server.put("/overdueRate/getOverDueRateByArea", rows);
        // The form button returns to the table, which queries again, the fourth request to this
        // path.
        click(activity.findViewById(R.id.sales_search_form_btn));
        awaitRequest("/overdueRate/getOverDueRateByArea", 4);
        clickItem((ListView) activity.findViewById(R.id.lv_listview), 1);
        // With rows back in place, the drill-down to level 2 is the fifth request.
        assertEquals("2", awaitRequest("/overdueRate/getOverDueRateByArea", 5).getRequestUrl().queryParameter("levelId"));
        click(activity.findViewById(R.id.sales_search_ImageView_statistics));
        idle();
        // Now that 华东 has figures, the chart asks for level 2.
        assertEquals("2", awaitRequest("/overdueRate/getOverDueRateByArea", 6).getRequestUrl().queryParameter("levelId"));
    }

    @Test
    public void theSalesRateTableAsksAsItsBoxShows() throws Exception {
        server.put("/sales/queryAreaLevel", AREAS).put("/sales/queryStatisticsByDate", "{\"tableGrid\":[]}");
        SalesSearchActivity activity = start(SalesSearchActivity.class);
        awaitRequest("/sales/queryAreaLevel");
        awaitRequest("/sales/queryStatisticsByDate");
        // 展业率统计: the box starts checked (不查询全部分公司), and the first query says so; a tap asks for all
        pickType(activity, 3);
        // The second date-range request is the first one of the sales-rate type, 1.
        HttpUrl first = awaitRequest("/sales/queryStatisticsByDate", 2).getRequestUrl();
        assertEquals("1", first.queryParameter("type"));
        assertEquals("否", first.queryParameter("queryAll"));
        click(activity.findViewById(R.id.cbGender));
        // One tap on the box asks again with queryAll=是.
        assertEquals("是", awaitRequest("/sales/queryStatisticsByDate", 3).getRequestUrl().queryParameter("queryAll"));
    }

    @Test
    public void chartsWhoseFiguresComeWithoutGridsShowNoTotals() throws Exception {
        SharedPreferencesUtils.init();
        SharedPreferencesUtils.saveHQ(true);
        // Bodies of {} have no grids at all, not even empty ones.
        server.put("/sales/queryAreaLevel", AREAS).put("/sales/queryStatisticsByDate", "{\"tableGrid\":[]}")
                .put("/sales/queryStatisticsByMonth", "{}").put("/sales/queryStatisticsByYear", "{}");
        SalesSearchActivity activity = start(SalesSearchActivity.class);
        awaitRequest("/sales/queryAreaLevel");
        awaitRequest("/sales/queryStatisticsByDate");
        // 申请量统计's chart by month, then by year
        click(activity.findViewById(R.id.sales_search_ImageView_statistics));
        idle();
        awaitRequest("/sales/queryStatisticsByMonth");
        // With no grid the month summary is left empty.
        assertEquals("", ((TextView) activity.findViewById(R.id.detailTv)).getText().toString());
        click(activity.findViewById(R.id.sales_select_year_button));
        idle();
        awaitRequest("/sales/queryStatisticsByYear");
        // The year summary is empty too.
        assertEquals("", ((TextView) activity.findViewById(R.id.sales_year_text)).getText().toString());
    }

    @Test
    public void auditChartsWhoseFiguresComeWithoutGridsShowNoTotals() throws Exception {
        SharedPreferencesUtils.init();
        SharedPreferencesUtils.saveHQ(true);
        server.put("/sales/queryAreaLevel", AREAS).put("/sales/queryStatisticsByDate", "{\"tableGrid\":[]}")
                .put("/sales/queryStatisticsByMonth", "{}").put("/sales/queryStatisticsByYear", "{}");
        SalesSearchActivity activity = start(SalesSearchActivity.class);
        awaitRequest("/sales/queryAreaLevel");
        awaitRequest("/sales/queryStatisticsByDate");
        // CA人员审核量统计's chart by month, then by year
        pickType(activity, 4);
        assertEquals("3", awaitRequest("/sales/queryStatisticsByDate", 2).getRequestUrl().queryParameter("type"));
        click(activity.findViewById(R.id.sales_search_ImageView_statistics));
        idle();
        awaitRequest("/sales/queryStatisticsByMonth");
        // The audit type's month summary stays empty when its body has no grid.
        assertEquals("", ((TextView) activity.findViewById(R.id.sales_detail_text)).getText().toString());
        click(activity.findViewById(R.id.sales_select_year_button));
        idle();
        // The year request still carries the audit type 3, and its summary is empty.
        assertEquals("3", awaitRequest("/sales/queryStatisticsByYear").getRequestUrl().queryParameter("type"));
        assertEquals("", ((TextView) activity.findViewById(R.id.sales_year_text)).getText().toString());
    }

    @Test
    public void yearChartsAddUpPlansWithDecimals() throws Exception {
        SharedPreferencesUtils.init();
        SharedPreferencesUtils.saveHQ(true);
        // The table rows' planCount 2.5 and 1.5 sum to 4, matching lineGrid's 4. Their
        // arrivalRates 80 and 67 differ from lineGrid's 75.
        server.put("/sales/queryAreaLevel", AREAS).put("/sales/queryStatisticsByDate", "{\"tableGrid\":[]}")
                .put("/sales/queryStatisticsByYear", "{\"lineGrid\":[{\"planCount\":\"4\",\"arrivalRate\":\"75\"}],\"tableGrid\":["
                        + "{\"area\":\"华东\",\"planCount\":\"2.5\",\"realCount\":\"2\",\"arrivalRate\":\"80\"},"
                        + "{\"area\":\"华南\",\"planCount\":\"1.5\",\"realCount\":\"1\",\"arrivalRate\":\"67\"}]}");
        SalesSearchActivity activity = start(SalesSearchActivity.class);
        awaitRequest("/sales/queryAreaLevel");
        awaitRequest("/sales/queryStatisticsByDate");
        // 申请量统计's chart by year, then CA人员审核量统计's
        click(activity.findViewById(R.id.sales_search_ImageView_statistics));
        idle();
        click(activity.findViewById(R.id.sales_select_year_button));
        idle();
        awaitRequest("/sales/queryStatisticsByYear");
        String summary = ((TextView) activity.findViewById(R.id.sales_year_text)).getText().toString();
        // 75.00% is lineGrid's arrivalRate, not a figure worked out from the rows' 80 and 67.
        assertTrue(summary, summary.endsWith("申请量4个，通过率75.00%"));
        // The chart's menu, position 4: the audit type. The chart stays on the year tab, so it
        // asks the year path again.
        pickType(activity, 4);
        assertEquals("3", awaitRequest("/sales/queryStatisticsByYear", 2).getRequestUrl().queryParameter("type"));
        summary = ((TextView) activity.findViewById(R.id.sales_year_text)).getText().toString();
        // The audit year summary shows the same total 4 and rate 75.00%.
        assertTrue(summary, summary.endsWith("审核量4个，通过率75.00%"));
    }

    @Test
    public void chartsWhoseFiguresComeWithoutRowsShowNone() throws Exception {
        // the chart figures come without their rows (for HPL the month charts also ask for the growth figures)
        server.put("/sales/queryAreaLevel", "[{\"levelId\":\"1\",\"parentId\":\"0\",\"areaName\":\"HPL\"}]")
                .put("/sales/queryStatisticsByDate", "{\"tableGrid\":[]}").put("/sales/queryStatisticsByMonth", "{}")
                .put("/sales/queryStatisticsByYear", "{}");
        SalesSearchActivity activity = start(SalesSearchActivity.class);
        awaitRequest("/sales/queryAreaLevel");
        awaitRequest("/sales/queryStatisticsByDate");
        // 展业率统计's chart by month, then by year
        pickType(activity, 3);
        click(activity.findViewById(R.id.sales_search_ImageView_statistics));
        idle();
        awaitRequest("/sales/queryStatisticsByMonth");
        // The month summary of this type is empty when the body has no rows.
        assertEquals("", ((TextView) activity.findViewById(R.id.sales_detail_text)).getText().toString());
        click(activity.findViewById(R.id.sales_select_year_button));
        idle();
        awaitRequest("/sales/queryStatisticsByYear");
        // The year summary is empty as well.
        assertEquals("", ((TextView) activity.findViewById(R.id.sales_year_text)).getText().toString());
        // 融资额统计's chart by year, then by month (now its growth figures too come without rows); 合同统计's by
        // month, then by year
        server.put("/sales/queryStatisticsByDate", "{}");
        // Chart menu position 2, financing. The year tab is still selected, so it asks the year
        // path first.
        pickType(activity, 2);
        awaitRequest("/sales/queryStatisticsByYear", 2);
        click(activity.findViewById(R.id.sales_select_month_button));
        idle();
        // The financing month chart then comes with both its figures and the growth figures empty.
        awaitRequest("/sales/queryStatisticsByMonth", 2);
        assertEquals("", ((TextView) activity.findViewById(R.id.sales_detail_text)).getText().toString());
        // Chart menu position 1, contracts. The month tab is selected now, so it asks by month
        // first.
        pickType(activity, 1);
        awaitRequest("/sales/queryStatisticsByMonth", 3);
        click(activity.findViewById(R.id.sales_select_year_button));
        idle();
        // Its year request carries type 4.
        assertEquals("4", awaitRequest("/sales/queryStatisticsByYear", 3).getRequestUrl().queryParameter("type"));
    }

    @Test
    public void aCancelledMonthPickerLeavesTheOverdueChartByDay() throws Exception {
        SharedPreferencesUtils.init();
        SharedPreferencesUtils.saveHQ(true);
        // the area pop-up reports an area once a second level has come
        server.put("/sales/queryAreaLevel", AREAS).put("/sales/queryStatisticsByDate", "{\"tableGrid\":[]}")
                .put("/sales/childLevel", "{\"areaName\":\"华东\",\"areaList\":[{\"areaName\":\"上海\",\"levelId\":3,"
                        + "\"qyjb\":\"省份\"}]}");
        SalesSearchActivity activity = start(SalesSearchActivity.class);
        awaitRequest("/sales/queryAreaLevel");
        awaitRequest("/sales/queryStatisticsByDate");
        // 逾期率统计's chart by date, by day
        pickType(activity, 7);
        awaitRequest("/overdueRate/getOverDueRateByArea");
        click(activity.findViewById(R.id.sales_search_ImageView_statistics));
        idle();
        // The switch moves the overdue chart to dates, which start by day.
        click(activity.findViewById(R.id.iv_switch));
        idle();
        HttpUrl byDay = awaitRequest("/overdueRate/getOverDueRateByDate").getRequestUrl();
        // Type 3 is the by-day query.
        assertEquals("3", byDay.queryParameter("type"));

        // the month picker is cancelled, then another area is picked: the chart still asks by day
        click(activity.findViewById(R.id.btnSalesSelectMonth));
        idle();
        // Cancelling the month picker changes neither the chart's type nor its dates, as the next
        // request shows.
        click(withText(newestWindow(), "取消"));
        click(activity.findViewById(R.id.btnSalesArea));
        idle();
        // The first tag in the area pop-up's flowTag group.
        click(((ViewGroup) newestWindow().findViewById(R.id.flowTag)).getChildAt(0)); // HPL
        // The child level has to arrive before the confirm button reports an area.
        awaitRequest("/sales/childLevel");
        // Confirming an area queries by date again, the second by-date request.
        click(withText(newestWindow(), "确定"));
        HttpUrl again = awaitRequest("/overdueRate/getOverDueRateByDate", 2).getRequestUrl();
        assertEquals("3", again.queryParameter("type"));
        // Still type 3 and the same start date, so the cancelled picker left the day range in
        // place.
        assertEquals(byDay.queryParameter("startDate"), again.queryParameter("startDate"));

        // a month range confirmed switches it to months
        click(activity.findViewById(R.id.btnSalesSelectMonth));
        idle();
        // Confirming the month picker applies its range.
        click(withText(newestWindow(), "确定"));
        HttpUrl byMonth = awaitRequest("/overdueRate/getOverDueRateByDate", 3).getRequestUrl();
        // Type 2 is the by-month query.
        assertEquals("2", byMonth.queryParameter("type"));
        // Month queries send a six-character start date, shorter than the day query's.
        assertEquals(6, byMonth.queryParameter("startDate").length());
    }

    /** The root view of the newest window (a dialog or a pop-up). */
    @SuppressWarnings("unchecked")
    private static View newestWindow() throws Exception {
        // Same reflection as newestWindowList: WindowManagerGlobal's views in the order their
        // windows were added.
        java.util.List<View> windows = (java.util.List<View>) Class.forName("android.view.WindowManagerGlobal")
                .getMethod("getWindowViews").invoke(org.robolectric.util.ReflectionHelpers.callStaticMethod(
                        Class.forName("android.view.WindowManagerGlobal"), "getInstance"));
        // The last root is the most recent dialog or pop-up, such as the picker or the area pop-up
        // opened just before.
        return windows.get(windows.size() - 1);
    }
}
