/*
 * Checks that the ICBC card logistics page is built from two raw JSON answers passed as extras.
 * Card information fills the courier number and consignee, while an empty trace array shows
 * 暂无物流信息.
 */
package com.cysato.taimengbao.activity.newonline.icbc;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.junit.Test;

public class ICBCCardLogisticsActivityTest extends AppTestCase {

    /**
     * Reads a TextView's text by id from the given root view.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void aCardNotYetShippedShowsItsPageWithoutATrace() throws Exception {
        // what the order list's adapter sends: the two raw answers, the courier's trace still empty
        Bundle bundle = new Bundle();
        bundle.putString("responseData", "{\"status\":\"SUCCESS\",\"error\":\"\",\"data\":[]}");
        // The courier number is a JSON number, yet the page shows it as the text 778899.
        bundle.putString("card_information_response", "{\"status\":\"SUCCESS\",\"error\":\"\",\"data\":"
                + "{\"BANKCARDNUM\":6222020200112233445,\"COURIERNUMBER\":778899,\"CONSIGNEE\":\"张三\","
                + "\"CONSIGNOR\":\"工行\",\"PHONENUM\":\"13800000000\",\"RECEIVEADDRESSR\":\"上海\"}}");
        ICBCCardLogisticsActivity page = start(ICBCCardLogisticsActivity.class, new Intent().putExtras(bundle));
        View root = page.getWindow().getDecorView();
        assertEquals("778899", text(root, R.id.iv_logistics_order_number));
        assertEquals("张三", text(root, R.id.iv_logistics_consignee));
        assertEquals("暂无物流信息", text(root, R.id.iv_logistics_dis));
    }
}
