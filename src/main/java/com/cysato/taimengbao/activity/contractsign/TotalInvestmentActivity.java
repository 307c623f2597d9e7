/*
 * Shows the car and credit financing amounts passed as Intent string extras, together with their
 * sum, and opens the credit amount detail screen for the same application number when the credit
 * row is tapped.
 */
package com.cysato.taimengbao.activity.contractsign;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;

import java.math.BigDecimal;

/**
 * 总融资额: 车辆融资额("carvalue")、信用融资额("idvalue")及两者之和。
 * 点信用融资额一行查看其明细(CreditFinanceAmountActivity, 按 "applyNum")。
 */
public class TotalInvestmentActivity extends BaseActivity implements View.OnClickListener {

    private ImageView btnBack;
    private TextView tvTitle;
    private TextView tvCarValue;
    private TextView tvCreditValue;
    private TextView tvTotalValue;
    private RelativeLayout rlCreditValue;
    /**
     * Read in onCreate for onClick to forward; null when the extra is absent.
     */
    private String applyNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_investment);
        btnBack = (ImageView) findViewById(R.id.btnBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvCarValue = (TextView) findViewById(R.id.tvCarValue);
        tvCreditValue = (TextView) findViewById(R.id.tvCreditValue);
        tvTotalValue = (TextView) findViewById(R.id.tvTotalValue);
        rlCreditValue = (RelativeLayout) findViewById(R.id.rlCreditValue);
        btnBack.setOnClickListener(this);
        rlCreditValue.setOnClickListener(this);
        tvTitle.setText("总融资额");

        Intent intent = getIntent();
        String carValue = intent.getStringExtra("carvalue");
        String idValue = intent.getStringExtra("idvalue");
        applyNum = intent.getStringExtra("applyNum");
        tvCarValue.setText(carValue == null ? "" : carValue);
        tvCreditValue.setText(idValue == null ? "" : idValue);
        // The total is computed from the raw extras, so a null extra counts as 0, while the two
        // rows above show an empty string for it.
        tvTotalValue.setText(sum(carValue, idValue));
    }

    /**
     * 两个金额相加; 空值按 0 计, 不是数字时不显示合计。
     */
    private String sum(String a, String b) {
        try {
            // Text of only spaces passes the isEmpty check, trims to an empty string and makes the
            // constructor throw, so the sum shows blank; for example "1000.50" and " 200 " give
            // 1200.50.
            BigDecimal x = TextUtils.isEmpty(a) ? BigDecimal.ZERO : new BigDecimal(a.trim());
            BigDecimal y = TextUtils.isEmpty(b) ? BigDecimal.ZERO : new BigDecimal(b.trim());
            // toPlainString keeps the result free of exponent notation, so an input such as "1E+3"
            // is shown as 1000.
            return x.add(y).toPlainString();
        } catch (NumberFormatException e) {
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.rlCreditValue:
                Intent intent = new Intent(this, CreditFinanceAmountActivity.class);
                intent.putExtra("applyNum", applyNum);
                startActivity(intent);
                break;
        }
    }
}
