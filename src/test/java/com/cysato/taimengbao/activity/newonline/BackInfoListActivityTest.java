/*
 * Drives three application-list screens against the fake server: the first-stage returned list,
 * the second-stage returned list and the finished list. Each test stubs a path with a JSON reply,
 * starts the screen and waits for its request. It then checks the rows and the intent a tap
 * starts. Filtering is checked by feeding a new condition or state into the running screen and
 * reading the next request to the same path.
 */
package com.cysato.taimengbao.activity.newonline;

import static com.cysato.taimengbao.Touch.click;
import static com.cysato.taimengbao.Touch.clickItem;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.junit.Test;

import okhttp3.mockwebserver.RecordedRequest;

public class BackInfoListActivityTest extends AppTestCase {

    @Test
    public void listsReturnedApplicationsSearchesAndOpensOne() throws Exception {
        // One returned application. Its uniqueMark is what a tap passes on, while name and reason
        // fill the row's text views.
        server.put("/approval/getBackInfo", "[{\"name\":\"张三\",\"applyNum\":\"A001\",\"reason\":\"资料不全\","
                + "\"status\":\"300\",\"createUser\":\"经销商甲\",\"uniqueMark\":\"M1\"}]");
        BackInfoListActivity activity = start(BackInfoListActivity_.class, new Intent());
        // With no search yet, the list still sends the condition parameter, as an empty string.
        assertEquals("", awaitRequest("/approval/getBackInfo").getRequestUrl().queryParameter("condition"));

        RecyclerView list = activity.findViewById(R.id.rlv);
        // Position 0 of the layout manager is the single stubbed row; findViewByPosition gives
        // null if the row has not been laid out.
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("张三", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("资料不全", ((TextView) row.findViewById(R.id.tvReason)).getText().toString());
        click(row);
        Intent next = nextStarted();
        assertEquals(EnclosurePostActivity_.class.getName(), next.getComponent().getClassName());
        // The row's uniqueMark travels under the key userId, M1 here.
        assertEquals("M1", next.getStringExtra("userId"));

        // the search screen hands back a name; the list is asked for again with it
        click(activity.findViewById(R.id.ivSearch));
        Intent search = nextStarted();
        assertEquals(SearchActivity_.class.getName(), search.getComponent().getClassName());
        // 110 is the result code the search screen returns, and searchName carries the typed text
        // that becomes the new condition.
        shadowOf(activity).receiveResult(search, 110, new Intent().putExtra("searchName", "张"));
        // Waits at most 250 × 20 ms = 5 s for the server to record the second list request, so the
        // next read finds the filtered one.
        for (int i = 0; i < 250 && server.requests().size() < 2; i++) {
            Thread.sleep(20);
        }
        RecordedRequest filtered = awaitRequest("/approval/getBackInfo");
        assertEquals("张", filtered.getRequestUrl().queryParameter("condition"));
    }

    @Test
    public void secondStageRowOpensTheReportWithItsProductPlan() throws Exception {
        // The second stage needs two stubs, because opening a row also fetches the product plan.
        server.put("/onLineApply/getBackInfo", "[{\"name\":\"李四\",\"applyNum\":\"A002\",\"reason\":\"补充材料\","
                + "\"status\":\"100\",\"createUser\":\"经销商乙\",\"uniqueMark\":\"M2\"}]")
                .put("/onLineApply/getProductPlan", "{\"mainType\":\"新车\",\"type\":\"乘用车\",\"specificTypeId\":\"P9\"}");
        BackInfoSecondListActivity activity = start(BackInfoSecondListActivity_.class, new Intent());
        awaitRequest("/onLineApply/getBackInfo");

        RecyclerView list = activity.findViewById(R.id.rlv);
        click(list.getLayoutManager().findViewByPosition(0));
        // The tap does not open the report straight away: it first fetches the product plan by the
        // row's uniqueMark, M2.
        assertEquals("M2", awaitRequest("/onLineApply/getProductPlan").getRequestUrl().queryParameter("uniqueMark"));
        Intent report = nextStarted();
        assertEquals(MainReportOrderActivity_.class.getName(), report.getComponent().getClassName());
        // productId comes from the plan's specificTypeId and applyNum from the row; isNewCar comes
        // out true for this plan.
        assertEquals("P9", report.getStringExtra("productId"));
        assertEquals("A002", report.getStringExtra("applyNum"));
        assertEquals(true, report.getBooleanExtra("isNewCar", false));
    }

    @Test
    public void finishedApplicationsFilterByStateAndShowTheResult() throws Exception {
        server.put("/onLineApply/getAchieveInfo", "[{\"name\":\"王五\",\"applyNum\":\"A003\",\"status\":\"拒绝\","
                + "\"reason\":\"征信不良\",\"uniqueMark\":\"M3\"}]")
                .put("/onLineApply/M3/log", "{\"contractinfo\":{\"BASQXM\":\"王五\",\"BASQBH\":\"A003\","
                        + "\"contractstatelist\":[{\"BASQZT\":\"拒绝\",\"RGTHYY\":\"征信不良\"}]}}");
        CompleteSecondActivity activity = start(CompleteSecondActivity_.class, new Intent());
        // The finished list opens on searchType 0, the first state.
        assertEquals("0", awaitRequest("/onLineApply/getAchieveInfo").getRequestUrl().queryParameter("searchType"));

        // "拒绝" is the third state: searchType 2
        click(activity.findViewById(R.id.tvState));
        // The state picker is a popup window holding the ListView lv_listview; the idle lets it
        // lay out before an item is clicked.
        android.widget.ListView states = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_listview);
        idle();
        clickItem(states, 2);
        // The same 5 s wait, here for the refetch after the state change.
        for (int i = 0; i < 250 && server.requests().size() < 2; i++) {
            Thread.sleep(20);
        }
        assertEquals("2", awaitRequest("/onLineApply/getAchieveInfo").getRequestUrl().queryParameter("searchType"));

        RecyclerView list = activity.findViewById(R.id.rlv);
        click(list.getLayoutManager().findViewByPosition(0));
        Intent detail = nextStarted();
        assertEquals(CompleteDetailActivity_.class.getName(), detail.getComponent().getClassName());
        // The detail intent is started by hand, so the result screen loads its log from the path
        // built from the row's uniqueMark, M3.
        CompleteDetailActivity result = start(CompleteDetailActivity_.class, detail);
        awaitRequest("/onLineApply/M3/log");
        // The application number and the rejection reason come from the log's contractinfo and its
        // contractstatelist entry, each shown after a fixed label.
        assertEquals("申请号：A003", ((TextView) result.findViewById(R.id.tvCode)).getText().toString());
        assertEquals("拒绝原因：征信不良", ((TextView) result.findViewById(R.id.tvReason)).getText().toString());
    }
}
