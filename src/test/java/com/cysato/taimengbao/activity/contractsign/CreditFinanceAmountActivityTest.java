/*
 * Checks that the credit-finance-amount screen, reached from the total investment screen's credit
 * line, loads querySignInfo for the apply number and shows each fee in its own view. It also
 * checks that an error answer is shown as a toast and leaves the fields empty.
 */
package com.cysato.taimengbao.activity.contractsign;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CreditFinanceAmountActivityTest extends AppTestCase {

    /**
     * Reads a view's text as a String for the comparisons below.
     */
    private String text(CreditFinanceAmountActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCreditFinancedFees() throws Exception {
        // reached from the total investment's credit line
        TotalInvestmentActivity total = start(TotalInvestmentActivity.class,
                new Intent().putExtra("carvalue", "120000").putExtra("idvalue", "10000").putExtra("applyNum", "A100"));
        // The tap must start CreditFinanceAmountActivity; that intent is then used to start it.
        click(total.findViewById(R.id.rlCreditValue));
        Intent intent = nextStarted();
        assertEquals(CreditFinanceAmountActivity.class.getName(), intent.getComponent().getClassName());

        // purchaseTax comes padded with spaces, and the expected "8000" shows the screen trims it.
        server.put("/onApplySign/querySignInfo", "{\"purchaseTax\":\" 8000 \",\"retrofittingFee\":\"500\","
                + "\"extendedWarranty\":\"1200\",\"gps\":\"1500\",\"compulsoryInsurance\":\"950\","
                + "\"commercialInsurance\":\"3600\",\"vehicleTax\":\"420\",\"otherFee\":\"0\"}");
        CreditFinanceAmountActivity activity = start(CreditFinanceAmountActivity.class, intent);
        assertEquals("A100", awaitRequest("/onApplySign/querySignInfo").getRequestUrl().queryParameter("applyNum"));
        assertEquals("信用融资额", text(activity, R.id.tvTitle));
        assertEquals("8000", text(activity, R.id.gzshui));
        assertEquals("1500", text(activity, R.id.gps));
        assertEquals("950", text(activity, R.id.qxbaofei));
        assertEquals("3600", text(activity, R.id.sybaofei));
        assertEquals("420", text(activity, R.id.ccshui));
    }

    @Test
    public void anErrorAnswerIsShown() throws Exception {
        // The error message of the answer is what the toast must show.
        server.putError("/onApplySign/querySignInfo", "无签约信息");
        CreditFinanceAmountActivity activity = start(CreditFinanceAmountActivity.class,
                new Intent().putExtra("applyNum", "A100"));
        awaitRequest("/onApplySign/querySignInfo");
        assertEquals("无签约信息", ShadowToast.getTextOfLatestToast());
        // An empty purchase-tax field shows no fee was filled in after the error.
        assertEquals("", text(activity, R.id.gzshui));
    }
}
