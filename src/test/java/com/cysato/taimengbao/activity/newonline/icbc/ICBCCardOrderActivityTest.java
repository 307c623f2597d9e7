package com.cysato.taimengbao.activity.newonline.icbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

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

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsOrdersAndOpensDetailsAndLogistics() throws Exception {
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
        assertEquals("", list.queryParameter("queryType"));
        assertEquals("1", list.queryParameter("pageIndex"));

        ListView orders = ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView();
        View row = orders.getAdapter().getView(1, null, orders);
        assertEquals("张三", text(row, R.id.card_status_name));
        assertEquals("待收件", text(row, R.id.card_status));

        row.findViewById(R.id.card_details).performClick();
        assertEquals("6222020200112233445",
                awaitRequest("/sysUsers/getVerificationInfo").getRequestUrl().queryParameter("bankCardNum"));
        Intent details = nextStarted();
        assertEquals(ICBCDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("HT01", details.getStringExtra("contractNum"));
        assertEquals("7", details.getStringExtra("showVerificationCount"));

        // logistics: card number -> courier number -> express trace
        row.findViewById(R.id.tv_card_status_logistics).performClick();
        awaitRequest("/sysUsers/getExpressInfoByCardNO");
        assertEquals("778899", awaitRequest("/sysUsers/getExpress").getRequestUrl().queryParameter("courierNumber"));
        Intent logistics = nextStarted();
        assertEquals(ICBCCardLogisticsActivity.class.getName(), logistics.getComponent().getClassName());
        ICBCCardLogisticsActivity page = start(ICBCCardLogisticsActivity.class, logistics);
        assertEquals("778899", text(page.getWindow().getDecorView(), R.id.iv_logistics_order_number));
        assertEquals("上海 已签收", text(page.getWindow().getDecorView(), R.id.iv_logistics_dis));
    }

    @Test
    public void searchesByNameAndRefusesAnEmptySearch() throws Exception {
        ICBCCardOrderActivity activity = start(ICBCCardOrderActivity.class);
        awaitRequest("/sysUsers/listCardStatusByCondition");
        activity.findViewById(R.id.iv_icbccard_order_serch).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ICBCCardSearchActivity.class.getName(), intent.getComponent().getClassName());

        ICBCCardSearchActivity search = start(ICBCCardSearchActivity.class, intent);
        search.findViewById(R.id.iv_icbc_history_search).performClick();
        assertEquals("请先输入姓名或申请编号", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.requests().size());
        idle(); // ButterKnife takes the next click once the looper ran

        ((EditText) search.findViewById(R.id.et_icbc_history_serch)).setText("张三");
        search.findViewById(R.id.iv_icbc_history_search).performClick();
        for (int i = 0; i < 250 && server.requests().size() < 2; i++) {
            Thread.sleep(20);
        }
        assertEquals("张三", server.requests().get(1).getRequestUrl().queryParameter("condition"));
        assertTrue(search.isFinishing());

        // the filter drawer: untouched date and area placeholders are sent empty, the count as typed
        idle();
        activity.findViewById(R.id.iv_icbccard_order_menu).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.et_icbc_order_times)).setText("3");
        activity.findViewById(R.id.btn_icbc_order_ok).performClick();
        for (int i = 0; i < 250 && server.requests().size() < 3; i++) {
            Thread.sleep(20);
        }
        HttpUrl filtered = server.requests().get(2).getRequestUrl();
        assertEquals("3", filtered.queryParameter("verificationCount"));
        assertEquals("", filtered.queryParameter("startTime"));
        assertEquals("", filtered.queryParameter("condition"));
    }
}
