/*
 * Tests the old statistics screen. It loads the area tree, then queries sales counts for the root
 * level and shows them under a total row. Tapping an area row queries that area's level, and an
 * empty answer raises a toast. The third request is awaited by polling the request count, as the
 * drill-down is sent from a click.
 */
package com.cysato.taimengbao.activity.statistics;

import static com.cysato.taimengbao.Touch.click;
import static com.cysato.taimengbao.Touch.clickItem;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;

public class ApplyCountStatisticsOldActivityTest extends AppTestCase {

    /**
     * Reads the text of one cell of a table row by view id.
     */
    private static String cell(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void countsByAreaWithATotalAndDrillsDown() throws Exception {
        // The root area 全国 has levelId 1, and 华东 (11) sits under it; the sales grid has two rows.
        server.put("/applicationVolume/acquiringInstitution", "[{\"levelId\":\"1\",\"areaName\":\"全国\",\"parentId\":\"0\"},"
                + "{\"levelId\":\"11\",\"areaName\":\"华东\",\"parentId\":\"1\"}]")
                .put("/applicationVolume/salesEnquiries", "{\"tableGrid\":["
                        + "{\"area\":\"华东\",\"levelId\":\"11\",\"planCount\":\"10\",\"realCount\":\"6\",\"refuseCount\":\"2\",\"cancelCount\":\"1\"},"
                        + "{\"area\":\"华南\",\"levelId\":\"12\",\"planCount\":\"5\",\"realCount\":\"3\",\"refuseCount\":\"1\",\"cancelCount\":\"0\"}]}");
        ApplyCountStatisticsOldActivity activity = start(ApplyCountStatisticsOldActivity.class, new Intent());
        awaitRequest("/applicationVolume/acquiringInstitution");
        HttpUrl query = awaitRequest("/applicationVolume/salesEnquiries").getRequestUrl();
        // The first query uses the root's levelId 1.
        assertEquals("1", query.queryParameter("userLevel"));
        assertEquals("2", query.queryParameter("type"));
        assertEquals("否", query.queryParameter("queryAll")); // as the box starts checked

        ListView table = activity.findViewById(R.id.quantity_statistics_ListView_list);
        // The two grid rows plus a total row at position 0 make three.
        assertEquals(3, table.getAdapter().getCount());
        View total = table.getAdapter().getView(0, null, table);
        assertEquals("全国", cell(total, R.id.sales_item_head_TextView_one));
        // Totals add the rows: plan 10 + 5 = 15 and real 6 + 3 = 9, labelled with the root area's
        // name.
        assertEquals("15", cell(total, R.id.sales_item_head_TextView_two));
        assertEquals("9", cell(total, R.id.sales_item_head_TextView_three));
        // The grid rows follow the total in response order, so 华南 is at position 2.
        assertEquals("华南", cell(table.getAdapter().getView(2, null, table), R.id.sales_item_detail_TextView_area));
        assertEquals("全国", ((TextView) activity.findViewById(R.id.sales_search_TextView_typeName)).getText().toString());

        // into 华东: nothing below it
        server.put("/applicationVolume/salesEnquiries", "{\"tableGrid\":[]}");
        // Position 1 is the 华东 row, whose levelId 11 becomes the next userLevel.
        clickItem(table, 1);
        // Polls up to about 5 s for the third request: areas, first query, then the drill-down.
        for (int i = 0; i < 250 && server.requests().size() < 3; i++) {
            Thread.sleep(20);
        }
        assertEquals("11", awaitRequest("/applicationVolume/salesEnquiries").getRequestUrl().queryParameter("userLevel"));
        // An empty tableGrid raises a toast instead of showing an empty table.
        assertEquals("暂无统计数据", ShadowToast.getTextOfLatestToast());
    }
}
