/*
 * Builds a repayment schedule and lists it. onCreate reads the loan parameters from the extras,
 * picks one of the two schedule builders and hands the rows to a RecyclerView. Each builder gets
 * per-period values from a calculator utility as maps keyed by period 1 to totalmonth. item then
 * turns each period into a row of strings through format.
 */
package com.cysato.taimengbao.activity.newonline.calculator;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.calculator.CaculatorDetailsAdapter;
import com.cysato.taimengbao.entity.calculater.CalculatorDetailsEntity;
import com.cysato.taimengbao.utils.calculator.AverageCapitalPlusInterestUtils;
import com.cysato.taimengbao.utils.calculator.AverageCapitalUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

/**
 * 还款明细: 由 "invest"(融资额)、"yearRate"(年利率, 小数)、"totalmonth"(期数) 逐期算出
 * 月供、本金、利息和剩余本金。"whitch" 为 "debx" 按等额本息, "debj" 按等额本金。
 */
public class CalculatorDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView rvCalculatorDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator_details);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        rvCalculatorDetails = (RecyclerView) findViewById(R.id.rvCalculatorDetails);
        ivBack.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        double invest = 0d;
        double yearRate = 0d;
        int totalmonth = 0;
        String whitch = "debx";
        // With no extras, everything keeps its default, and totalmonth 0 yields an empty list.
        if (bundle != null) {
            invest = bundle.getDouble("invest");
            yearRate = bundle.getDouble("yearRate");
            totalmonth = bundle.getInt("totalmonth");
            whitch = bundle.getString("whitch", "debx");
        }
        ArrayList<CalculatorDetailsEntity> list;
        // Any value other than "debj", including a missing one, selects equal installments.
        if ("debj".equals(whitch)) {
            tvTitle.setText("还款明细(等额本金)");
            list = averageCapital(invest, yearRate, totalmonth);
        } else {
            tvTitle.setText("还款明细(等额本息)");
            list = averageCapitalPlusInterest(invest, yearRate, totalmonth);
        }
        rvCalculatorDetails.setLayoutManager(new LinearLayoutManager(this));
        rvCalculatorDetails.setAdapter(new CaculatorDetailsAdapter(this, list));
    }

    /**
     * 等额本息
     */
    private ArrayList<CalculatorDetailsEntity> averageCapitalPlusInterest(double invest, double yearRate, int totalmonth) {
        ArrayList<CalculatorDetailsEntity> list = new ArrayList<>();
        // Zero or negative periods give an empty list, and the utilities are never called.
        if (totalmonth <= 0) {
            return list;
        }
        double perMonth = AverageCapitalPlusInterestUtils.getPerMonthPrincipalInterest(invest, yearRate, totalmonth);
        Map<Integer, BigDecimal> interest = AverageCapitalPlusInterestUtils.getPerMonthInterest(invest, yearRate, totalmonth);
        Map<Integer, BigDecimal> principal = AverageCapitalPlusInterestUtils.getPerMonthPrincipal(invest, yearRate, totalmonth);
        Map<Integer, BigDecimal> last = AverageCapitalPlusInterestUtils.getLastRrincipal(invest, yearRate, totalmonth);
        for (int i = 1; i <= totalmonth; i++) {
            // The installment is the same in every row, while the other three columns come per
            // period. A map with no entry for a period gives null, which format prints as "0.00".
            list.add(item(i, new BigDecimal(perMonth), principal.get(i), interest.get(i), last.get(i)));
        }
        return list;
    }

    /**
     * 等额本金
     */
    private ArrayList<CalculatorDetailsEntity> averageCapital(double invest, double yearRate, int totalmonth) {
        ArrayList<CalculatorDetailsEntity> list = new ArrayList<>();
        if (totalmonth <= 0) {
            return list;
        }
        Map<Integer, Double> perMonth = AverageCapitalUtils.getPerMonthPrincipalInterest(invest, yearRate, totalmonth);
        Map<Integer, Double> interest = AverageCapitalUtils.getPerMonthInterest(invest, yearRate, totalmonth);
        // The principal is equal in every period, so one value serves all rows; the installment,
        // the interest and the remaining principal come from maps.
        double principal = AverageCapitalUtils.getPerMonthPrincipal(invest, totalmonth);
        Map<Integer, Double> last = AverageCapitalUtils.getLastPrincipal(invest, totalmonth);
        for (int i = 1; i <= totalmonth; i++) {
            list.add(item(i, toDecimal(perMonth.get(i)), new BigDecimal(principal), toDecimal(interest.get(i)), toDecimal(last.get(i))));
        }
        return list;
    }

    /**
     * new BigDecimal(double) keeps the double's exact binary value; rounding happens later in
     * format.
     */
    private BigDecimal toDecimal(Double value) {
        return value == null ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private CalculatorDetailsEntity item(int period, BigDecimal all, BigDecimal bj, BigDecimal lx, BigDecimal last) {
        CalculatorDetailsEntity entity = new CalculatorDetailsEntity();
        entity.setTime(String.valueOf(period));
        entity.setAmtAll(format(all));
        entity.setAmtBj(format(bj));
        entity.setAmtLx(format(lx));
        entity.setAmtLast(format(last));
        return entity;
    }

    /**
     * Rounds half up to two places, then drops the sign: 1234.5678 gives "1234.57", -0.004 gives
     * "0.00" and -3.2 gives "3.20". The input holds the exact binary value of a double, so a
     * number that looks as if it ends in 5 can round down.
     */
    private String format(BigDecimal value) {
        if (value == null) {
            return "0.00";
        }
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).abs().toPlainString();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }
}
