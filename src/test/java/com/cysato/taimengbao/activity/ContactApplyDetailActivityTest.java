/*
 * Opens the application-detail screen the way a contract-list row does, passing the application
 * number as the "condition" extra. It checks the fields filled from the /contracts/A001/log
 * answer: the applicant's name, the number label, the one bank status that has answered, and the
 * mate's pre-check section. That section stays hidden when mateApplyState is empty.
 */
package com.cysato.taimengbao.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.junit.Test;

public class ContactApplyDetailActivityTest extends AppTestCase {

    @Test
    public void anApplicationCheckedByOneBankAndWithoutLogIsShown() throws Exception {
        server.put("/sysUsers/userInfo", "{\"companyName\":\"泰盟车贷\"}")
                // only one bank has answered the pre-check, none for the mate, and the application has no log yet
                .put("/contracts/A001/log", "{\"contractinfo\":{\"BASQBH\":\"A001\",\"BASQXM\":\"张三\","
                        + "\"applyState\":{\"icbc\":\"1\"},\"mateApplyState\":{}}}");
        // as the contract list's row opens it
        ContactApplyDetailActivity activity = start(ContactApplyDetailActivity_.class,
                new Intent().putExtra("condition", "A001"));
        // The screen builds the log path from the condition extra, so "A001" yields
        // /contracts/A001/log; waiting for that request comes before the views are read.
        awaitRequest("/contracts/A001/log");

        assertEquals("张三", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        assertEquals("申请号：A001", ((TextView) activity.findViewById(R.id.tvCode)).getText().toString());
        assertEquals("通过", ((TextView) activity.findViewById(R.id.tv_yushen_zhu_status1)).getText().toString());
        // mateApplyState is an empty object, so the mate's section is expected to be GONE rather
        // than left empty on screen.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_yushen_mate).getVisibility());
    }
}
