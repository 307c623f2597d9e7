/*
 * Covers order binding end to end. OrderAllocationActivity_ lists the user's orders from
 * /orderBind/getOrderList under day headers, and a row's bind button opens OrderBoundActivity_.
 * That screen loads staff from /orderBind/getOrganization and, after a confirm dialog, sends
 * /orderBind/orderBind. The second test stubs an empty list and confirms a start date, showing
 * that the refetch clears the rows. Order rows are told from headers by carrying a tvBound view.
 */
package com.cysato.taimengbao.activity;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;

public class OrderAllocationActivityTest extends AppTestCase {

    @Test
    public void bindsAnOwnOrderToAStaffAccount() throws Exception {
        SharedPreferencesUtils.init().saveUserName("dealer");
        // The order's userName matches the saved user, so it counts as the user's own order.
        server.put("/orderBind/getOrderList", "[{\"applyNum\":\"A500\",\"name\":\"孙九\",\"userName\":\"dealer\","
                + "\"createTime\":\"20240405120000\"}]");
        server.put("/orderBind/getOrderCount", "{\"userName\":\"dealer\",\"applyCount\":1,\"users\":[]}");
        OrderAllocationActivity activity = start(OrderAllocationActivity_.class);
        // The list request carries the saved user name.
        HttpUrl list = awaitRequest("/orderBind/getOrderList").getRequestUrl();
        assertEquals("dealer", list.queryParameter("userName"));
        settle(); // the rows are grouped by day in the background, then shown

        ListView rows = ((PullToRefreshPinnedHeaderListView) activity.findViewById(R.id.prlvApplyList)).getRefreshableView();
        View row = null; // the first order row on the screen (after the day header)
        // Stops at the first child holding tvBound, skipping headers. If none has one, row stays
        // null and the assertions below fail.
        for (int i = 0; row == null && i < rows.getChildCount(); i++) {
            View view = rows.getChildAt(i);
            row = view.findViewById(R.id.tvBound) != null ? view : null;
        }
        assertEquals("孙九", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        click(row.findViewById(R.id.tvBound));
        Intent bound = nextStarted();
        assertEquals(OrderBoundActivity_.class.getName(), bound.getComponent().getClassName());

        server.put("/orderBind/getOrganization", "{\"userName\":\"dealer\",\"xtczmc\":\"总店\",\"applyCount\":3,"
                + "\"users\":[{\"userName\":\"staff1\",\"xtczmc\":\"销售一部\",\"applyCount\":1}]}");
        // The intent from the bind button is passed on, so the bound screen works on the same
        // order; its title shows A500 after a prefix.
        OrderBoundActivity boundScreen = start(OrderBoundActivity_.class, bound);
        assertEquals("任务A500", ((TextView) boundScreen.findViewById(R.id.tvTitle)).getText().toString());
        awaitRequest("/orderBind/getOrganization");
        RecyclerView staff = boundScreen.findViewById(R.id.rvOrganization);
        assertEquals("staff1", ((TextView) staff.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        click(staff.getChildAt(0).findViewById(R.id.tvBound));
        idle(); // the dialog is laid out
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm message names both the order number and the chosen staff account.
        assertEquals("您确定将A500分给staff1账号?", ((TextView) confirm.findViewById(R.id.tv_info)).getText().toString());
        click(confirm.findViewById(R.id.tv_confirm_dialog));

        // The bind request joins the order number and customer name from the list row with the
        // staff account picked on this screen.
        HttpUrl bind = awaitRequest("/orderBind/orderBind").getRequestUrl();
        assertEquals("A500", bind.queryParameter("applyNum"));
        assertEquals("staff1", bind.queryParameter("targetUser"));
        assertEquals("孙九", bind.queryParameter("name"));
        assertEquals("订单绑定完成", ShadowToast.getTextOfLatestToast());
        // A finished bind shows a toast and closes the bound screen.
        assertTrue(boundScreen.isFinishing());
    }

    @Test
    public void aDateRangeWithoutOrdersEmptiesTheList() throws Exception {
        SharedPreferencesUtils.init().saveUserName("dealer");
        server.put("/orderBind/getOrderList", "[{\"applyNum\":\"A500\",\"name\":\"孙九\",\"userName\":\"dealer\","
                + "\"createTime\":\"20240405120000\"}]");
        server.put("/orderBind/getOrderCount", "{\"userName\":\"dealer\",\"applyCount\":1,\"users\":[]}");
        OrderAllocationActivity activity = start(OrderAllocationActivity_.class);
        awaitRequest("/orderBind/getOrderList");
        settle();
        ListView rows = ((PullToRefreshPinnedHeaderListView) activity.findViewById(R.id.prlvApplyList)).getRefreshableView();
        // One order row is shown before the range changes.
        assertEquals(1, orderRows(rows));

        // the picked range has no orders
        server.put("/orderBind/getOrderList", "[]");
        click(activity.findViewById(R.id.tvStartTime));
        idle(); // the picker is laid out
        // withText finds the confirm button inside the picker dialog's view tree.
        click(com.cysato.taimengbao.Touch.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Waits again on the list path, this time for the request sent after the date was
        // confirmed.
        awaitRequest("/orderBind/getOrderList", 2);
        settle();
        assertEquals(0, orderRows(rows));
    }

    /** The order rows the list shows (the day headers aside). */
    private static int orderRows(ListView rows) {
        // Counts only children holding tvBound, so day headers add nothing.
        int n = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            n += rows.getChildAt(i).findViewById(R.id.tvBound) != null ? 1 : 0;
        }
        return n;
    }
}
