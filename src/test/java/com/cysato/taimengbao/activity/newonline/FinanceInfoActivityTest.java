/*
 * Checks that the finance screen, started with uniqueMark, applyNum and name, sends its requests
 * for the apply parameters, the product detail and the saved finance info. The screen then lays
 * its rows out from the ranges in the product detail.
 */
package com.cysato.taimengbao.activity.newonline;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.junit.Test;

public class FinanceInfoActivityTest extends AppTestCase {

    @Test
    public void aProductWithoutATailPaymentHidesItsRows() throws Exception {
        // An empty WFBLQJ range hides the tail-payment rows, a 20-50 SFBLQJ keeps the down-payment
        // rows shown, and the first of the terms 12-24-36 becomes the shown 12期.
        server.put("/onLineApply/getApplyParam", "{\"salePrice\":\"180000\",\"mainType\":\"新车\"}")
                .put("/core/getProductDetail", "{\"SFBLQJ\":\"20-50\",\"WFBLQJ\":\"\",\"FWFLQJ\":\"0-0\","
                        + "\"SXFLQJ\":\"0-0\",\"BZJLQJ\":\"0-0\",\"ZLGLFLQJ\":\"0-0\",\"RZXMSZ\":\"a2\",\"RZQXSZ\":\"12-24-36\"}");
        // the car screen opens it once the car is saved
        FinanceInfoActivity activity = start(FinanceInfoActivity_.class, new Intent().putExtra("uniqueMark", "U1")
                .putExtra("applyNum", "N1").putExtra("name", "李四"));
        awaitRequest("/onLineApply/getApplyParam");
        awaitRequest("/core/getProductDetail");
        awaitRequest("/onLineApply/getFinanceInfo");
        assertEquals(View.GONE, activity.findViewById(R.id.llPayTail).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llPaydown).getVisibility());
        assertEquals("12期", ((TextView) activity.findViewById(R.id.tvFinanceTime)).getText().toString());
    }
}
