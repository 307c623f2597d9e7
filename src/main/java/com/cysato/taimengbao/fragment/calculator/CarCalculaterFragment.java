/*
 * Lets the user pick a car-finance product and term, enter amounts, choose a down-payment percent
 * on a slider, and see an equal-installment repayment summary in a bottom sheet. On start it
 * fetches the product list over HTTP and fills productList plus two name-keyed maps: one holds
 * each product's rate, the other its comma-separated terms. Choosing a product in the picker sets
 * yearRate and rebuilds timesList. Each of the three amount fields carries a
 * CalculatorAmtTextWatcher, and when the slider is released it pushes its percent into all three.
 * The calculate button validates the views, derives invest and totalmonth, fills the shared
 * CalculatorPopEntity and shows the sheet; tapping the sheet opens CalculatorDetailsActivity with
 * those numbers.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseFragment;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.calculator.CalculatorDetailsActivity;
import com.cysato.taimengbao.entity.calculater.CalculatorPopEntity;
import com.cysato.taimengbao.entity.calculater.CalculatorProductListEntity;
import com.cysato.taimengbao.helper.String2PointTwo;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.SoftKeyboardUtils;
import com.cysato.taimengbao.utils.ToastUtil;
import com.cysato.taimengbao.utils.calculator.AverageCapitalPlusInterestUtils;
import com.cysato.taimengbao.utils.calculator.CalculatorAmtTextWatcher;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

/**
 * Views are bound in onCreateView, while data loading and listener setup wait until
 * onActivityCreated, once the bound fields exist.
 */
public class CarCalculaterFragment extends BaseFragment {

    @BindView(R.id.tv_fgm_calculate_car_pro)
    TextView tvFgmCalculateCarPro;
    @BindView(R.id.ll_fgm_calculate_car)
    LinearLayout llFgmCalculateCar;
    @BindView(R.id.tv_fgm_calculate_amt)
    TextView tvFgmCalculateAmt;
    @BindView(R.id.tv_fgm_calculate_first_amt)
    TextView tvFgmCalculateFirstAmt;
    @BindView(R.id.is_fgm_calculate_car)
    IndicatorSeekBar isFgmCalculateCar;
    @BindView(R.id.tv_fgm_calculate_car_times)
    TextView tvFgmCalculateCarTimes;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.ll_fgm_calculate_car_times)
    LinearLayout llFgmCalculateCarTimes;
    @BindView(R.id.btn_fgm_calculate_car)
    Button btnFgmCalculateCar;
    @BindView(R.id.et_fgm_calculate_amt1)
    EditText etFgmCalculateAmt1;
    @BindView(R.id.et_fgm_calculate_amt2)
    EditText etFgmCalculateAmt2;
    @BindView(R.id.et_fgm_calculate_amt3)
    EditText etFgmCalculateAmt3;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, which clears every bound field.
     */
    Unbinder unbinder;
    //金融产品数据
    private ArrayList<String> productList = new ArrayList<>();
    //产品利率的数据
    private Map<String, String> productListlv = new HashMap<>();
    //产品期限
    private Map<String, String> productListqx = new HashMap<>();
    //期数的数据
    private ArrayList<String> timesList = new ArrayList<>();
    /**
     * A new picker is built on each showOptionsPicker call, and only the latest one is kept here.
     */
    private OptionsPickerView optionsPicker;
    /**
     * The raw rate string of the last chosen product, taken from productListlv; it is in percent
     * and is divided by 100 into yearRate.
     */
    private String bakhlv;
    /**
     * The comma-separated term string of the last chosen product, which is split into timesList.
     */
    private String badkqx;
    private String amt;
    /**
     * Read only in initView, where empty fields default to "0.00".
     */
    private String amt1, amt2, amt3;
    private String times;
    private String product;
    /**
     * The annual rate as a fraction, for example a product rate of "6" becomes 0.06. It is 0 when
     * the chosen product has no rate.
     */
    private double yearRate;
    /**
     * The financed principal, equal to the total amount minus the down payment, set by
     * checkIsCalculate.
     */
    private double invest;
    private int totalmonth;
    /**
     * The down payment as a plain double string; getShowData reformats it to two decimals.
     */
    private String firstAmt;
    /**
     * Created once in initView, refilled by each successful calculation and read by the bottom
     * sheet.
     */
    private CalculatorPopEntity entity;
    /**
     * The percent label the slider last stopped on. Its start value matches the first tick label.
     */
    private String seekBarText = "20%";
    /**
     * The label under the thumb while dragging; it is copied into seekBarText only when the thumb
     * is released.
     */
    private String tickText = "20%";
    // The amount fields' watchers, given the new percent when the slider stops.
    private CalculatorAmtTextWatcher amtWatcher1, amtWatcher2, amtWatcher3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calculate_car, null);
        // Fills the @BindView fields and wires the @OnClick handler through the generated binding
        // class.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request runs asynchronously, so initView runs before the products arrive; tapping
        // the product row before the response comes back only shows the empty-list toast.
        getProductList();
        initView();
    }

    private void getProductList() {
        LoadingUtils.init(getActivity()).startLoadingDialog();
        // The response text goes to showProdutcData from onResponse. onError and onFailure only
        // log the message and show it as a toast, leaving the lists empty.
        new OkHttpRequest.Builder().url("http://api.calculator.example/calculators/getProductList")
                .get(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.i("calc", "response = " + response);
                        showProdutcData(response);
                    }

                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        LogUtils.i("calc", "result = " + result);
                    }

                    @Override
                    public void onError(Call call, String error) {
                        super.onError(call, error);
                        LogUtils.i("calc", "error = " + error);
                        ToastUtil.showShortToast(getActivity(), error);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        LogUtils.i("calc", "e = " + e.getMessage());
                        ToastUtil.showShortToast(getActivity(), e.getMessage());
                    }
                });
    }

    /**
     * Parses the product JSON. An empty body or a non-empty error field leaves every list
     * untouched. Products are keyed by name, so if a name appears twice productList shows it twice
     * while the maps keep the later rate and terms.
     */
    private void showProdutcData(String data) {
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            CalculatorProductListEntity entity = gson.fromJson(data, CalculatorProductListEntity.class);
            if (TextUtils.isEmpty(entity.getError())) {
                List<CalculatorProductListEntity.DataBean> dataList = entity.getData();
                // Only productList is cleared; the maps are overwritten name by name.
                productList.clear();
                for (CalculatorProductListEntity.DataBean dataBean : dataList) {
                    String bacpmc = dataBean.getBacpmc();
                    productList.add(bacpmc);
                    productListlv.put(bacpmc, dataBean.getBakhlv());
                    productListqx.put(bacpmc, dataBean.getBadkqx());
                }
            }
        }
    }

    /**
     * Labels the slider ticks, hooks its release up to recompute the down payment, and attaches
     * one watcher to each amount field. It relies on the views already being bound.
     */
    private void initView() {
        entity = new CalculatorPopEntity();
        // These labels must match the strings that getDownPaymentPercent compares against,
        // otherwise the percent falls back to 0.2.
        String[] texts = {"20%", "30%", "40%", "50%", "60%", "70%", "80%", "90%"};
        isFgmCalculateCar.customTickTexts(texts);
        isFgmCalculateCar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // The label is only stored here; the percent takes effect on release.
                tickText = seekParams.tickText;
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                seekBarText = tickText;
                LogUtils.e("calc", "seekBarText = " + seekBarText);
                // The watchers receive the fraction rather than the label, for example "40%"
                // becomes 0.4.
                amtWatcher1.setSeekBarText(getDownPaymentPercent(seekBarText));
                amtWatcher2.setSeekBarText(getDownPaymentPercent(seekBarText));
                amtWatcher3.setSeekBarText(getDownPaymentPercent(seekBarText));
                //计算首付额
                String amt = tvFgmCalculateAmt.getText().toString().trim();
                if (!TextUtils.isEmpty(amt)) {
                    // Worked example: a total of 200000 at "30%" gives 200000 / 10000 = 20, then
                    // 20 × 0.3 = 6, so the view shows 6.00. The view shows the down payment scaled
                    // by one ten-thousandth.
                    BigDecimal firstBigDecimal = new BigDecimal(amt);
                    BigDecimal bigDecimal = new BigDecimal(10000);
                    BigDecimal downPaymentBigDecimal = new BigDecimal(String.valueOf(getDownPaymentPercent(seekBarText)));//首付比例
                    double firstAmt = firstBigDecimal.divide(bigDecimal, 10, RoundingMode.HALF_UP)
                            .multiply(downPaymentBigDecimal).doubleValue();
                    tvFgmCalculateFirstAmt.setText(String2PointTwo.double2StringTwo(firstAmt));
                } else {
                    tvFgmCalculateFirstAmt.setText("0.00");
                }
            }
        });
        // A snapshot of the three fields at setup, with empty ones replaced by "0.00".
        amt1 = etFgmCalculateAmt1.getText().toString().trim();
        amt2 = etFgmCalculateAmt2.getText().toString().trim();
        amt3 = etFgmCalculateAmt3.getText().toString().trim();
        if (TextUtils.isEmpty(amt1)) {
            amt1 = "0.00";
        }
        if (TextUtils.isEmpty(amt2)) {
            amt2 = "0.00";
        }
        if (TextUtils.isEmpty(amt3)) {
            amt3 = "0.00";
        }
        // Each watcher gets the other two amount fields plus the total and down-payment views. The
        // percent starts from seekBarText as it is at setup and follows the slider when it stops.
        amtWatcher1 = new CalculatorAmtTextWatcher(etFgmCalculateAmt2, etFgmCalculateAmt3,
                tvFgmCalculateAmt, tvFgmCalculateFirstAmt, getDownPaymentPercent(seekBarText));
        etFgmCalculateAmt1.addTextChangedListener(amtWatcher1);
        amtWatcher2 = new CalculatorAmtTextWatcher(etFgmCalculateAmt1, etFgmCalculateAmt3,
                tvFgmCalculateAmt, tvFgmCalculateFirstAmt, getDownPaymentPercent(seekBarText));
        etFgmCalculateAmt2.addTextChangedListener(amtWatcher2);
        amtWatcher3 = new CalculatorAmtTextWatcher(etFgmCalculateAmt1, etFgmCalculateAmt2,
                tvFgmCalculateAmt, tvFgmCalculateFirstAmt, getDownPaymentPercent(seekBarText));
        etFgmCalculateAmt3.addTextChangedListener(amtWatcher3);
    }

    /**
     * Builds and shows a bottom sheet from the entity's five strings. Amounts are formatted to two
     * decimals, an empty amount shows 0.00 and an empty term count shows 0. The dialog is returned
     * already showing.
     */
    public BottomSheetDialog getProductQualityDialog(Context context, CalculatorPopEntity entity) {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_bottom_pop, null);
        final TextView tv1 = (TextView) inflate.findViewById(R.id.tv1);
        final TextView tv2 = (TextView) inflate.findViewById(R.id.tv2);
        final TextView tv3 = (TextView) inflate.findViewById(R.id.tv3);
        final TextView tv4 = (TextView) inflate.findViewById(R.id.tv4);
        final TextView tv5 = (TextView) inflate.findViewById(R.id.tv5);
        if (TextUtils.isEmpty(entity.getTotalAmt())) {
            tv1.setText("0.00");
        } else {
            tv1.setText(String2PointTwo.string2StringTwo(entity.getTotalAmt()));
        }
        if (TextUtils.isEmpty(entity.getFirstAmt())) {
            tv2.setText("0.00");
        } else {
            tv2.setText(String2PointTwo.string2StringTwo(entity.getFirstAmt()));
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
        RelativeLayout rl = (RelativeLayout) inflate.findViewById(R.id.rl);
        // Tapping the row closes the sheet and opens the detail screen. The screen receives this
        // fragment's invest, yearRate and totalmonth fields from the last calculation, not values
        // from the entity argument, plus the "whitch" extra set to "debx".
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomSheetDialog.isShowing()) {
                    mBottomSheetDialog.dismiss();
                }
                Intent intent = new Intent(getActivity(), CalculatorDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putDouble("invest", invest);
                bundle.putDouble("yearRate", yearRate);
                bundle.putInt("totalmonth", totalmonth);
                bundle.putString("whitch", "debx");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        mBottomSheetDialog.setContentView(inflate);
        mBottomSheetDialog.show();
        return mBottomSheetDialog;
    }

    //首付比例
    private double getDownPaymentPercent(String s) {
        // The 0.2 default covers null, empty and any label other than the eight tick texts. For
        // example, "70%" gives 0.7 and "15%" gives 0.2.
        double downPaymentPercent = 0.2;
        if (!TextUtils.isEmpty(s)) {
            if (s.equals("20%")) {
                downPaymentPercent = 0.2;
            } else if (s.equals("30%")) {
                downPaymentPercent = 0.3;
            } else if (s.equals("40%")) {
                downPaymentPercent = 0.4;
            } else if (s.equals("50%")) {
                downPaymentPercent = 0.5;
            } else if (s.equals("60%")) {
                downPaymentPercent = 0.6;
            } else if (s.equals("70%")) {
                downPaymentPercent = 0.7;
            } else if (s.equals("80%")) {
                downPaymentPercent = 0.8;
            } else if (s.equals("90%")) {
                downPaymentPercent = 0.9;
            }
        }
        return downPaymentPercent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the click listeners attached by the binding.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @OnClick({R.id.ll_fgm_calculate_car, R.id.ll_fgm_calculate_car_times, R.id.btn_fgm_calculate_car})
    public void onViewClicked(View view) {
        // Before either picker opens, the soft keyboard is hidden if it is showing, so it does not
        // cover the wheel.
        switch (view.getId()) {
            case R.id.ll_fgm_calculate_car:
                if (SoftKeyboardUtils.isSoftShowing(getActivity())) {
                    SoftKeyboardUtils.showORhideSoftKeyboard(getActivity());
                }
                // The list is empty until the fetch succeeds, or if it returned no products.
                if (productList != null && productList.size() == 0) {
                    ToastUtil.showShortToast(getActivity(), "无可选产品");
                } else {
                    //选择产品
                    showOptionsPicker(productList, tvFgmCalculateCarPro, 0);
                }
                break;
            case R.id.ll_fgm_calculate_car_times:
                if (SoftKeyboardUtils.isSoftShowing(getActivity())) {
                    SoftKeyboardUtils.showORhideSoftKeyboard(getActivity());
                }
                // timesList stays empty until a product is picked, so the term row requires a
                // product first.
                if (timesList != null && timesList.size() == 0) {
                    ToastUtil.showShortToast(getActivity(), "请先选择金融产品");
                } else {
                    //选择产品期数
                    showOptionsPicker(timesList, tvFgmCalculateCarTimes, 1);
                }
                break;
            case R.id.btn_fgm_calculate_car:
                // A successful check also fills entity, so the sheet shows the numbers that were
                // just validated.
                boolean isCalculate = checkIsCalculate();
                if (isCalculate) {
                    //显示弹出框
                    getProductQualityDialog(getActivity(), entity);
                }
                break;
        }
    }

    /**
     * Runs the equal-installment formulas on invest, yearRate and totalmonth and stores the
     * results in entity as strings. The term count shown is the number of entries in the per-month
     * principal map, not totalmonth itself.
     */
    private void getShowData() {
        LogUtils.i("calc", "invest = " + invest + "yearRate = " + yearRate + "totalmonth = " + totalmonth);
        //总利息
        double interestCount = AverageCapitalPlusInterestUtils.getInterestCount(invest, yearRate, totalmonth);
        //上面的总利息刨去每月本金，就是每月利息
        AverageCapitalPlusInterestUtils.getPerMonthInterest(invest, yearRate, totalmonth);
        //每月本金
        Map<Integer, BigDecimal> perPrincipal = AverageCapitalPlusInterestUtils.getPerMonthPrincipal(invest, yearRate, totalmonth);
        //每月本息
        double perMonthInterestPrin = AverageCapitalPlusInterestUtils.getPerMonthPrincipalInterest(invest, yearRate, totalmonth);
        //本息
        double principalInterestCount = AverageCapitalPlusInterestUtils.getPrincipalInterestCount(invest, yearRate, totalmonth);
        int monthNum = perPrincipal.size();
        entity.setTotalAmt(String.valueOf(principalInterestCount));
        // Relies on checkIsCalculate having set firstAmt just before. This value is rounded to two
        // decimals here; the other values are stored unrounded and formatted by the dialog.
        entity.setFirstAmt(String2PointTwo.double2StringTwo(Double.parseDouble(firstAmt)));
        entity.setTimes(String.valueOf(monthNum));
        entity.setInterest(String.valueOf(interestCount));
        entity.setPerMonth(String.valueOf(perMonthInterestPrin));


    }

    /**
     * Checks product, then total, then term, shows a toast for the first problem and returns
     * false. On success it derives the down payment, principal and months, then fills entity
     * through getShowData.
     */
    private boolean checkIsCalculate() {
        product = tvFgmCalculateCarPro.getText().toString().trim();
        amt = tvFgmCalculateAmt.getText().toString().trim();
        times = tvFgmCalculateCarTimes.getText().toString().trim();
        double downPaymentPercent = getDownPaymentPercent(seekBarText);
        // A product view still showing the calculator3 string counts as no product chosen.
        if (TextUtils.isEmpty(product) || product.equals(getResources().getString(R.string.calculator3))) {
            ToastUtil.showShortToast(getActivity(), "请先选择金融产品");
            return false;
        } else if (TextUtils.isEmpty(amt) || (Double.parseDouble(amt) <= 0)) {
            ToastUtil.showShortToast(getActivity(), "投资总额需大于零");
            return false;
        } else if (TextUtils.isEmpty(times) || Integer.parseInt(times) == 0) {
            ToastUtil.showShortToast(getActivity(), "融资期限需大于零");
            return false;
        } else {
            //首付款
            BigDecimal firstBigDecimal = new BigDecimal(amt);
            BigDecimal downPaymentBigDecimal = new BigDecimal(String.valueOf(downPaymentPercent));//首付比例
            double firstAmt = firstBigDecimal.multiply(downPaymentBigDecimal).doubleValue();
            this.firstAmt = String.valueOf(firstAmt);
            //本金
            invest = Double.parseDouble(amt) - firstAmt;
            //期限
            totalmonth = Integer.parseInt(times);
            getShowData();
            return true;
        }
    }

    /**
     * Opens a wheel picker over list and writes the chosen entry into tv. A whitch of 0 means a
     * product was chosen: the term is reset, yearRate is set and timesList is reloaded. Any other
     * whitch only sets the text.
     */
    private void showOptionsPicker(final ArrayList<String> list, final TextView tv, final int whitch) {
        optionsPicker = new OptionsPickerView(getContext());
        optionsPicker.setPicker(list);
        optionsPicker.setCyclic(false);
        optionsPicker.setCancelable(true);
        optionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String bapzmc = list.get(options1);
                tv.setText(bapzmc);
                if (whitch == 0) {
                    //产品
                    tvFgmCalculateCarTimes.setText("0");
                    //产品利率数据
                    Set<Map.Entry<String, String>> entries = productListlv.entrySet();
                    // The chosen name comes from productList, whose names are the map keys, so the
                    // scan finds that product's rate.
                    for (Map.Entry<String, String> item : entries) {
                        String key1 = item.getKey();
                        if (bapzmc.equals(key1)) {
                            bakhlv = item.getValue();
                        }
                    }
                    LogUtils.e("calc", "bakhlv = " + bakhlv);
                    if (!TextUtils.isEmpty(bakhlv)) {
                        BigDecimal bigDecimal = new BigDecimal(bakhlv);
                        BigDecimal bigDecimal2 = new BigDecimal(100);
                        // The rate is given in percent, for example "5.85" becomes 0.0585, rounded
                        // half up to four decimals.
                        yearRate = bigDecimal.divide(bigDecimal2, 4, BigDecimal.ROUND_HALF_UP).doubleValue();//四舍五入，保留4位小数
                        LogUtils.e("calc", "yearRate = " + yearRate);
                    } else {
                        yearRate = 0;
                    }
                    //产品期数数据
                    Set<Map.Entry<String, String>> entries1 = productListqx.entrySet();
                    for (Map.Entry<String, String> item : entries1) {
                        String key = item.getKey();
                        if (bapzmc.equals(key)) {
                            badkqx = item.getValue();
                            // Cleared only when the name matches, so the previous product's terms
                            // are replaced rather than appended to.
                            if (timesList != null && timesList.size() > 0) {
                                timesList.clear();
                            }
                            if (badkqx != null) {
                                // Each comma-separated part is trimmed, for example "12, 24,36"
                                // gives "12", "24" and "36". A null term string leaves timesList
                                // empty, so the term picker then refuses to open.
                                String[] split = badkqx.split(",");
                                for (String s : split) {
                                    timesList.add(s.trim());
                                }
                            }
                        }
                    }
                    LogUtils.e("calc", "yearRate = " + yearRate + "badkqx = " + badkqx);
                }
            }
        });
        optionsPicker.show();
    }

}
