/*
 * Checks the lists of applications by approval state, each filled from a primed server answer.
 * Each test checks what the list asks for and which screen a touched row opens with the row's
 * data. The type extra goes to the server unchanged and, for passed applications, on to the check
 * log as status. The first request asks for page 1 of size 10.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.completeinformation.newer.CompleteInfoMainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import okhttp3.mockwebserver.RecordedRequest;

public class CompInfoApprovalingActivityTest extends AppTestCase {

    /**
     * %s takes the flowState, so one template with one application serves both the passed and the
     * returned lists.
     */
    private static final String ROWS = "[{\"appNumber\":\"A100\",\"userName\":\"张三\",\"operationDate\":\"2024-01-02\","
            + "\"flowState\":\"%s\",\"remarks\":\"缺少行驶证\"}]";

    private static ListView list(android.app.Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.ptrl_waiting)).getRefreshableView();
    }

    /**
     * Returns the child that shows adapter position 1, the position these tests read as the single
     * data row. Subtracting the first visible position turns that adapter position into a child
     * index.
     */
    private static View row(android.app.Activity activity) {
        ListView list = list(activity);
        return list.getChildAt(1 - list.getFirstVisiblePosition());
    }

    @Test
    public void passedApplicationsOpenTheirCheckLog() throws Exception {
        server.put("/improveInfo/approvalStatusList", String.format(ROWS, "审批通过"));
        CompInfoApprovalingActivity activity = start(CompInfoApprovalingActivity.class, new Intent().putExtra("type", "3"));
        RecordedRequest request = awaitRequest("/improveInfo/approvalStatusList");
        assertEquals("3", request.getRequestUrl().queryParameter("type"));
        assertEquals("1", request.getRequestUrl().queryParameter("page"));
        assertEquals("10", request.getRequestUrl().queryParameter("size"));
        View row = row(activity);
        assertEquals("A100", ((TextView) row.findViewById(R.id.tv_compinfo_refused1)).getText().toString());
        assertEquals("审批通过", ((TextView) row.findViewById(R.id.tv_compinfo_refused4)).getText().toString());
        // With a row present, the empty view is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty_view).getVisibility());

        // ll_compinfo_refused1 is the touch target. It passes appNumber on as applyNum and the
        // screen's type as status.
        click(row.findViewById(R.id.ll_compinfo_refused1));
        Intent log = nextStarted();
        assertEquals(ComInfoCheckLogActivity.class.getName(), log.getComponent().getClassName());
        assertEquals("A100", log.getStringExtra("applyNum"));
        assertEquals("3", log.getStringExtra("status"));
    }

    @Test
    public void anEmptyListInApprovalShowsTheEmptyView() throws Exception {
        server.put("/improveInfo/approvalStatusList", "[]");
        // The refused list uses the same endpoint with type 2 and, given no rows, shows its empty
        // view.
        CompInfoRefusedActivity activity = start(CompInfoRefusedActivity.class, new Intent().putExtra("type", "2"));
        assertEquals("2", awaitRequest("/improveInfo/approvalStatusList").getRequestUrl().queryParameter("type"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty_view).getVisibility());
    }

    @Test
    public void refundedApplicationsAreCompletedAgain() throws Exception {
        server.put("/improveInfo/approvalStatusList", String.format(ROWS, "退回"));
        CompInfoRefundedActivity activity = start(CompInfoRefundedActivity.class, new Intent().putExtra("type", "1"));
        assertEquals("1", awaitRequest("/improveInfo/approvalStatusList").getRequestUrl().queryParameter("type"));
        // A returned row reopens the completion screen flagged sendback, with the row's remarks
        // passed on as describe.
        click(row(activity).findViewById(R.id.ll_compinfo_refunded1));
        Intent again = nextStarted();
        assertEquals(CompleteInfoMainActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("sendback", again.getStringExtra("sendback"));
        assertEquals("A100", again.getStringExtra("applyNumber"));
        assertEquals("缺少行驶证", again.getStringExtra("describe"));
    }

    @Test
    public void applicationsRefundedByHuaruiAreAppliedForAgain() throws Exception {
        // This list reads upper-case keys from its own endpoint. BASQBH is a JSON number and shows
        // as the text 300.
        server.put("/improveInfo/hulubankBackQuery", "[{\"APPID\":\"APP9\",\"BASQXM\":\"王五\",\"BASQBH\":300,"
                + "\"CXRQ\":\"2024-03-04\",\"BACPMC\":\"乘用车\"}]");
        // Started without an Intent; this screen needs no extras.
        CompleteInfoRefundedByHuaruiActivity activity = start(CompleteInfoRefundedByHuaruiActivity.class);
        assertEquals("1", awaitRequest("/improveInfo/hulubankBackQuery").getRequestUrl().queryParameter("page"));
        View row = row(activity);
        assertEquals("300", ((TextView) row.findViewById(R.id.tv_item_apply_number_detail)).getText().toString());
        assertEquals("王五", ((TextView) row.findViewById(R.id.tv_item_apply_name)).getText().toString());
        // btn_reapply passes APPID on as applyNumber.
        click(row.findViewById(R.id.btn_reapply));
        Intent again = nextStarted();
        assertEquals(CompleteInfoMainActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("APP9", again.getStringExtra("applyNumber"));
    }
}
