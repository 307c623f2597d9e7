/*
 * Covers the list of applications whose four elements are inconsistent, and the correction path
 * that starts from it. The first test loads one row and taps it to reach NewApprovalActivity2 with
 * the row's data as extras. The form then loads the pre-approval info by the row's uniqueMark and
 * gets two fields edited and submitted. The test checks that the posted body mixes the edited
 * values with loaded ones the user never touched. The second test checks that a server error shows
 * its message and leaves no data rows.
 */
package com.cysato.taimengbao.activity.newonline;

import static com.cysato.taimengbao.Touch.click;
import static com.cysato.taimengbao.Touch.clickItem;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.newapproval.NewApprovalActivity2;
import com.cysato.taimengbao.activity.newonline.newapproval.UserTypesActivityTest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

public class NoRequiredActivityTest extends AppTestCase {

    /**
     * The pull-to-refresh wrapper holds the real ListView. The adapter positions used below
     * therefore count the wrapper's header.
     */
    private ListView list(NoRequiredActivity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.ptrl_no_required)).getRefreshableView();
    }

    @Test
    public void fixesAnApplicationWhoseFourElementsDiffer() throws Exception {
        server.put("/approval/getFourElementsInconsisten", "[{\"uniqueMark\":\"U7\",\"origin\":\"3\",\"originName\":\"工行\"}]");
        NoRequiredActivity activity = start(NoRequiredActivity.class);
        RecordedRequest request = awaitRequest("/approval/getFourElementsInconsisten");
        // The first load sends an empty search condition and a page size of 20.
        assertEquals("", request.getRequestUrl().queryParameter("condition"));
        assertEquals("20", request.getRequestUrl().queryParameter("size"));
        ListView list = list(activity);
        // The row is built straight from the adapter at position 1, just after the header, so its
        // texts can be checked without waiting for layout.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("工行", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("U7", ((TextView) row.findViewById(R.id.tvApplyNum)).getText().toString());

        UserTypesActivityTest.allowTap();
        clickItem(list, 1);
        Intent next = nextStarted();
        assertEquals(NewApprovalActivity2.class.getName(), next.getComponent().getClassName());
        // The form is told which screen opened it. mProductType carries the row's originName, not
        // its origin code "3".
        assertEquals("NoRequiredActivity", next.getStringExtra("from"));
        assertEquals("工行", next.getStringExtra("mProductType"));

        server.put("/approval/notAuth_getPreApprovalInfo", "{\"name\":\"赵六\",\"idCardNum\":\"110101198001010011\","
                + "\"nation\":\"汉\",\"address\":\"北京\",\"effectiveTerm\":\"2015.01.01-2035.01.01\",\"issuingAuthority\":\"东城分局\","
                + "\"accountNum\":\"6222\",\"bank\":\"中国银行\",\"bankPhoneNum\":\"13900139000\",\"maritalStatus\":\"未婚\","
                + "\"applyType\":\"个人\",\"carType\":\"新车\",\"carModel\":\"乘用车\",\"frontImg\":\"f\",\"behindImg\":\"b\","
                + "\"bankImg\":\"k\",\"bankCardBack\":\"c\",\"userPhoto\":\"p\"}");
        NewApprovalActivity2 form = start(NewApprovalActivity2.class, next);
        // The form fetches its data by the uniqueMark taken from the tapped row.
        assertEquals("U7", awaitRequest("/approval/notAuth_getPreApprovalInfo").getRequestUrl().queryParameter("uniqueMark"));
        assertEquals("110101198001010011", ((EditText) form.findViewById(R.id.et_newapp_id_info1)).getText().toString());

        // the name is corrected; what the list does not know (car type, pictures) stays as loaded
        ((EditText) form.findViewById(R.id.et_newapp_id_info2)).setText("赵六六");
        ((EditText) form.findViewById(R.id.et_newapp_bank_info3)).setText("1234");
        UserTypesActivityTest.allowTap();
        click(form.findViewById(R.id.tv_submit));
        // Submitting makes a checkMsgCode request as well as the add request.
        awaitRequest("/sysUsers/checkMsgCode");
        JSONObject body = new JSONObject(awaitRequest("/approval/addPreApprovalInfo").getBody().readUtf8());
        // The name comes from the edited field.
        assertEquals("赵六六", body.getString("name"));
        // carType and applyType were never shown on the list, so they come from the loaded info.
        assertEquals("新车", body.getString("carType"));
        assertEquals("个人", body.getString("applyType"));
        // productSource is the originName that travelled from the list row through the intent
        // extra.
        assertEquals("工行", body.getString("productSource"));
        assertEquals("p", body.getString("userPhoto"));
    }

    @Test
    public void anErrorEmptiesTheList() throws Exception {
        server.putError("/approval/getFourElementsInconsisten", "系统异常");
        NoRequiredActivity activity = start(NoRequiredActivity.class);
        awaitRequest("/approval/getFourElementsInconsisten");
        assertEquals("系统异常", ShadowToast.getTextOfLatestToast());
        ListView list = list(activity);
        // Header and footer views are subtracted so that only data rows are counted. 0 means the
        // error left no orders.
        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }
}
