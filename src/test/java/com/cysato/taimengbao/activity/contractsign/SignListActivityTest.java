/*
 * Tests the sign list: rows loaded from getLocalInfo, the search result, the date filter, a
 * refresh that gets an error answer, and each row's action panel, whose buttons follow the product
 * code and contract state. open registers one row built from ROW and starts the screen. row lays
 * out the RecyclerView and returns its first child, and openPanel taps it and reads it again.
 * Since every query hits the same path, awaitNth counts the requests made so far to find the one a
 * given action caused.
 */
package com.cysato.taimengbao.activity.contractsign;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.completeinformation.SignQrcodeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.mockwebserver.RecordedRequest;

public class SignListActivityTest extends AppTestCase {

    /**
     * String.format fills the product code and the contract state; passTime in yyyyMMdd is shown
     * as 2024-01-05.
     */
    private static final String ROW = "{\"applyNum\":\"A100\",\"name\":\"张三\",\"productCode\":\"%s\","
            + "\"contractState\":\"%s\",\"signState\":\"1\",\"state\":\"待签约\",\"passTime\":\"20240105\"}";

    private SignListActivity_ open(String productCode, String contractState) throws Exception {
        server.put("/onApplySign/getLocalInfo", "[" + String.format(ROW, productCode, contractState) + "]");
        SignListActivity_ activity = start(SignListActivity_.class);
        awaitRequest("/onApplySign/getLocalInfo");
        return activity;
    }

    /** The row of the list, laid out; a tap on it opens its action panel. */
    private View row(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        // Idling the main looper lets the RecyclerView lay out its rows; before that getChildAt(0)
        // can be null.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(0);
    }

    /** Waits for one more request to the path than the n already made, then lets its answer arrive. */
    private RecordedRequest awaitNth(String path, int n) throws Exception {
        // Polls every 20 ms, up to 250 times (about five seconds), until the server has recorded n
        // requests to the path. For example, after open there is one, and awaitNth(path, 2) waits
        // for the request of the search.
        for (int i = 0; i < 250 && server.requests().stream()
                .filter(r -> r.getRequestUrl().encodedPath().equals(path)).count() < n; i++) {
            Thread.sleep(20);
        }
        // awaitRequest then takes the next recorded request to the path.
        return awaitRequest(path);
    }

    private View openPanel(Activity activity) {
        click(row(activity).findViewById(R.id.llRoot));
        // The row is fetched again after the tap so the panel's views are read from the laid-out
        // row.
        return row(activity);
    }

    @Test
    public void listsContractsSearchesAndOpensTheSignQrcode() throws Exception {
        SignListActivity_ activity = open("1541", "1");
        View row = row(activity);
        assertEquals("张三", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("2024-01-05", ((TextView) row.findViewById(R.id.tvTime)).getText().toString());

        // the search screen hands back its condition
        click(activity.findViewById(R.id.ivSearch));
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("condition", "张三"));
        // The search condition starts a new query carrying the condition and a beginTime of eight
        // digits.
        RecordedRequest request = awaitNth("/onApplySign/getLocalInfo", 2);
        assertEquals("张三", request.getRequestUrl().queryParameter("condition"));
        assertEquals(8, request.getRequestUrl().queryParameter("beginTime").length());

        // 03签约 of a CMR contract: the server allows it, the sign QR code opens
        View panel = openPanel(activity);
        // Tapping the row shows the panel section along with the row's state text.
        assertEquals(View.VISIBLE, panel.findViewById(R.id.seclin).getVisibility());
        assertEquals("待签约", ((TextView) panel.findViewById(R.id.status)).getText().toString());
        click(panel.findViewById(R.id.qy));
        // Signing first asks isAllowSign with the apply number; for product 1541 the QR screen
        // follows.
        assertEquals("A100", awaitRequest("/onApplySign/isAllowSign").getRequestUrl().queryParameter("applyNum"));
        Intent next = nextStarted();
        assertEquals(SignQrcodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A100", next.getStringExtra("applyNum"));

        click(activity.findViewById(R.id.tvHistory));
        Intent history = nextStarted();
        assertEquals(HistoryActivity_.class.getName(), history.getComponent().getClassName());
        assertEquals("签约历史", ((TextView) start(HistoryActivity_.class, history).findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void signRulesFollowProductAndContractState() throws Exception {
        // other products get the hints of the sign channels
        SignListActivity_ activity = open("1001", "1");
        click(openPanel(activity).findViewById(R.id.qy));
        awaitRequest("/onApplySign/isAllowSign");
        // For product 1001 the allowed sign shows an alert titled with the channel hint instead of
        // a new screen.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("特别提示", shadowOf(dialog).getTitle().toString());
        // a generated contract can no longer be edited
        click(row(activity).findViewById(R.id.wsinfo));
        assertEquals("已生成合同,不可修改,请前去签约", ShadowToast.getTextOfLatestToast());

        // ICBC contracts are signed on the PC
        activity = open("1341", "1");
        // Product 1341 is refused by a toast alone.
        click(openPanel(activity).findViewById(R.id.qy));
        assertEquals("工盟融签约正在开发中，请先去pc端处理", ShadowToast.getTextOfLatestToast());

        // without a contract: 02生成合同 opens the contract generation, 03签约 does nothing
        activity = open("1001", "0");
        View panel = openPanel(activity);
        click(panel.findViewById(R.id.qy));
        click(panel.findViewById(R.id.scht));
        Intent next = nextStarted();
        assertEquals(ToSignWithPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A100", next.getStringExtra("applyNum"));
        assertNull(nextStarted());
    }

    @Test
    public void datesDropTheSearchAndAnErrorAnswerEmptiesTheList() throws Exception {
        SignListActivity_ activity = open("1001", "1");
        click(activity.findViewById(R.id.ivSearch));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("condition", "张三"));
        awaitNth("/onApplySign/getLocalInfo", 2);
        // the date picker opens on today; 确定 queries from today to today, without the search text
        click(activity.findViewById(R.id.llStartTime));
        idle();
        ArrayList<View> ok = new ArrayList<>();
        // The confirm button is found by its text inside the dialog's decor view.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        click(ok.get(0));
        RecordedRequest dates = awaitNth("/onApplySign/getLocalInfo", 3);
        // Today in yyyyMMdd, the form both date parameters must have.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        assertEquals(today, dates.getRequestUrl().queryParameter("beginTime"));
        assertEquals(today, dates.getRequestUrl().queryParameter("endTime"));
        assertEquals("", dates.getRequestUrl().queryParameter("condition"));

        // An ERROR envelope: the refresh must empty the list and toast the error text.
        server.putBody("/onApplySign/getLocalInfo", 200, "{\"status\":\"ERROR\",\"error\":\"查询失败\",\"data\":null}");
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoadLayout))
                .setRefreshing(true);
        // The layout is set refreshing first, then onRefresh is called directly to start the
        // query.
        activity.onRefresh();
        awaitNth("/onApplySign/getLocalInfo", 4);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
        assertEquals("查询失败", ShadowToast.getTextOfLatestToast());
    }
}
