/*
 * Exercises the loan calculator against a primed product list. On the car tab, amounts are typed,
 * a product and a term are chosen from pickers, and a result sheet shows. On the professional tab,
 * an equal-principal plan is checked row by row on the details screen. The pickers and sheets are
 * dialogs, so the helpers search the latest dialog's views by type and text rather than by the
 * activity's layout. Totals and results are read back as text with two decimals.
 */
package com.cysato.taimengbao.activity.newonline.calculator;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class CalculatorActivityTest extends AppTestCase {

    /**
     * Searches depth-first from view and returns the first view of the given type whose text
     * equals text, or null when none matches. A null text matches any view of the type. A non-null
     * text needs a TextView type, since the view is cast to read its text.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the option at the index in the picker that is showing. */
    private void pick(int index) {
        idle(); // the picker is laid out
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Takes the first NumberPicker in the dialog, so the dialog is expected to hold a single
        // wheel.
        NumberPicker wheel = find(root, NumberPicker.class, null);
        wheel.setValue(index);
        click(find(root, TextView.class, "确定"));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void carLoanFromAProductsRateAndTerm() throws Exception {
        // One product with rate 6 and terms 12 and 24. The rate shows up below as 0.06, and index
        // 1 of the term picker is 24.
        server.put("/calculators/getProductList", "[{\"bacpmc\":\"新车贷\",\"bakhlv\":\"6\",\"badkqx\":\"12,24\"}]");
        CalculatorActivity activity = start(CalculatorActivity.class, new Intent());
        awaitRequest("/calculators/getProductList");

        ((EditText) activity.findViewById(R.id.et_fgm_calculate_amt1)).setText("90000");
        ((EditText) activity.findViewById(R.id.et_fgm_calculate_amt2)).setText("10000");
        // The two amounts add up: 90000 + 10000 = 100000.00.
        assertEquals("100000.00", text(activity.getWindow().getDecorView(), R.id.tv_fgm_calculate_amt));
        // no product chosen yet
        click(activity.findViewById(R.id.btn_fgm_calculate_car));
        assertEquals("请先选择金融产品", ShadowToast.getTextOfLatestToast());
        // Lets what the click posted run before the next touch.
        idle();

        // Opens the product picker; index 0 is the only product, 新车贷.
        click(activity.findViewById(R.id.ll_fgm_calculate_car));
        pick(0);
        idle();
        click(activity.findViewById(R.id.ll_fgm_calculate_car_times));
        pick(1);
        idle();
        assertEquals("24", text(activity.getWindow().getDecorView(), R.id.tv_fgm_calculate_car_times));
        click(activity.findViewById(R.id.btn_fgm_calculate_car));

        // 20% down of 100000; 80000 over 24 months at 6% a year
        idle(); // the sheet is laid out
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // tv2, tv3 and tv5 hold the down payment, the term and the monthly payment.
        assertEquals("20000.00", text(sheet, R.id.tv2));
        assertEquals("24", text(sheet, R.id.tv3));
        assertEquals("3545.65", text(sheet, R.id.tv5));
        // Touching rl opens the details with the financed amount, the yearly rate as a fraction (6
        // becomes 0.06) and the number of months.
        click(sheet.findViewById(R.id.rl));
        Intent details = nextStarted();
        assertEquals(CalculatorDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(80000d, details.getDoubleExtra("invest", 0), 0.001);
        assertEquals(0.06, details.getDoubleExtra("yearRate", 0), 1e-9);
        assertEquals(24, details.getIntExtra("totalmonth", 0));
    }

    @Test
    public void aProductWithoutTermsOffersNoTermsOfTheProductBefore() throws Exception {
        // The second product has no terms field.
        server.put("/calculators/getProductList", "[{\"bacpmc\":\"新车贷\",\"bakhlv\":\"6\",\"badkqx\":\"12,24\"},"
                + "{\"bacpmc\":\"二手车贷\",\"bakhlv\":\"8\"}]");
        CalculatorActivity activity = start(CalculatorActivity.class, new Intent());
        awaitRequest("/calculators/getProductList");
        click(activity.findViewById(R.id.ll_fgm_calculate_car));
        pick(0);
        idle();
        // Switching to the second product drops the first one's terms. The term picker then
        // refuses as if no product were chosen.
        click(activity.findViewById(R.id.ll_fgm_calculate_car));
        pick(1);
        idle();
        assertEquals("二手车贷", text(activity.getWindow().getDecorView(), R.id.tv_fgm_calculate_car_pro));
        click(activity.findViewById(R.id.ll_fgm_calculate_car_times));
        assertEquals("请先选择金融产品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void majorCalculatorEqualPrincipalDetails() throws Exception {
        server.put("/calculators/getProductList", "[]");
        CalculatorActivity activity = start(CalculatorActivity.class, new Intent());
        TabLayout tabs = activity.findViewById(R.id.tabCalculator);
        // The tab strip is the TabLayout's first child, and its second child is the second tab.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1)); // the second tab, 专业计算器
        ViewPager pager = activity.findViewById(R.id.vpCalculator);
        // the page slides in frame by frame from the pager's draw (computeScroll), which Robolectric doesn't call
        for (int i = 0; i < 100 && pager.getScrollX() != pager.getWidth(); i++) {
            pager.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertEquals(1, pager.getCurrentItem());
        // With no amount typed, the first check refuses.
        click(activity.findViewById(R.id.btn_fgm_calculate_major));
        assertEquals("请输入融资金额", ShadowToast.getTextOfLatestToast());
        idle();

        ((EditText) activity.findViewById(R.id.et_fgm_calculate_major_amt)).setText("100000");
        ((EditText) activity.findViewById(R.id.et_fgm_calculate_major_rate)).setText("6");
        // rb_fgm_calculate_major2 selects equal principal, passed on to the details as
        // whitch=debj.
        click(activity.findViewById(R.id.rb_fgm_calculate_major2));
        click(activity.findViewById(R.id.btn_fgm_calculate_major));
        idle(); // the sheet is laid out
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The term shows 36 although none was typed.
        assertEquals("36", text(sheet, R.id.tv3));
        click(sheet.findViewById(R.id.rl));
        Intent details = nextStarted();
        assertEquals("debj", details.getStringExtra("whitch"));

        // the first month: principal 100000/36, interest 0.5% of 100000
        CalculatorDetailsActivity plan = start(CalculatorDetailsActivity.class, details);
        RecyclerView list = plan.findViewById(R.id.rvCalculatorDetails);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("1", text(row, R.id.tv_calculator_details1));
        // The columns are month, payment, principal, interest and balance. 2777.78 + 500.00 =
        // 3277.78 is the payment, and 100000 - 2777.78 = 97222.22 is left.
        assertEquals("3277.78", text(row, R.id.tv_calculator_details2));
        assertEquals("2777.78", text(row, R.id.tv_calculator_details3));
        assertEquals("500.00", text(row, R.id.tv_calculator_details4));
        assertEquals("97222.22", text(row, R.id.tv_calculator_details5));
        // One row per month, 36 rows in all.
        assertEquals(36, list.getAdapter().getItemCount());
    }

    @Test
    public void aLeadingPointInTheAmountIsDropped() throws Exception {
        server.put("/calculators/getProductList", "[]");
        CalculatorActivity activity = start(CalculatorActivity.class, new Intent());
        ((EditText) activity.findViewById(R.id.et_fgm_calculate_amt2)).setText("10000");
        // the point typed first goes, and the total stays
        ((EditText) activity.findViewById(R.id.et_fgm_calculate_amt1)).setText(".");
        // The lone . is removed, leaving the field empty, and the total comes from amt2 alone,
        // 10000.00.
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.et_fgm_calculate_amt1));
        assertEquals("10000.00", text(activity.getWindow().getDecorView(), R.id.tv_fgm_calculate_amt));
    }

    @Test
    public void anAmountEditedAfterTheSliderMovedTakesTheChosenPercent() throws Exception {
        server.put("/calculators/getProductList", "[]");
        CalculatorActivity activity = start(CalculatorActivity.class, new Intent());
        ((EditText) activity.findViewById(R.id.et_fgm_calculate_amt1)).setText("100000");
        // the finger lifts on the fourth of the eight ticks, 50%
        IndicatorSeekBar bar = activity.findViewById(R.id.is_fgm_calculate_car);
        // The eight ticks are spread evenly over the track inside the padding, so tick i sits at
        // i/7 of it and 3/7 is the fourth tick.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 3 / 7f;
        // A down and an up at the same point act as a tap that lifts on that tick.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        // 50% of 100000 is 50000, shown in units of 10000 as 5.00.
        assertEquals("5.00", text(activity.getWindow().getDecorView(), R.id.tv_fgm_calculate_first_amt));
        // 50% of 120000, in 10000s
        ((EditText) activity.findViewById(R.id.et_fgm_calculate_amt2)).setText("20000");
        // 100000 + 20000 = 120000, and 50% of it is 60000, shown as 6.00. The percent set on the
        // slider is kept when an amount changes.
        assertEquals("6.00", text(activity.getWindow().getDecorView(), R.id.tv_fgm_calculate_first_amt));
    }
}
