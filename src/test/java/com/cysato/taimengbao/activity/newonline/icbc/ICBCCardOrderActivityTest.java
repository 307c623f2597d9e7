/*
 * Drives the card-order screen against canned server answers and follows each tap into the screen
 * it opens. Every test starts ICBCCardOrderActivity and waits for its list request, then acts on
 * the first order row or on the toolbar. A row's details link goes through the verification
 * request to ICBCDetailsActivity, and its logistics link goes through the two express lookups to
 * ICBCCardLogisticsActivity. The toolbar opens ICBCCardSearchActivity and the filter drawer.
 * Requests are checked by their query parameters, in the order the screen sends them.
 */
package com.cysato.taimengbao.activity.newonline.icbc;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;

public class ICBCCardOrderActivityTest extends AppTestCase {

    /** LoadingUtils keeps the shown dialog in a static field: close it while its screen is alive. */
    @After
    public void closeLoading() {
        LoadingUtils.init(app).stopLoadingDialog();
    }

    /**
     * Casts the view found under row to TextView, so a missing id or a view of another type fails
     * the test with an exception, not an assertion.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsOrdersAndOpensDetailsAndLogistics() throws Exception {
        // One canned answer per request of the flow: the list, the verification details, the
        // express info by card and the express trace. The card number is a bare 19-digit JSON
        // number here, and the details request below checks that all 19 digits come back unchanged
        // in bankCardNum.
        server.put("/sysUsers/listCardStatusByCondition", "[{\"CI_NAME\":\"张三\",\"CS_STS_DESC\":\"待收件\","
                + "\"CS_STS_CODE\":4,\"CS_CARD_NO\":6222020200112233445,\"CI_COUNT\":2,\"CI_CREATE_TM\":1700000000000}]")
                .put("/sysUsers/getVerificationInfo", "{\"contractNum\":\"HT01\",\"phoneNum\":\"13800000000\","
                        + "\"bankCardNum\":\"6222020200112233445\",\"verificationCount\":\"007\",\"idCardNum\":\"310101\","
                        + "\"name\":\"张三\",\"address\":\"上海\"}")
                .put("/sysUsers/getExpressInfoByCardNO", "{\"BANKCARDNUM\":6222020200112233445,\"COURIERNUMBER\":778899,"
                        + "\"CONSIGNEE\":\"张三\",\"CONSIGNOR\":\"工行\",\"PHONENUM\":\"13800000000\",\"RECEIVEADDRESSR\":\"上海\"}")
                .put("/sysUsers/getExpress", "[{\"accept_time\":\"2026-01-02 10:00\",\"accept_address\":\"上海\",\"remark\":\"已签收\"}]");
        // home's iv_ghkd starts it with a plain intent; the first tab (all orders) loads at once
        ICBCCardOrderActivity activity = start(ICBCCardOrderActivity.class);
        HttpUrl list = awaitRequest("/sysUsers/listCardStatusByCondition").getRequestUrl();
        // The first tab sends an empty queryType, and pages are counted from 1.
        assertEquals("", list.queryParameter("queryType"));
        assertEquals("1", list.queryParameter("pageIndex"));

        ListView orders = ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView();
        // ListView child indices start at the first visible position. The first order sits at
        // adapter position 1, so it is child 1 minus that position: child 1 when the list is not
        // scrolled.
        View row = orders.getChildAt(1 - orders.getFirstVisiblePosition()); // the first order, below the list's header
        assertEquals("张三", text(row, R.id.card_status_name));
        assertEquals("待收件", text(row, R.id.card_status));

        click(row.findViewById(R.id.card_details));
        assertEquals("6222020200112233445",
                awaitRequest("/sysUsers/getVerificationInfo").getRequestUrl().queryParameter("bankCardNum"));
        Intent details = nextStarted();
        assertEquals(ICBCDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("HT01", details.getStringExtra("contractNum"));
        // The server's "007" reaches the details screen as "7", with its leading zeros dropped on
        // the way.
        assertEquals("7", details.getStringExtra("showVerificationCount"));
        ICBCDetailsActivity detailPage = start(ICBCDetailsActivity.class, details);
        assertEquals("13800000000", text(detailPage.getWindow().getDecorView(), R.id.tv_icbcdetalis5));
        assertEquals("上海", text(detailPage.getWindow().getDecorView(), R.id.tv_icbcdetalis6)); // the address

        // logistics: card number -> courier number -> express trace
        click(row.findViewById(R.id.tv_card_status_logistics));
        // The courier number found for the card, 778899 in the canned answer, is what the trace
        // request must carry.
        awaitRequest("/sysUsers/getExpressInfoByCardNO");
        assertEquals("778899", awaitRequest("/sysUsers/getExpress").getRequestUrl().queryParameter("courierNumber"));
        Intent logistics = nextStarted();
        assertEquals(ICBCCardLogisticsActivity.class.getName(), logistics.getComponent().getClassName());
        ICBCCardLogisticsActivity page = start(ICBCCardLogisticsActivity.class, logistics);
        assertEquals("778899", text(page.getWindow().getDecorView(), R.id.iv_logistics_order_number));
        // The trace line joins accept_address and remark with a single space.
        assertEquals("上海 已签收", text(page.getWindow().getDecorView(), R.id.iv_logistics_dis));
    }

    @Test
    public void searchesByNameAndRefusesAnEmptySearch() throws Exception {
        // No answers are set here; the test looks only at the requests the screen sends and the
        // screens it opens.
        ICBCCardOrderActivity activity = start(ICBCCardOrderActivity.class);
        awaitRequest("/sysUsers/listCardStatusByCondition");
        click(activity.findViewById(R.id.iv_icbccard_order_serch));
        // The search screen is started for a result, so it is read from the for-result record and
        // not from nextStarted.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ICBCCardSearchActivity.class.getName(), intent.getComponent().getClassName());

        ICBCCardSearchActivity search = start(ICBCCardSearchActivity.class, intent);
        click(search.findViewById(R.id.iv_icbc_history_search));
        // The toast is the whole reaction to an empty search: the request count below is still 1,
        // which is the initial list load.
        assertEquals("请先输入姓名或申请编号", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.requests().size());
        idle(); // ButterKnife takes the next click once the looper ran

        ((EditText) search.findViewById(R.id.et_icbc_history_serch)).setText("张三");
        click(search.findViewById(R.id.iv_icbc_history_search));
        // Polls every 20 ms, up to 250 times (about 5 s), for the second request; if it never
        // arrives, get(1) below throws.
        for (int i = 0; i < 250 && server.requests().size() < 2; i++) {
            Thread.sleep(20);
        }
        assertEquals("张三", server.requests().get(1).getRequestUrl().queryParameter("condition"));
        // Once the search has been sent, the search screen closes itself.
        assertTrue(search.isFinishing());

        // the filter drawer: untouched date and area placeholders are sent empty, the count as typed
        idle();
        click(activity.findViewById(R.id.iv_icbccard_order_menu));
        // the drawer slides in frame by frame from its draw (computeScroll), which Robolectric doesn't call
        DrawerLayout drawer = activity.findViewById(R.id.slidemenu);
        // At most 100 steps, each one computeScroll plus 16 ms of main-looper time, so about 1.6
        // s; the loop stops early once the right-hand drawer reports open.
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(Gravity.RIGHT); i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        ((EditText) activity.findViewById(R.id.et_icbc_order_times)).setText("3");
        click(activity.findViewById(R.id.btn_icbc_order_ok));
        for (int i = 0; i < 250 && server.requests().size() < 3; i++) {
            Thread.sleep(20);
        }
        // Index 2 is the third request, coming after the initial load and the name search.
        HttpUrl filtered = server.requests().get(2).getRequestUrl();
        assertEquals("3", filtered.queryParameter("verificationCount"));
        assertEquals("", filtered.queryParameter("startTime"));
        // The condition goes out empty although the search just before it sent a name.
        assertEquals("", filtered.queryParameter("condition"));
    }

    @Test
    public void aCardWithoutExpressInformationOpensNoLogistics() throws Exception {
        // the server knows no express record for the card yet: it answers with no data
        server.put("/sysUsers/listCardStatusByCondition", "[{\"CI_NAME\":\"张三\",\"CS_STS_DESC\":\"待收件\","
                + "\"CS_STS_CODE\":4,\"CS_CARD_NO\":6222020200112233445,\"CI_COUNT\":2,\"CI_CREATE_TM\":1700000000000}]");
        ICBCCardOrderActivity activity = start(ICBCCardOrderActivity.class);
        awaitRequest("/sysUsers/listCardStatusByCondition");
        ListView orders = ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView();
        View row = orders.getChildAt(1 - orders.getFirstVisiblePosition());

        click(row.findViewById(R.id.tv_card_status_logistics));
        assertEquals("6222020200112233445",
                awaitRequest("/sysUsers/getExpressInfoByCardNO").getRequestUrl().queryParameter("bankCardNum"));
        // no courier number to trace: the list stays, nothing more is asked or opened
        assertEquals(0, count("/sysUsers/getExpress"));
        // The lookup that found nothing started no activity.
        assertEquals(null, nextStarted());
        assertEquals("张三", text(row, R.id.card_status_name));
    }
}
