package com.cysato.taimengbao.activity.newonline.calculator;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CalculatorActivityTest extends AppTestCase {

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
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker wheel = find(root, NumberPicker.class, null);
        wheel.setValue(index);
        find(root, TextView.class, "确定").performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void carLoanFromAProductsRateAndTerm() throws Exception {
        server.put("/calculators/getProductList", "[{\"bacpmc\":\"新车贷\",\"bakhlv\":\"6\",\"badkqx\":\"12,24\"}]");
        CalculatorActivity activity = start(CalculatorActivity.class, new Intent());
        awaitRequest("/calculators/getProductList");

        ((EditText) activity.findViewById(R.id.et_fgm_calculate_amt1)).setText("90000");
        ((EditText) activity.findViewById(R.id.et_fgm_calculate_amt2)).setText("10000");
        assertEquals("100000.00", text(activity.getWindow().getDecorView(), R.id.tv_fgm_calculate_amt));
        // no product chosen yet
        activity.findViewById(R.id.btn_fgm_calculate_car).performClick();
        assertEquals("请先选择金融产品", ShadowToast.getTextOfLatestToast());
        idle();

        activity.findViewById(R.id.ll_fgm_calculate_car).performClick();
        pick(0);
        idle();
        activity.findViewById(R.id.ll_fgm_calculate_car_times).performClick();
        pick(1);
        idle();
        assertEquals("24", text(activity.getWindow().getDecorView(), R.id.tv_fgm_calculate_car_times));
        activity.findViewById(R.id.btn_fgm_calculate_car).performClick();

        // 20% down of 100000; 80000 over 24 months at 6% a year
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("20000.00", text(sheet, R.id.tv2));
        assertEquals("24", text(sheet, R.id.tv3));
        assertEquals("3545.65", text(sheet, R.id.tv5));
        sheet.findViewById(R.id.rl).performClick();
        Intent details = nextStarted();
        assertEquals(CalculatorDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(80000d, details.getDoubleExtra("invest", 0), 0.001);
        assertEquals(0.06, details.getDoubleExtra("yearRate", 0), 1e-9);
        assertEquals(24, details.getIntExtra("totalmonth", 0));
    }

    @Test
    public void majorCalculatorEqualPrincipalDetails() throws Exception {
        server.put("/calculators/getProductList", "[]");
        CalculatorActivity activity = start(CalculatorActivity.class, new Intent());
        ((ViewPager) activity.findViewById(R.id.vpCalculator)).setCurrentItem(1);
        idle();
        activity.findViewById(R.id.btn_fgm_calculate_major).performClick();
        assertEquals("请输入融资金额", ShadowToast.getTextOfLatestToast());
        idle();

        ((EditText) activity.findViewById(R.id.et_fgm_calculate_major_amt)).setText("100000");
        ((EditText) activity.findViewById(R.id.et_fgm_calculate_major_rate)).setText("6");
        activity.findViewById(R.id.rb_fgm_calculate_major2).performClick();
        activity.findViewById(R.id.btn_fgm_calculate_major).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("36", text(sheet, R.id.tv3));
        sheet.findViewById(R.id.rl).performClick();
        Intent details = nextStarted();
        assertEquals("debj", details.getStringExtra("whitch"));

        // the first month: principal 100000/36, interest 0.5% of 100000
        CalculatorDetailsActivity plan = start(CalculatorDetailsActivity.class, details);
        RecyclerView list = plan.findViewById(R.id.rvCalculatorDetails);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("1", text(row, R.id.tv_calculator_details1));
        assertEquals("3277.78", text(row, R.id.tv_calculator_details2));
        assertEquals("2777.78", text(row, R.id.tv_calculator_details3));
        assertEquals("500.00", text(row, R.id.tv_calculator_details4));
        assertEquals("97222.22", text(row, R.id.tv_calculator_details5));
        assertEquals(36, list.getAdapter().getItemCount());
    }
}
