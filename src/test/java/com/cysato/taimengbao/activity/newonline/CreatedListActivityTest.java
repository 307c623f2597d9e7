/*
 * Tests the list of applications that have been created but not submitted, backed by a
 * pull-to-refresh ListView. The shared ROWS reply covers the ways a row is displayed. The first
 * test follows a row through the authorization screen into the pre-filled application form. The
 * other tests check the search refetch and the two kinds of error reply. Requests are read from
 * the fake server to confirm their paging and filter parameters.
 */
package com.cysato.taimengbao.activity.newonline;

import static com.cysato.taimengbao.Touch.click;
import static com.cysato.taimengbao.Touch.clickItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.newapproval.NewApprovalActivity2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

public class CreatedListActivityTest extends AppTestCase {

    /**
     * Two rows. U1 has origin 10 with a name and a time; U2 has origin 1 with an empty name and
     * time, so both display cases appear.
     */
    private static final String ROWS = "[{\"uniqueMark\":\"U1\",\"origin\":\"10\",\"originName\":\"工行\",\"name\":\"张三\","
            + "\"createUser\":\"李四\",\"createTime\":\"2024-01-02\"},"
            + "{\"uniqueMark\":\"U2\",\"origin\":\"1\",\"originName\":\"新网\",\"name\":\"\",\"createUser\":\"李四\",\"createTime\":\"\"}]";

    private ListView list(CreatedListActivity activity) {
        // The pull-to-refresh wrapper holds the real ListView, whose adapter positions also count
        // header and footer views.
        return ((PullToRefreshListView) activity.findViewById(R.id.ptrl_wtj)).getRefreshableView();
    }

    @Test
    public void opensAnUnsubmittedApplicationForItsCustomer() throws Exception {
        server.put("/approval/getLocalInfo", ROWS);
        CreatedListActivity_ activity = start(CreatedListActivity_.class);
        RecordedRequest request = awaitRequest("/approval/getLocalInfo");
        // The first load asks for originType 0, page 1 and 20 rows per page.
        assertEquals("0", request.getRequestUrl().queryParameter("originType"));
        assertEquals("1", request.getRequestUrl().queryParameter("page"));
        assertEquals("20", request.getRequestUrl().queryParameter("size"));
        ListView list = list(activity);
        // Data rows start at adapter position 1 here, with U1 at 1 and U2 at 2.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("张三", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        // Origin 10 is labelled APP and origin 1 WX; an empty name is shown as a dash.
        assertEquals("APP", ((TextView) row.findViewById(R.id.tvOrigin)).getText().toString());
        View wx = list.getAdapter().getView(2, null, list);
        assertEquals("-", ((TextView) wx.findViewById(R.id.tvName)).getText().toString());
        assertEquals("WX", ((TextView) wx.findViewById(R.id.tvOrigin)).getText().toString());

        // a WeChat order is not editable and shows the SMS layout
        clickItem(list, 2);
        Intent sms = nextStarted();
        assertFalse(sms.getBooleanExtra("isEdit", true));
        assertEquals(1, sms.getIntExtra("resLayout", -1));

        // origin 10: the QR-code layout, which asks for the customer's authorisation code
        clickItem(list, 1);
        Intent next = nextStarted();
        assertEquals(AuthorizationActivitry.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("resLayout", -1));
        assertTrue(next.getBooleanExtra("isEdit", false));
        // The check reply's url points back at the fake server, so the QR image can be fetched
        // during the test.
        server.put("/approval/productTypeCheck", "{\"type\":\"1\",\"url\":\"" + server.url("/qr.png") + "\"}");
        AuthorizationActivitry authorization = start(AuthorizationActivitry.class, next);
        // The authorization screen checks the product type by the row's uniqueMark, U1.
        assertEquals("U1", awaitRequest("/approval/productTypeCheck").getRequestUrl().queryParameter("uniqueMark"));

        // changing the information opens the form, which loads what was filled in before
        click(authorization.findViewById(R.id.btn_change_info));
        Intent edit = nextStarted();
        assertEquals(NewApprovalActivity2.class.getName(), edit.getComponent().getClassName());
        // The form is told it came from the unsubmitted list, and with that it loads the saved
        // answers by uniqueMark.
        assertEquals("CreatedListActivity", edit.getStringExtra("from"));
        server.put("/approval/notAuth_getPreApprovalInfo", "{\"name\":\"张三\",\"idCardNum\":\"310101199001011234\","
                + "\"effectiveTerm\":\"2015.01.01-2035.01.01\",\"maritalStatus\":\"已婚无子女\",\"mateName\":\"王五\"}");
        NewApprovalActivity2 form = start(NewApprovalActivity2.class, edit);
        assertEquals("U1", awaitRequest("/approval/notAuth_getPreApprovalInfo").getRequestUrl().queryParameter("uniqueMark"));
        assertEquals("张三", ((EditText) form.findViewById(R.id.et_newapp_id_info2)).getText().toString());
        // The effectiveTerm 2015.01.01-2035.01.01 is split at the dash, and only its end,
        // 2035.01.01, fills the expiry view.
        assertEquals("2035.01.01", ((TextView) form.findViewById(R.id.tv_newapp_id_info2)).getText().toString());
        // A marital status that has a spouse reveals the spouse section, which is filled from
        // mateName.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_newapp_marital).getVisibility());
        assertEquals("王五", ((EditText) form.findViewById(R.id.et_newapp_marital1)).getText().toString());
    }

    @Test
    public void searchesByTheCustomersName() throws Exception {
        server.put("/approval/getLocalInfo", ROWS);
        CreatedListActivity_ activity = start(CreatedListActivity_.class);
        awaitRequest("/approval/getLocalInfo");
        click(activity.findViewById(R.id.ivSearch));
        // The search screen is started for a result, so its intent is read from the for-result
        // queue.
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SearchActivity_.class.getName(), search.getComponent().getClassName());
        SearchActivity_ searchScreen = start(SearchActivity_.class, search);
        ((SearchView) searchScreen.findViewById(R.id.sv)).setQuery("张三", true);
        // Submitting the query makes the search screen set result code 110, and its result intent
        // is handed to the list unchanged.
        assertEquals(110, shadowOf(searchScreen).getResultCode());
        shadowOf(activity).receiveResult(search, 110, shadowOf(searchScreen).getResultIntent());
        // Settles up to 100 times, until the list's refetch is recorded as the second request.
        for (int i = 0; i < 100 && server.requests().size() < 2; i++) {
            settle();
        }
        RecordedRequest request = awaitRequest("/approval/getLocalInfo");
        assertEquals("张三", request.getRequestUrl().queryParameter("condition"));
        // A new search goes back to page 1, with the name as the condition.
        assertEquals("1", request.getRequestUrl().queryParameter("page"));
    }

    @Test
    public void noDataIsTheLastPage() throws Exception {
        // This particular error text is treated as the end of the data rather than as a failure.
        server.putError("/approval/getLocalInfo", "未查询到数据");
        start(CreatedListActivity_.class);
        awaitRequest("/approval/getLocalInfo");
        // The screen shows its own end-of-list toast instead of the server's message.
        assertEquals("没有更多数据了！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherErrorEmptiesTheList() throws Exception {
        server.putError("/approval/getLocalInfo", "系统异常");
        CreatedListActivity_ other = start(CreatedListActivity_.class);
        awaitRequest("/approval/getLocalInfo");
        assertEquals("系统异常", ShadowToast.getTextOfLatestToast());
        // Any other error shows the server's message and leaves no data rows: the adapter count
        // minus header and footer views is 0.
        assertEquals(0, list(other).getAdapter().getCount() - list(other).getHeaderViewsCount() - list(other).getFooterViewsCount());
    }
}
