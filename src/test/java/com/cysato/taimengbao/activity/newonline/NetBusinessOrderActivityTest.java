/*
 * Drives the pending order list for online business against a stubbed server. The first test
 * checks the list request's paging, reads the rendered row, taps its scan action, and then starts
 * ZFBScanOrderActivity with the very intent the list produced, so the hand-off between the two
 * screens is covered end to end. The second test starts the code screen from a hand-built intent
 * and checks that a server error reaches the user as a toast and leaves the picture empty.
 */
package com.cysato.taimengbao.activity.newonline;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

public class NetBusinessOrderActivityTest extends AppTestCase {

    @Test
    public void showsTheAlipayCodeOfAnOrder() throws Exception {
        // The stub is registered before the activity starts because the list asks for its first
        // page as soon as it opens.
        server.put("/improveInfo/getPendingList", "[{\"applyNumber\":\"A100\",\"applyName\":\"张三\",\"applyTime\":\"2024-01-02\","
                + "\"productName\":\"\",\"applicationType\":\"个人\",\"vehicleType\":\"新车\",\"productVehicleType\":\"乘用车\","
                + "\"source\":\"网商\"}]");
        NetBusinessOrderActivity activity = start(NetBusinessOrderActivity.class);
        RecordedRequest request = awaitRequest("/improveInfo/getPendingList");
        // The first load sends type 3 and page 1; changing either query parameter makes this fail.
        assertEquals("3", request.getRequestUrl().queryParameter("type"));
        assertEquals("1", request.getRequestUrl().queryParameter("page"));
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.ptrl_net_business_order)).getRefreshableView();
        // Rows are read only after settle(), since awaiting the request does not wait for its
        // response to be bound to the list.
        settle();
        // each order once (the list counts its loading header and footer)
        assertEquals(3, list.getAdapter().getCount());
        // Adapter position 1 is the first order, after the header. Subtracting the first visible
        // position turns it into a child index: with first visible position 0, the row is child 1.
        View row = list.getChildAt(1 - list.getFirstVisiblePosition());
        assertEquals("张三", ((TextView) row.findViewById(R.id.tv_item_apply_user_name)).getText().toString());
        // The product line joins applicationType, vehicleType, productVehicleType and source with
        // "-", in that order.
        assertEquals("个人-新车-乘用车-网商", ((TextView) row.findViewById(R.id.tv_item_product_info)).getText().toString());

        click(row.findViewById(R.id.tv_item_scan_order));
        // The intent the tap produced is kept and passed to start(), so the code screen reads
        // exactly the extras the list sent.
        Intent next = nextStarted();
        assertEquals(ZFBScanOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A100", next.getStringExtra("applyNumber"));

        server.put("/getOrderCode/A100", "\"https://qr.alipay.example/A100\"");
        ZFBScanOrderActivity scan = start(ZFBScanOrderActivity.class, next);
        awaitRequest("/getOrderCode/A100");
        // The header joins the applicant name and the apply number with two spaces. It shows the
        // name here, so the list's intent carries the name as well as applyNumber.
        assertEquals("张三  A100", ((TextView) scan.findViewById(R.id.tvApplyInfo)).getText().toString());
        // A non-null drawable shows that an image was built from the returned code string.
        assertNotNull(((ImageView) scan.findViewById(R.id.ivQrcode)).getDrawable());
    }

    @Test
    public void aRefusedCodeShowsTheServersError() throws Exception {
        server.putError("/getOrderCode/A200", "订单已失效");
        ZFBScanOrderActivity scan = start(ZFBScanOrderActivity.class,
                new Intent().putExtra("applyNumber", "A200").putExtra("userName", "李四"));
        awaitRequest("/getOrderCode/A200");
        // The toast shows the server's error text unchanged.
        assertEquals("订单已失效", ShadowToast.getTextOfLatestToast());
        assertNull(((ImageView) scan.findViewById(R.id.ivQrcode)).getDrawable());
    }
}
