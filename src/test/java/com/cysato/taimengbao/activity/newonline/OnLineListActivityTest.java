/*
 * Covers the online communication list. In the first test two applications are loaded, the second
 * row's tap opens OnlineCommunicationActivity, and that screen passes the apply number on to
 * ChooseHistoryActivity. The second test drives the search round trip: the search screen's result
 * makes the list reload with the searched text as condition, and an empty answer produces a
 * "nothing found" toast.
 */
package com.cysato.taimengbao.activity.newonline;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OnLineListActivityTest extends AppTestCase {

    @Test
    public void listsApplicationsAndOpensTheChat() throws Exception {
        server.put("/onlineCommunication/getOnlineCommunicationJK", "[{\"applyNum\":\"A001\"},{\"applyNum\":\"A002\"}]");
        OnLineListActivity activity = start(OnLineListActivity.class, new Intent());
        // The first load sends an empty condition.
        assertEquals("", awaitRequest("/onlineCommunication/getOnlineCommunicationJK")
                .getRequestUrl().queryParameter("condition"));

        RecyclerView list = activity.findViewById(R.id.swipe_target);
        // Position 1 is the second application, A002. findViewByPosition only finds rows that have
        // been laid out.
        View row = list.getLayoutManager().findViewByPosition(1);
        // The tvCity view holds the apply number.
        assertEquals("A002", ((TextView) row.findViewById(R.id.tvCity)).getText().toString());
        click(row.findViewById(R.id.llItem));
        Intent chat = nextStarted();
        assertEquals(OnlineCommunicationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("A002", chat.getStringExtra("applyNum"));

        // the chat screen hands the application on to its history menu
        OnlineCommunicationActivity communication = start(OnlineCommunicationActivity.class, chat);
        assertEquals("A002", ((TextView) communication.findViewById(R.id.tvApplyNum)).getText().toString());
        click(communication.findViewById(R.id.tvHistory));
        Intent history = nextStarted();
        assertEquals(ChooseHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("A002", history.getStringExtra("applyNum"));
    }

    @Test
    public void searchWithNoMatchSaysSo() throws Exception {
        server.put("/onlineCommunication/getOnlineCommunicationJK", "[{\"applyNum\":\"A001\"}]");
        OnLineListActivity activity = start(OnLineListActivity.class, new Intent());
        awaitRequest("/onlineCommunication/getOnlineCommunicationJK");
        // The stub is replaced with an empty array before searching, so the reload gets no rows.
        server.put("/onlineCommunication/getOnlineCommunicationJK", "[]");
        click(activity.findViewById(R.id.ivSearch));
        Intent search = nextStarted();
        assertEquals(SearchcommunicationActivity.class.getName(), search.getComponent().getClassName());
        // The search screen's answer is delivered as if it returned with request code 100 and "A9"
        // as searchName.
        shadowOf(activity).receiveResult(search, 100, new Intent().putExtra("searchName", "A9"));
        // The reload runs asynchronously. The loop polls every 20 ms, up to 250 times (about 5 s),
        // until a second request has reached the server.
        for (int i = 0; i < 250 && server.requests().size() < 2; i++) {
            Thread.sleep(20);
        }
        assertEquals("A9", awaitRequest("/onlineCommunication/getOnlineCommunicationJK")
                .getRequestUrl().queryParameter("condition"));
        // An empty result is reported with this toast rather than a blank list.
        assertEquals("未查询到信息", ShadowToast.getTextOfLatestToast());
    }
}
