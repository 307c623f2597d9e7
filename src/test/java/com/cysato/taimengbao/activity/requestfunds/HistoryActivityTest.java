/*
 * Tests the request-funds history screen. It first loads with an empty condition and shows each
 * entry's name, apply number and reformatted date. The search icon starts SearchActivity for a
 * result. The typed keyword is returned as that result and fed back to the history, whose next
 * request carries it as the condition.
 */
package com.cysato.taimengbao.activity.requestfunds;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.contractsign.SearchActivity;

import org.junit.Test;

public class HistoryActivityTest extends AppTestCase {

    @Test
    public void showsTheHistoryAndSearchesIt() throws Exception {
        server.put("/requestPayment/getRequestPaymentHistory", "[{\"name\":\"赵六\",\"applyNum\":\"A300\","
                + "\"createUser\":\"业务员甲\",\"createTime\":\"20240210\"}]");
        HistoryActivity history = start(HistoryActivity.class);
        // An empty condition loads the whole history.
        assertEquals("", awaitRequest("/requestPayment/getRequestPaymentHistory").getRequestUrl().queryParameter("condition"));
        RecyclerView rv = history.findViewById(R.id.swipe_target);
        assertEquals("赵六", ((TextView) rv.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("A300", ((TextView) rv.getChildAt(0).findViewById(R.id.tvOrderId)).getText().toString());
        // createTime 20240210 is shown as 2024-02-10.
        assertEquals("2024-02-10", ((TextView) rv.getChildAt(0).findViewById(R.id.tvTime)).getText().toString());

        click(history.findViewById(R.id.ivSearch));
        // The search screen is started for a result, so its answer can be routed back to the
        // history.
        Intent searchIntent = shadowOf(history).getNextStartedActivityForResult().intent;
        assertEquals(SearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        SearchActivity search = start(SearchActivity.class, searchIntent);
        ((EditText) search.findViewById(R.id.etSearch)).setText("赵六");
        click(search.findViewById(R.id.tvSearch));
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());

        // Delivers the search's result intent to the history; settling lets the reload run, and
        // the last recorded request must carry the keyword.
        shadowOf(history).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        settle();
        assertEquals("赵六", server.requests().get(server.requests().size() - 1).getRequestUrl().queryParameter("condition"));
    }
}
