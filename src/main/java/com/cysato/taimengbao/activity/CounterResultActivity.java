/*
 * Displays a finished car-finance calculation passed in the starting intent as a serializable
 * entity under the key "counterResult". After the views are bound, init reads the entity and sets
 * up the header, then showData writes every value into its text view and adds the currency unit
 * string. Money figures from the calculation go through changeFromat for grouping and two
 * decimals, while price, GPS and insurance values are shown as received. Two rows depend on the
 * finance name: the deposit row and the down-payment percentage row.
 */
package com.cysato.taimengbao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.CounterResultDataEntity;
import com.cysato.taimengbao.utils.CommonUtils;

import java.text.DecimalFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_counter_result)
public class CounterResultActivity extends BaseActivity {

    @ViewById(R.id.conmmon_ImageView_left)
    ImageView conmmon_ImageView_left;
    @ViewById(R.id.conmmon_TextView_title)
    TextView conmmon_TextView_title;
    @ViewById(R.id.conmmon_ImageView_right)
    ImageView conmmon_ImageView_right;
    private CounterResultDataEntity result;

    @AfterViews
    void init() {

        // Requires extras carrying this key; an intent without extras makes getExtras return null
        // so this line throws, and a missing key leaves result null so showData fails.
        result = (CounterResultDataEntity) getIntent().getExtras().getSerializable("counterResult");
        initView();

        // initView runs first so the deposit row starts hidden and the header is ready before
        // showData decides row visibility.
        showData(result);
    }

    /**
     * 设置数据
     */
    private void showData(CounterResultDataEntity result) {

        TextView_result_carType.setText(result.getCarType());

        TextView_result_carModel.setText(result.getCarModel());
        // These three values are concatenated unformatted, so the text shows whatever the entity's
        // getters return.
        TextView_result_carPrices.setText(result.getCarPrices() + getString(R.string.counter_yuan));

        TextView_result_carGps.setText(result.getGpsPrices() + getString(R.string.counter_yuan));
        TextView_result_carSafe.setText(result.getCarSafe() + getString(R.string.counter_yuan));

        TextView_result_financing.setText(result.getFinanceName());
        TextView_result_financing_time.setText(result.getFinanceTime() + "月");
        TextView_result_financing_money.setText(changeFromat(result.getFinanceAmount()) + getString(R.string.counter_yuan));
        TextView_result_monthly_payment.setText(changeFromat(result.getMonthPay()) + getString(R.string.counter_yuan));
        TextView_result_dayly_payment.setText(changeFromat(result.getDayPay()) + getString(R.string.counter_yuan));
        TextView_result_car_downpayment_money.setText(changeFromat(result.getDownPay()) + getString(R.string.counter_yuan));
        TextView_result_car_total_accrual.setText(changeFromat(result.getTotalInterest()) + getString(R.string.counter_yuan));
        TextView_result_car_yeal_accrual.setText(changeFromat(result.getYearInterest()) + getString(R.string.counter_yuan));
        TextView_result_car_year_profit.setText(changeFromat(result.getYearEarnings()) + getString(R.string.counter_yuan));

        // Only a finance name containing 明白融 shows the deposit row with its amount; any other name
        // hides it.
        if (result.getFinanceName().contains("明白融")) {

            TextView_result_bond.setText(changeFromat(result.getDeposit()) + getString(R.string.counter_yuan));

            RelativeLayout_result_bond.setVisibility(View.VISIBLE);

        } else {

            RelativeLayout_result_bond.setVisibility(View.GONE);

        }

        // A name containing 包牌 hides the down-payment percentage row; otherwise the percentage is
        // shown with a % sign.
        if (result.getFinanceName().contains("包牌")) {

            RelativeLayout_result_car_downpayment_percent.setVisibility(View.GONE);

        } else {

            RelativeLayout_result_car_downpayment_percent.setVisibility(View.VISIBLE);

            TextView_result_car_downpayment_percent.setText(result.getDownPayPercent() + "%");

        }

    }

    private void initView() {

        conmmon_ImageView_right.setVisibility(View.GONE);
        // Hidden here so the deposit row is never visible before showData has checked the finance
        // name.
        RelativeLayout_result_bond.setVisibility(View.GONE);

        conmmon_TextView_title.setText(getString(R.string.counter_result_title));

        conmmon_ImageView_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 格式化金额
     */
    private String changeFromat(String money) {

        try {

            // Only the exact strings "" and "0.0" short-circuit to "0"; other zero forms such as
            // "0" are not caught here and take the formatting path.
            if("".equals(money) || "0.0".equals(money)) {

                return "0";

            }

            Double value = Double.valueOf(money);
            // The pattern groups by thousands and always prints two decimals with at least one
            // integer digit; for example, 1234567.5 becomes 1,234,567.50 and 0.5 becomes 0.50,
            // using the default locale's separators.
            DecimalFormat df = new DecimalFormat("###,###,###,##0.00");
            // The value is first rounded through CommonUtils.setScale, and the string it returns
            // is parsed again before formatting.
            return df.format(Double.parseDouble(CommonUtils.setScale(value)));

        } catch (Exception e) {
            // Null or non-numeric input, for example "abc", throws inside the try and is shown as
            // 0.
            e.fillInStackTrace();
            return "0";
        }
    }

    // 车辆品牌
    @ViewById(R.id.TextView_result_carType)
    TextView TextView_result_carType;
    // 车辆车系
    @ViewById(R.id.TextView_result_carModel)
    TextView TextView_result_carModel;
    // 车辆价格
    @ViewById(R.id.TextView_result_carPrices)
    TextView TextView_result_carPrices;
    // GPS价格
    @ViewById(R.id.TextView_result_carGps)
    TextView TextView_result_carGps;
    // 安全保险
    @ViewById(R.id.TextView_result_carSafe)
    TextView TextView_result_carSafe;
    // 融资模式
    @ViewById(R.id.TextView_result_financing)
    TextView TextView_result_financing;
    // 融资时间
    @ViewById(R.id.TextView_result_financing_time)
    TextView TextView_result_financing_time;
    // 融资金额
    @ViewById(R.id.TextView_result_financing_money)
    TextView TextView_result_financing_money;
    // 月供
    @ViewById(R.id.TextView_result_monthly_payment)
    TextView TextView_result_monthly_payment;
    // 日供
    @ViewById(R.id.TextView_result_dayly_payment)
    TextView TextView_result_dayly_payment;
    // 车辆首付款
    @ViewById(R.id.TextView_result_car_downpayment_money)
    TextView TextView_result_car_downpayment_money;
    // 首付款比例
    @ViewById(R.id.TextView_result_car_downpayment_percent)
    TextView TextView_result_car_downpayment_percent;
    // 车辆累计息费
    @ViewById(R.id.TextView_result_car_total_accrual)
    TextView TextView_result_car_total_accrual;
    // 车辆年息费
    @ViewById(R.id.TextView_result_car_yeal_accrual)
    TextView TextView_result_car_yeal_accrual;
    // 车辆年均化收益
    @ViewById(R.id.TextView_result_car_year_profit)
    TextView TextView_result_car_year_profit;

    // 保证金
    @ViewById(R.id.RelativeLayout_result_bond)
    RelativeLayout RelativeLayout_result_bond;

    //首付款比例
    @ViewById(R.id.RelativeLayout_result_car_downpayment_percent)
    RelativeLayout RelativeLayout_result_car_downpayment_percent;

    // 保证金
    @ViewById(R.id.TextView_result_bond)
    TextView TextView_result_bond;
}
