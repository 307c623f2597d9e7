/*
 * Exercises the loan calculator. It loads car types with their finance products, fills in defaults
 * from the first type, product and minimum period, and rejects a down payment below the product's
 * rate. It then posts the calculation and opens the result screen with the answer. It also covers
 * opening the history list and the default chosen when only used cars exist. The products are
 * fetched asynchronously, so each test polls until the car-model text is filled before reading any
 * field.
 */
package com.cysato.taimengbao.activity;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CounterActivityTest extends AppTestCase {

    /**
     * Reads a TextView's current text by id; a view that is not a TextView throws
     * ClassCastException.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void calculatesWithTheProductsRulesAndShowsTheResult() throws Exception {
        server.put("/financeProducts", "[{\"id\":\"C1\",\"name\":\"轿车\",\"used\":\"0\",\"financeProducts\":["
                + "{\"id\":\"F1\",\"name\":\"标准贷\",\"downPay\":\"0.2\",\"depositRate\":\"0\",\"minPeriod\":\"12\",\"maxPeriod\":\"36\"}]},"
                + "{\"id\":\"C2\",\"name\":\"二手轿车\",\"used\":\"1\",\"financeProducts\":[]}]")
                .put("/calculators", "{\"monthPay\":\"2512.345\",\"downPay\":\"30000\",\"financeAmount\":\"70000\","
                        + "\"totalInterest\":\"5000\",\"dayPay\":\"80\",\"yearInterest\":\"0.05\",\"yearEarnings\":\"0.06\"}");
        CounterActivity activity = start(CounterActivity_.class, new Intent());
        awaitRequest("/financeProducts");
        // Up to 250 rounds of a 20 ms sleep plus idle(), about 5 seconds. The loop stops as soon
        // as the model text is non-empty, and the asserts below fail if it never fills.
        for (int i = 0; i < 250 && text(activity, R.id.tv_carModel).isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        // The first type has used "0", so the type label reads as the new-car one. Its first
        // product and that product's minPeriod of 12 become the defaults.
        assertEquals("新车", text(activity, R.id.tv_carType));
        assertEquals("轿车", text(activity, R.id.tv_carModel));
        assertEquals("标准贷", text(activity, R.id.tv_financingParent));
        assertEquals("12月", text(activity, R.id.tv_financing_time));

        ((EditText) activity.findViewById(R.id.et_carprices)).setText("100000");
        // The price field regroups digits as they are entered: 100000 reads back as "100,000".
        assertEquals("100,000", text(activity, R.id.et_carprices));
        // below the product's 20% minimum
        ((EditText) activity.findViewById(R.id.et_carPayDown)).setText("10");
        click(activity.findViewById(R.id.btn_counter));
        assertEquals("输入首付比例不在规定范围之内", ShadowToast.getTextOfLatestToast());
        // One request, /financeProducts, has been made so far; minus 1 gives 0, which proves the
        // rejected input sent no calculation.
        assertEquals(0, server.requests().size() - 1);

        ((EditText) activity.findViewById(R.id.et_carPayDown)).setText("30");
        click(activity.findViewById(R.id.btn_counter));
        // The form is sent as JSON. The 30 entered becomes "0.3", the price goes without grouping
        // commas as "100000", the period is the default "12", and the GPS price, never entered,
        // goes as "0".
        String body = awaitRequest("/calculators").getBody().readUtf8();
        assertTrue(body, body.contains("\"carTypeId\":\"C1\"") && body.contains("\"financeProductId\":\"F1\"")
                && body.contains("\"sellingPrice\":\"100000\"") && body.contains("\"downPay\":\"0.3\"")
                && body.contains("\"financePeriod\":\"12\"") && body.contains("\"gpsPrice\":\"0\""));

        // nextStarted() yields the intent the calculator started with the answer, and the result
        // screen is started from that same intent.
        Intent result = nextStarted();
        assertEquals(CounterResultActivity_.class.getName(), result.getComponent().getClassName());
        CounterResultActivity shown = start(CounterResultActivity_.class, result);
        assertEquals("轿车", text(shown, R.id.TextView_result_carModel));
        assertEquals("30%", text(shown, R.id.TextView_result_car_downpayment_percent));
        // half a cent is rounded up
        assertEquals("2,512.35" + shown.getString(R.string.counter_yuan), text(shown, R.id.TextView_result_monthly_payment));
    }

    @Test
    public void historyListsPastCalculations() throws Exception {
        // Only the history is new here: one record with downPay 0.3 and monthPay 6100.
        server.put("/financeProducts", "[{\"id\":\"C1\",\"name\":\"轿车\",\"used\":\"0\",\"financeProducts\":["
                + "{\"id\":\"F1\",\"name\":\"标准贷\",\"downPay\":\"0.2\",\"depositRate\":\"0\",\"minPeriod\":\"12\",\"maxPeriod\":\"36\"}]}]")
                .put("/calculators/records", "{\"content\":[{\"id\":\"R1\",\"time\":1540000000000,"
                        + "\"condition\":{\"carTypeName\":\"轿车\",\"financeProductName\":\"标准贷\",\"sellingPrice\":10,"
                        + "\"financePeriod\":12,\"downPay\":0.3},\"record\":{\"financeAmount\":70000,\"monthPay\":6100}}]}");
        CounterActivity activity = start(CounterActivity_.class, new Intent());
        awaitRequest("/financeProducts");
        for (int i = 0; i < 250 && text(activity, R.id.tv_carModel).isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        click(activity.findViewById(R.id.counter_ImageView_history));
        Intent history = nextStarted();
        assertEquals(CalculatorHistoryRecordActivity_.class.getName(), history.getComponent().getClassName());

        CalculatorHistoryRecordActivity records = start(CalculatorHistoryRecordActivity_.class, history);
        // The first page is requested with a start date of 20000101, so old records are included.
        okhttp3.HttpUrl query = awaitRequest("/calculators/records").getRequestUrl();
        assertEquals("20000101", query.queryParameter("startDate"));
        assertEquals("1", query.queryParameter("page"));
        android.widget.ListView list = records.findViewById(R.id.calculatorHistoryRecordLv);
        // getView is called straight on the adapter with no convertView, so the row is checked
        // without relying on the ListView's layout.
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("标准贷", ((TextView) row.findViewById(R.id.finance_product_name_tv)).getText().toString());
        // 6100 is shown with a grouping comma and no decimals, and the downPay of 0.3 as "30%".
        assertEquals("6,100", ((TextView) row.findViewById(R.id.month_pay_tv)).getText().toString());
        assertEquals("30%", ((TextView) row.findViewById(R.id.down_pay_percent_tv)).getText().toString());
    }

    @Test
    public void withOnlyUsedCarsTheUsedCarIsChosen() throws Exception {
        // The only type has used "1", so the type, the model and the product must all fall back to
        // the used-car entries.
        server.put("/financeProducts", "[{\"id\":\"C2\",\"name\":\"二手轿车\",\"used\":\"1\",\"financeProducts\":["
                + "{\"id\":\"F2\",\"name\":\"二手贷\",\"downPay\":\"0.3\",\"depositRate\":\"0\",\"minPeriod\":\"12\",\"maxPeriod\":\"24\"}]}]");
        CounterActivity activity = start(CounterActivity_.class, new Intent());
        awaitRequest("/financeProducts");
        for (int i = 0; i < 250 && text(activity, R.id.tv_carModel).isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("二手车", text(activity, R.id.tv_carType));
        assertEquals("二手轿车", text(activity, R.id.tv_carModel));
        assertEquals("二手贷", text(activity, R.id.tv_financingParent));
    }
}
