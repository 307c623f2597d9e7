/*
 * Collects a loan amount, an annual rate in percent and a term in years from a seek bar. It
 * computes repayment figures for either equal-installment or equal-principal repayment and shows
 * them in a bottom sheet. A button click runs checkIsCalculate, which validates the input, fills
 * invest, yearRate and totalmonth, and calls getShowData to store the results as strings in the
 * shared entity. getProductQualityDialog then reads entity, and tapping its row passes the same
 * three numbers and the chosen mode to CalculatorDetailsActivity. entity is created in initView,
 * so the view must be set up before any click.
 */
package com.cysato.taimengbao.fragment.calculator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cysato.base.BaseFragment;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.calculator.CalculatorDetailsActivity;
import com.cysato.taimengbao.entity.calculater.CalculatorPopEntity;
import com.cysato.taimengbao.helper.String2PointTwo;
import com.cysato.taimengbao.utils.AmtTextWatcher;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;
import com.cysato.taimengbao.utils.calculator.AverageCapitalPlusInterestUtils;
import com.cysato.taimengbao.utils.calculator.AverageCapitalUtils;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.math.BigDecimal;
import java.util.Map;

/**
 * describe:大额贷款计算器
 */

public class MajorCalculaterFragment extends BaseFragment {


    @BindView(R.id.rb_fgm_calculate_major1)
    RadioButton rbFgmCalculateMajor1;
    @BindView(R.id.rb_fgm_calculate_major2)
    RadioButton rbFgmCalculateMajor2;
    @BindView(R.id.rg_fgm_calculate_major)
    RadioGroup rgFgmCalculateMajor;//默认 等额本息
    @BindView(R.id.et_fgm_calculate_major_amt)
    EditText etFgmCalculateMajorAmt;//融资金额
    @BindView(R.id.tv_fgm_calculate_major_years)
    TextView tvFgmCalculateMajorYears;//年
    @BindView(R.id.is_fgm_calculate_major)
    IndicatorSeekBar isFgmCalculateMajor;//滑动到几
    @BindView(R.id.et_fgm_calculate_major_rate)
    EditText etFgmCalculateMajorRate;//年化利率%
    @BindView(R.id.tv2)
    TextView tv2;//开始计算
    @BindView(R.id.btn_fgm_calculate_major)
    Button btnFgmCalculateMajor;
    Unbinder unbinder;
    private String etAmt;//融资金额
    private String etRate;//年化利率

    /**
     * Term in years as text; it changes only when a drag ends, and checkIsCalculate multiplies it
     * by 12 to get totalmonth.
     */
    private String seekBarText = "3";//最终选中返回的文字 默认是 3年
    /**
     * Latest tick label seen during a drag; it becomes seekBarText only in onStopTrackingTouch.
     */
    private String tickText = "3";//通过move方法获取滑动时的数值
    private double invest;//融资金额
    private double yearRate;//年利率
    private int totalmonth;//总共月份
    /**
     * Created once in initView and overwritten on every calculation, so the dialog shows the
     * figures from the most recent getShowData run.
     */
    private CalculatorPopEntity entity;//计算后的最终数值

    /**
     * Keeps its last value if neither radio button is checked, since checkIsCalculate assigns it
     * only when one of them is.
     */
    private boolean isDEBX = true;//等额本息 true 等额本金 false

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calculate_major, null);
        // Binding fills the @BindView fields and wires the button click; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, so the seek bar and text fields are
        // non-null here.
        initView();
    }

    private void initView() {
        entity = new CalculatorPopEntity();
        etFgmCalculateMajorAmt.addTextChangedListener(new AmtTextWatcher());
        etFgmCalculateMajorRate.addTextChangedListener(new AmtTextWatcher());
        // Shows the default of 3 years before the user touches the seek bar.
        tvFgmCalculateMajorYears.setText(String.valueOf(seekBarText));
        isFgmCalculateMajor.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                tickText = seekParams.tickText;
            }
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Committing on release means the year label and the next calculation use only the
                // tick where the finger was lifted, not intermediate positions.
                seekBarText = tickText;
                tvFgmCalculateMajorYears.setText(String.valueOf(seekBarText));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment holds no views after its view is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btn_fgm_calculate_major)
    public void onViewClicked() {
        boolean isCalculate = checkIsCalculate();
        if (isCalculate) {
            //显示底部弹出框
            getProductQualityDialog(getActivity());
        }
    }

    /**
     * Reads and validates the inputs, returning false with a toast if either text field is blank;
     * otherwise it fills the numeric fields, computes the results and returns true. Text that is
     * not a valid number makes the BigDecimal constructor or parseDouble throw, and nothing here
     * catches it.
     */
    private boolean checkIsCalculate() {
        etAmt = etFgmCalculateMajorAmt.getText().toString().trim();
        etRate = etFgmCalculateMajorRate.getText().toString().trim();
        //单选按下的按钮
        if (rbFgmCalculateMajor1.isChecked()) {
            isDEBX = true;
        } else if (rbFgmCalculateMajor2.isChecked()) {
            isDEBX = false;
        }
        LogUtils.i("isDEBX = " + isDEBX);
        if (TextUtils.isEmpty(etAmt)) {
            ToastUtil.showShortToast(getActivity(), "请输入融资金额");
            return false;
        }
        if (TextUtils.isEmpty(etRate)) {
            ToastUtil.showShortToast(getActivity(), "请输入融资利率");
            return false;
        }
        //获得最终的月利率年化利率： 计算公式： etRate/100
        BigDecimal divide = new BigDecimal(etRate).divide((new BigDecimal("100")));
        //获得最终的总共月份： 计算公式：Integer.parseInt(seekBarText) * 12
        BigDecimal bigDecimal = new BigDecimal(seekBarText).multiply(new BigDecimal("12"));
        //将金额和利率 总共月份
        invest = Double.parseDouble(etAmt);
        // The rate is stored as a fraction, not a percent: an entry of 4.9 gives divide = 0.049.
        // With the default term of 3 years, bigDecimal is 36, so totalmonth is 36.
        yearRate = divide.doubleValue();
        totalmonth = Integer.parseInt(bigDecimal.toString());

        // Must run after the three fields above are set, because getShowData reads them rather
        // than taking parameters.
        getShowData();
        return true;
    }

    /**
     * Computes the figures for the selected mode and stores them as strings in entity: total
     * repaid, number of periods, total interest and a per-month amount. In equal-installment mode
     * the per-month value is the combined monthly payment. In equal-principal mode it is the fixed
     * monthly principal, which is why the dialog relabels that row.
     */
    private void getShowData() {
        //判断计算 等额本息 /* 等额本金 */
        if (isDEBX) {
            //等额本息
            LogUtils.i("joh", "invest = " + invest + "yearRate = " + yearRate + "totalmonth = " + totalmonth);
            //总利息 - thisPrincipalInterest
            double interestCount = AverageCapitalPlusInterestUtils.getInterestCount(invest, yearRate, totalmonth);
            //每月还款利息 - thisPerMonthInterest
            AverageCapitalPlusInterestUtils.getPerMonthInterest(invest, yearRate, totalmonth);
            //每月本金
            Map<Integer, BigDecimal> perMonthPrincipal = AverageCapitalPlusInterestUtils.getPerMonthPrincipal(invest, yearRate, totalmonth);
            //每月还款金额 - thisPerMonthInterest
            double perMonthPrincipalInterest = AverageCapitalPlusInterestUtils.getPerMonthPrincipalInterest(invest, yearRate, totalmonth);
            //连本带息总金额 - invest
            double totalAmt = AverageCapitalPlusInterestUtils.getPrincipalInterestCount(invest, yearRate, totalmonth);
            //期数 -totalmonth
            int times = perMonthPrincipal.size();//利用每月本金来 获取次数一致
            entity.setTotalAmt(String.valueOf(totalAmt));
            // The period count is taken from the size of the per-month principal map rather than
            // from totalmonth.
            entity.setTimes(String.valueOf(times));
            entity.setInterest(String.valueOf(interestCount));
            entity.setPerMonth(String.valueOf(perMonthPrincipalInterest));
        } else {
            //等额本金

            //总利息 - thisPrincipalInterest
            double interestCount = AverageCapitalUtils.getInterestCount(invest, yearRate, totalmonth);
            //每月还款利息 - thisPerMonthInterest
            AverageCapitalUtils.getPerMonthInterest(invest, yearRate, totalmonth);
            //每月本金
            double perMonthPrincipal = AverageCapitalUtils.getPerMonthPrincipal(invest, totalmonth);
            //每月还款金额 - thisPerMonthInterest
            AverageCapitalUtils.getPerMonthPrincipalInterest(invest, yearRate, totalmonth);
            //连本带息总金额 - invest
            BigDecimal add = new BigDecimal(invest).add(new BigDecimal(interestCount));
            //期数 -totalmonth
            entity.setTotalAmt(add.toString());
            // Here the period count is totalmonth directly. The total set just above is invest
            // plus interest built from BigDecimal copies of the doubles, so its string can carry
            // the long exact binary-fraction digits of those doubles.
            entity.setTimes(String.valueOf(totalmonth));
            entity.setInterest(String.valueOf(interestCount));
            entity.setPerMonth(String.valueOf(perMonthPrincipal));
        }
    }


    /**
     * Builds, shows and returns a new bottom sheet filled from entity, so getShowData must have
     * run first. Any null or empty entity value is shown as 0 or 0.00 instead, and each call
     * creates a separate dialog.
     */
    public BottomSheetDialog getProductQualityDialog(final Context context) {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_pop, null);
        TextView tv1 = contentView.findViewById(R.id.tv1);
        TextView tv3 = contentView.findViewById(R.id.tv3);
        TextView tv4 = contentView.findViewById(R.id.tv4);
        TextView tv5 = contentView.findViewById(R.id.tv5);
        TextView tv55 = contentView.findViewById(R.id.tv55);
        // The fourth row's label follows the mode, matching what getShowData stored in perMonth.
        if (isDEBX) {
            tv55.setText("每月还款");
        } else {
            tv55.setText("还款本金");
        }

        if (TextUtils.isEmpty(entity.getTotalAmt())) {
            tv1.setText("0.00");
        } else {
            tv1.setText(String2PointTwo.string2StringTwo(entity.getTotalAmt()));
        }
        if (TextUtils.isEmpty(entity.getTimes())) {
            tv3.setText("0");
        } else {
            tv3.setText(entity.getTimes());
        }
        if (TextUtils.isEmpty(entity.getInterest())) {
            tv4.setText("0.00");
        } else {
            tv4.setText(String2PointTwo.string2StringTwo(entity.getInterest()));
        }
        if (TextUtils.isEmpty(entity.getPerMonth())) {
            tv5.setText("0.00");
        } else {
            tv5.setText(String2PointTwo.string2StringTwo(entity.getPerMonth()));
        }
        RelativeLayout rl1 = contentView.findViewById(R.id.rl1);
        rl1.setVisibility(View.GONE);//隐藏关闭按钮

        RelativeLayout rl = contentView.findViewById(R.id.rl);

        // Tapping the row closes the sheet and opens CalculatorDetailsActivity with the raw inputs
        // rather than the computed strings, under the keys invest, yearRate, totalmonth and
        // whitch.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded so that dismiss is called only on a sheet that is still showing.
                if (mBottomSheetDialog.isShowing()) {
                    mBottomSheetDialog.dismiss();
                }
                Intent intent = new Intent(getActivity(), CalculatorDetailsActivity.class);
                //传递数据 invest  yearRate  totalmonth
                Bundle bundle = new Bundle();
                bundle.putDouble("invest", invest);
                bundle.putDouble("yearRate", yearRate);
                bundle.putInt("totalmonth", totalmonth);
                if (isDEBX) {
                    // whitch is debx for equal installments and debj for equal principal.
                    bundle.putString("whitch", "debx");
                } else {
                    bundle.putString("whitch", "debj");
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        mBottomSheetDialog.setContentView(contentView);
        mBottomSheetDialog.show();
        return mBottomSheetDialog;
    }


}
