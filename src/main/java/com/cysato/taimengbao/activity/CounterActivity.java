/*
 * Drives a loan calculator screen. requestCounterInfo loads car models, each with its finance
 * products, and sortCar splits them into new and used lists off the UI thread. defaultUi then
 * fills the car type, model, parent group, sub-product and period pickers on the UI thread. Until
 * defaultUi has set finace, clicks other than back are ignored and the calculate button state is
 * left alone. Price fields are reformatted with thousands separators as the user types. On
 * calculate, checkPayDown checks the down payment against the product's minimum, then the inputs
 * are posted and the server result, merged with the on-screen choices, opens the result screen.
 */
package com.cysato.taimengbao.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.FinacingAdapter;
import com.cysato.taimengbao.adapter.FinanceWheelAdapter;
import com.cysato.taimengbao.entity.CounterInputEntity;
import com.cysato.taimengbao.entity.CounterResultDataEntity;
import com.cysato.taimengbao.entity.FinanceProductsDataEntity;
import com.cysato.taimengbao.entity.FinanceProductsEntity;
import com.cysato.taimengbao.ui.CenterWheelDialog;
import com.cysato.taimengbao.ui.ReheightGridView;
import com.cysato.taimengbao.ui.tag.StringWheelAdapter;
import com.cysato.taimengbao.ui.wheelview.adapter.BaseWheelAdapter;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastMsgUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 计算器页面
 */
@EActivity(R.layout.activity_counter)
public class CounterActivity extends BaseActivity {
    //选择车型
    @ViewById(R.id.tv_carType)
    TextView tv_carType;
    //显示车型
    @ViewById(R.id.tv_carModel)
    TextView tv_carModel;
    //显示融资方式
    @ViewById(R.id.tv_financing)
    TextView tv_financing;
    /**
     * Shows the selected parent group, chosen from fatherFinanceList; picking one may reveal
     * rl_financing with its sub-products.
     */
    @ViewById(R.id.tv_financingParent)
    TextView tv_financingParent;
    //显示融资多少期
    @ViewById(R.id.tv_financing_time)
    TextView tv_financing_time;
    //汽车价格
    @ViewById(R.id.et_carprices)
    EditText et_carprices;
    //GPS价格
    @ViewById(R.id.et_gpsprices)
    EditText et_gpsprices;
    //首付价格
    @ViewById(R.id.et_carPayDown)
    EditText et_carPayDown;
    //计算按钮
    @ViewById(R.id.btn_counter)
    Button btn_counter;
    //选择是否分期
    @ViewById(R.id.cb_instalment)
    CheckBox cb_instalment;
    //分期
    @ViewById(R.id.rl_financing)
    RelativeLayout rl_financing;
    //融资金额额外费用
    @ViewById(R.id.et_safe)
    EditText et_safe;
    @ViewById(R.id.counter_ImageView_history)
    ImageView counter_ImageView_history;
    @ViewById(R.id.counter_ImageView_back)
    ImageView counter_ImageView_back;
    /**
     * Row shown only when the product name contains 明白融, to display its deposit rate in tv_bond.
     */
    @ViewById(R.id.ll_understand)
    LinearLayout ll_understand;
    @ViewById(R.id.tv_bond)
    TextView tv_bond;
    /**
     * Label switches between 首付金额 and 首付比例, and tv_unit between 元 and %, depending on whether the
     * product name contains 包牌融.
     */
    @ViewById(R.id.tv_carPayDownTip)
    TextView tv_carPayDownTip;
    @ViewById(R.id.tv_unit)
    TextView tv_unit;
    @ViewById(R.id.counter_ImageView_fast)
    ImageView counter_ImageView_fast;
    @ViewById(R.id.ll_counter)
    LinearLayout ll_counter;
    /**
     * Divider shown and hidden together with rl_financing.
     */
    @ViewById
    View v_line;
    /**
     * Models whose used flag is "0"; built by sortCar and never null once finace is set.
     */
    ArrayList<FinanceProductsDataEntity> newCar;
    /**
     * Models whose used flag is anything other than "0", including a missing flag.
     */
    ArrayList<FinanceProductsDataEntity> oldCar;
    /**
     * Entries of the parent picker: every product outside the two name groups, plus at most one
     * name-only placeholder per group, rebuilt by sortFatherFinance.
     */
    ArrayList<FinanceProductsEntity> fatherFinanceList;
    /**
     * Products whose names contain the selected placeholder's group name; empty when a plain
     * product is the parent.
     */
    ArrayList<FinanceProductsEntity> childFinanceList;
    /**
     * Models of the current car type; cleared and refilled when the type changes, and its first
     * entry becomes carModel.
     */
    ArrayList<FinanceProductsDataEntity> carModelList;
    FinanceProductsDataEntity carModel;
    /**
     * Product sent to the server and used for the down payment rules. A placeholder never stays
     * here, because picking one yields at least one child, which replaces it.
     */
    FinanceProductsEntity finace;
    boolean isNewCar = true;

    /**
     * initView must run first: it creates the lists that sortCar and defaultUi fill after the
     * request returns.
     */
    @AfterViews
    void init() {
        initView();
        requestCounterInfo();
    }

    private void initView() {
        this.fatherFinanceList = new ArrayList<>();
        this.childFinanceList = new ArrayList<>();
        this.carModelList = new ArrayList<>();
        // One watcher class serves all four amount fields; each instance formats its own field and
        // then rechecks the calculate button.
        this.et_safe.addTextChangedListener(new TextWatcherListener(et_safe));
        this.et_carprices.addTextChangedListener(new TextWatcherListener(et_carprices));
        this.et_gpsprices.addTextChangedListener(new TextWatcherListener(et_gpsprices));
        this.et_carPayDown.addTextChangedListener(new TextWatcherListener(et_carPayDown));
    }

    @Click({R.id.counter_ImageView_history, R.id.counter_ImageView_fast, R.id.counter_ImageView_back, R.id.btn_counter, R.id.tv_carType, R.id.tv_carModel, R.id.tv_financing, R.id.tv_financingParent, R.id.tv_financing_time,R.id.btn_counter})
    void onClick(View view) {
        // Until defaultUi has set finace, every click except back is ignored, so the
        // handlers below can rely on carModel and finace being set.
        if (finace == null && view.getId() != R.id.counter_ImageView_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.counter_ImageView_history://进入历史记录的页面
                Intent intent=new Intent(this, CalculatorHistoryRecordActivity_.class);
                startActivity(intent);
                break;

            case R.id.btn_counter:
                //点击事件
                checkPayDown(this.et_carPayDown.getText().toString().trim());
                break;

            case R.id.tv_carType://设置新车与二手车选择
                showCarTypeDialog(this.tv_carType, getResources().getStringArray(R.array.CarType));
                break;
            case R.id.tv_carModel:
                //点击汽车model对话框
                showCarModelDialog(this.tv_carModel, this.carModelList);
                break;

            case R.id.tv_financing://融资方式的选择
                popFinace(this.childFinanceList, this.tv_financing, false);
                break;

            case R.id.tv_financingParent://父融资的选择
                popFinace(fatherFinanceList, tv_financingParent, true);
                break;
            case R.id.tv_financing_time://点击显示几期
                // Both period bounds come from the product as strings and must parse as integers,
                // or parseInt throws.
                showFinanceTimeDialog(Integer.parseInt(finace.getMinPeriod()),Integer.parseInt(finace.getMaxPeriod()));
                break;
            case R.id.counter_ImageView_fast:
               Intent mIntent =new Intent(CounterActivity.this, CounterCalculationActivity_.class);
                startActivity(mIntent);
                break;
            case R.id.counter_ImageView_back:
                finish();
                break;
        }
    }
    /**
     * 判断输入的首付比例是否符合规定范围内
     *
     * @param payDownText
     */
    private void checkPayDown(String payDownText) {
        // Commas are stripped and the text is truncated to an int; empty or unparsable text counts
        // as 0. For a non-包牌融 product with downPay "0.3", the minimum is 30, so "25" and "120" are
        // rejected and "40" passes. For a 包牌融 product with downPay "20000", the value is an amount
        // with no upper limit, so "30,000" passes.
        String downPay;
        if (payDownText.contains(",")) {
            downPay = payDownText.replaceAll(",", "");
        } else {
            downPay = payDownText;
        }
        int downPayInt;
        try {
            float downPayFloat = Float.parseFloat(downPay);
            downPayInt = (int) downPayFloat;
        } catch (Exception e) {
            e.fillInStackTrace();
            downPayInt = 0;
        }

        int minDownPay;
        if (finace.getName().contains("包牌融")) {
            minDownPay = Integer.parseInt(finace.getDownPay());
        } else {
            // Ratio products store the minimum as a fraction, scaled here to whole percent; the
            // 包牌融 value must be an integer string.
            minDownPay = (int) (Float.parseFloat(finace.getDownPay()) * 100);
        }

        if (!(minDownPay <= downPayInt
                && (finace.getName().contains("包牌融") || downPayInt <= 100))) {

            Toast.makeText(this, "输入首付比例不在规定范围之内", Toast.LENGTH_SHORT).show();
            // Clearing the field re-runs the watcher, which greys the button if the product needs
            // a down payment.
            et_carPayDown.setText("");
        } else {
            requestCalculators(getPostParams());
        }
    }

    /**
     * 显示新车与二手车选取的dialog
     */
    private void showCarTypeDialog(final TextView tview, String[] strings) {
        // Options come from the CarType string array; the wheel matches the new-car case by the
        // literal 新车.
        final CenterWheelDialog bottomWheelDialog = new CenterWheelDialog(this,true);
        ArrayList<String> data = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            data.add(strings[i]);
        }
        bottomWheelDialog.setWheelData(data);
        bottomWheelDialog.setWheelSize(3);
        bottomWheelDialog.setWheelAdaper(new StringWheelAdapter(this));
        bottomWheelDialog.setOnConfirmListener(new CenterWheelDialog.OnConfirmListener<String>() {
            @Override
            public void onConfirmClick(String item) {
                // If the chosen type has no models, the dialog just closes and the previous type,
                // model and product stay selected.
                if (("新车".equals(item) ? newCar : oldCar).isEmpty()) {
                    bottomWheelDialog.dismiss();
                    return;
                }
                tview.setText(item);
                bottomWheelDialog.dismiss();
                carModelList.clear();
                if ("新车".equals(item)) {
                    isNewCar = true;
                    carModelList.addAll(newCar);

                } else {
                    isNewCar = false;
                    carModelList.addAll(oldCar);
                }
                // Switching type selects the type's first model, and defaultUi rebuilds the
                // finance pickers and resets finace and the period.
                carModel = carModelList.get(0);
                defaultUi(isNewCar, carModel);
            }
        });
        bottomWheelDialog.show();
    }

    /**
     * 显示几期
     */
    private void showFinanceTimeDialog(int min,int max) {
        final CenterWheelDialog bottomWheelDialog = new CenterWheelDialog(this,true);
        ArrayList<String> data = new ArrayList<>();
        // Periods step by 12 months from min. For min 12 and max 36, index is 2, giving 12月, 24月
        // and 36月. For max 30, index is 1, so only 12月 and 24月 appear.
        int index=((max-min)/12);
        for (int i = 0; i <(index+1); i++) {
            StringBuffer sb=new StringBuffer();
            sb.append(i*12+min).append("月");
            data.add(sb.toString());
        }
        bottomWheelDialog.setWheelData(data);
        bottomWheelDialog.setWheelSize(3);
        bottomWheelDialog.setWheelAdaper(new StringWheelAdapter(this));
        bottomWheelDialog.setOnConfirmListener(new CenterWheelDialog.OnConfirmListener<String>() {
            @Override
            public void onConfirmClick(String item) {
                tv_financing_time.setText(item);
                // A new period clears the down payment, so the button and the check run again on
                // fresh input.
                et_carPayDown.setText("");
                bottomWheelDialog.dismiss();
            }
        });
        bottomWheelDialog.show();
    }

    /**
     * 显示车型的对话框
     */
    private void showCarModelDialog(final TextView textView, final ArrayList<FinanceProductsDataEntity> carList) {
        final CenterWheelDialog bottomWheelDialog = new CenterWheelDialog(this,true);
        bottomWheelDialog.setWheelData(carList);
        bottomWheelDialog.setWheelSize(3);
        bottomWheelDialog.setWheelAdaper(new BaseWheelAdapter<FinanceProductsDataEntity>() {
            @Override
            protected View bindView(int position, View convertView, ViewGroup parent) {
                // Each row shows the name of the model at that position in carList.
                View wheelView = LayoutInflater.from(CounterActivity.this).inflate(R.layout.item_wheelview, null);
                TextView tvItemName = (TextView) wheelView.findViewById(R.id.tvName);
                tvItemName.setText(carList.get(position).getName());
                return wheelView;
            }
        });
        bottomWheelDialog.setOnConfirmListener(new CenterWheelDialog.OnConfirmListener<FinanceProductsDataEntity>() {
            @Override
            public void onConfirmClick(FinanceProductsDataEntity item) {
                textView.setText(item.getName());
                bottomWheelDialog.dismiss();
                carModel = item;
                // Changing the model keeps the current car type and resets the finance pickers to
                // this model's first entries.
                defaultUi(isNewCar, carModel);
            }
        });
        bottomWheelDialog.show();
    }

    /**
     * 显示分期
     */
    private void popFinace(ArrayList<FinanceProductsEntity> financeList, final TextView tv, final boolean isFather) {
        // Serves both pickers: isFather marks the parent picker, whose choice also rebuilds
        // childFinanceList from the current model's products.
        final CenterWheelDialog bottomWheelDialog = new CenterWheelDialog(this,true);
        bottomWheelDialog.setWheelData(financeList);
        bottomWheelDialog.setWheelSize(3);
        bottomWheelDialog.setWheelAdaper(new FinanceWheelAdapter(this));
        bottomWheelDialog.setOnConfirmListener(new CenterWheelDialog.OnConfirmListener<FinanceProductsEntity>() {
            @Override
            public void onConfirmClick(FinanceProductsEntity item) {
                tv.setText(item.getName());
                // Set to the tapped item first; for a parent with sub-products it is replaced by
                // the first child, so the sub-product label and finace match.
                finace = item;

                if (isFather) {
                    sortChildFinance(carModel.getFinanceProducts(), item);
                    if (childFinanceList.size() > 0) {
                        rl_financing.setVisibility(View.VISIBLE);
                        v_line.setVisibility(View.VISIBLE);
                        tv_financing.setText(childFinanceList.get(0).getName());
                        finace = childFinanceList.get(0);
                    } else {
                        rl_financing.setVisibility(View.GONE);
                        v_line.setVisibility(View.GONE);
                    }
                }
                // Refreshes the deposit row, the down payment label, hint and unit, and resets the
                // period to the product's minimum.
                showTimeDepositRate(finace);
                bottomWheelDialog.dismiss();
            }
        });
        bottomWheelDialog.show();
    }

    /**
     * 显示融资方式的dialog
     *
     * @param financeList
     */
    private void popFinacing(final ArrayList<FinanceProductsEntity> financeList, final TextView tv, final boolean isFather) {

        darkenBackground(0.2f);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popwin_finacing, null);
        ReheightGridView gridView = (ReheightGridView) view.findViewById(R.id.popwin_gridView);
        final FinacingAdapter adapter = new FinacingAdapter(this, financeList, tv.getText().toString().trim());
        gridView.setAdapter(adapter);

        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        //设置PopupWindow的需浮现动画
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);

        adapter.setOnItemClickItemProduct(new OnItemClickItemProduct() {
            @Override
            public void onItemClickLister(int i) {
                tv.setText(financeList.get(i).getName());
                finace = financeList.get(i);

                if (isFather) {
                    sortChildFinance(carModel.getFinanceProducts(), financeList.get(i));
                    if (childFinanceList.size() > 0) {
                        rl_financing.setVisibility(View.VISIBLE);
                        v_line.setVisibility(View.VISIBLE);
                        tv_financing.setText(childFinanceList.get(0).getName());
                        finace = childFinanceList.get(0);
                    } else {
                        rl_financing.setVisibility(View.GONE);
                        v_line.setVisibility(View.GONE);
                    }
                }
                showTimeDepositRate(finace);
                darkenBackground(1f);
                popupWindow.dismiss();

            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });

        adapter.notifyDataSetChanged();
        popupWindow.showAtLocation(ll_counter, Gravity.CENTER, 0, 0);

    }

    /**
     * 设置添加screen的背景透明度
     *
     * @param bgAlpha
     */
    private void darkenBackground(Float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        getWindow().setAttributes(lp);
    }

    /**
     * Shared by the four amount fields: onTextChanged inserts grouping commas, and
     * afterTextChanged enables the calculate button only when the required fields are filled.
     */
    class TextWatcherListener implements TextWatcher {
        private EditText editText;

        public TextWatcherListener(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            // Read from the field itself for comparison with the formatted result; charSequence
            // holds the same new text.
            String afterPriceStr = editText.getText().toString();
            // Text with a decimal point is left as typed, since the pattern below has no fraction
            // digits and would drop the fraction.
            if (charSequence.toString().contains(".")) {
                return;
            }

            if (charSequence.toString().equals("")) {
                return;
            }

            try {
                double afterPriceInt;
                if (charSequence.toString().contains(",")) {
                    afterPriceInt = Double.parseDouble(charSequence.toString().replaceAll(",", ""));
                } else {
                    afterPriceInt = Double.parseDouble(charSequence.toString());
                }
                // For example, "1234567" becomes "1,234,567". setText fires this watcher again,
                // but the text then equals values, so the equality check stops the recursion.
                DecimalFormat decimalFormat = new DecimalFormat("###,###,###,###");
                String values = decimalFormat.format(afterPriceInt);
                if (!afterPriceStr.equals(values)) {
                    editText.setText(values);
                    // Puts the cursor at the end, since replacing the text moves it.
                    editText.setSelection(values.length());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String carPrice = et_carprices.getText().toString().trim();
            String gpsPrice = et_gpsprices.getText().toString().trim();
            String firstPay = et_carPayDown.getText().toString().trim();
            // finace is set by defaultUi once the product list has loaded; until then the button
            // state is left as it is.
            if (finace == null) {
                return;
            }
            // Minimum down payment of the current product; "0" means the down payment field may
            // stay empty.
            double downPay = Double.parseDouble(finace.getDownPay());

            // With downPay "0", only the car price is needed. Otherwise both the car price and the
            // down payment must be non-empty for the button to become clickable.
            if ("".equals(carPrice) || (downPay != 0.0 && "".equals(firstPay))) {
                btn_counter.setBackgroundResource(R.color.colorGray);
                btn_counter.setClickable(false);
            } else {
                btn_counter.setBackgroundResource(R.color.colorTheme);
                btn_counter.setClickable(true);
            }
        }
    }

    /**
     * 设置选择分期的点击事件监听
     */
    public interface OnItemClickItemProduct {
        void onItemClickLister(int positaion);
    }

    /**
     * Builds the request body from the screen. Commas are stripped from every amount, empty GPS
     * and other prices become "0", and the period label loses its 月 suffix, so "24月" becomes "24".
     */
    private CounterInputEntity getPostParams() {
        CounterInputEntity counterInputEntity = new CounterInputEntity();
        counterInputEntity.setCarTypeId(carModel.getId());
        counterInputEntity.setFinanceProductId(finace.getId());
        String financePeriod = tv_financing_time.getText().toString().trim().replace("月","");
        counterInputEntity.setFinancePeriod(financePeriod);
        String carPrice = et_carprices.getText().toString().trim();
        String gpsPrice = et_gpsprices.getText().toString().trim();
        String safePrice = et_safe.getText().toString().trim();
        String firstPay = et_carPayDown.getText().toString();
        if (carPrice.contains(",")) {
            counterInputEntity.setSellingPrice(carPrice.replaceAll(",", ""));
        } else {
            counterInputEntity.setSellingPrice(carPrice);
        }
        if ("".equals(gpsPrice)) {
            counterInputEntity.setGpsPrice("0");
        } else {
            if (gpsPrice.contains(",")) {
                counterInputEntity.setGpsPrice(gpsPrice.replaceAll(",", ""));
            } else {
                counterInputEntity.setGpsPrice(gpsPrice);
            }

        }

        if ("".equals(safePrice)) {
            counterInputEntity.setOtherPrice("0");
        } else {
            if (safePrice.contains(",")) {
                counterInputEntity.setOtherPrice(safePrice.replaceAll(",", ""));
            } else {
                counterInputEntity.setOtherPrice(safePrice);
            }

        }

        try {
            float firstPayF;
            if ("".equals(firstPay)) {
                firstPayF = 0;
            } else {
                if (firstPay.contains(",")) {
                    firstPayF = Float.valueOf(firstPay.replaceAll(",", ""));
                } else {
                    firstPayF = Float.valueOf(firstPay);
                }
            }
            // Values above 100 are sent as an amount, and others as a fraction of 100. "30"
            // becomes 30/100.0 and is sent as "0.3"; "30,000" is sent as "30000.0".
            if (firstPayF > 100) {
                counterInputEntity.setDownPay(String.valueOf(firstPayF));
            } else {
                counterInputEntity.setDownPay(String.valueOf(firstPayF / 100.0));
            }
        } catch (Exception e) {
            // Input that cannot be parsed counts as 0, as in checkPayDown.
            counterInputEntity.setDownPay("0.0");
        }
        // Pay mode is "1" when the instalment box is ticked and "0" otherwise.
        if (cb_instalment.isChecked()){
            counterInputEntity.setPayMode("1");
        }else {
            counterInputEntity.setPayMode("0");
        }
        return counterInputEntity;
    }

    /**
     * Adds the on-screen choices to the server result for display. Unlike getPostParams, prices
     * keep their commas, such as "123,456", and empty GPS, extra cost or down payment fields show
     * "0".
     */
    private CounterResultDataEntity getResult(CounterResultDataEntity entity) {
        if (isNewCar) {
            entity.setCarType(getString(R.string.counter_car_type_new));
        } else {
            entity.setCarType(getString(R.string.counter_car_type_old));
        }
        entity.setCarModel(carModel.getName());
        entity.setFinanceName(finace.getName());
        entity.setCarPrices(et_carprices.getText().toString().trim());
        String gpsPrice = et_gpsprices.getText().toString().trim();
        if (TextUtils.isEmpty(gpsPrice)) {
            entity.setGpsPrices("0");
        } else {
            entity.setGpsPrices(gpsPrice);
        }

        String carSafe = et_safe.getText().toString().trim();
        if ("".equals(carSafe)) {
            entity.setCarSafe("0");
        } else {
            entity.setCarSafe(carSafe);
        }
        String financingTime = tv_financing_time.getText().toString().trim().replace("月","");
        entity.setFinanceTime(financingTime);

        String downPayPercent = et_carPayDown.getText().toString();
        if ("".equals(downPayPercent)) {
            entity.setDownPayPercent("0");
        } else {
            entity.setDownPayPercent(downPayPercent);
        }
        return entity;
    }

    /**
     * Runs on a background thread; defaultUi is posted back to the UI thread. A null or empty list
     * returns early, leaving finace null, so the screen ignores every click except back.
     */
    @Background
    void sortCar(ArrayList<FinanceProductsDataEntity> carList) {
        if (carList == null || carList.size() == 0) {
            return;
        }

        newCar = new ArrayList<>();
        oldCar = new ArrayList<>();
        for (FinanceProductsDataEntity car : carList) {
            if ("0".equals(car.getUsed())) {
                newCar.add(car);
            } else {
                oldCar.add(car);
            }
        }
        // Starts on the new car list with its first model selected, or on the used car list when
        // there are no new cars; defaultUi sets the type label to match.
        isNewCar = newCar.size() > 0;
        carModelList.addAll(isNewCar ? newCar : oldCar);
        carModel = carModelList.get(0);
        defaultUi(isNewCar, carModel);
    }

    @UiThread
    void defaultUi(boolean isNew, FinanceProductsDataEntity car) {
        if (isNew) {
            tv_carType.setText("新车");
        } else {
            tv_carType.setText("二手车");
        }
        tv_carModel.setText(car.getName());
        sortFatherFinance(car.getFinanceProducts());
        tv_financingParent.setText(fatherFinanceList.get(0).getName());
        sortChildFinance(car.getFinanceProducts(), fatherFinanceList.get(0));
        // Starts as the first parent; if that is a group placeholder, the first child replaces it
        // below.
        finace = fatherFinanceList.get(0);
        if (childFinanceList.size() > 0) {
            rl_financing.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.VISIBLE);
            tv_financing.setText(childFinanceList.get(0).getName());
            finace = childFinanceList.get(0);
        } else {
            rl_financing.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
        }

        showTimeDepositRate(finace);
    }

    /**
     * The parameter shadows the field, so this shows whatever product it is given. A deposit rate
     * of "0.05" displays as 5.0, and a ratio downPay of "0.3" gives the hint "30.0起". A 包牌融
     * product shows its raw amount as the hint.
     */
    private void showTimeDepositRate(FinanceProductsEntity finace) {
        if (finace.getName().contains("明白融")) {
            ll_understand.setVisibility(View.VISIBLE);
            double depositRate = Double.parseDouble(finace.getDepositRate()) * 100;
            tv_bond.setText(String.valueOf(depositRate));
        } else {
            ll_understand.setVisibility(View.GONE);
        }

        if (finace.getName().contains("包牌融")) {
            tv_carPayDownTip.setText("首付金额");
            et_carPayDown.setHint(finace.getDownPay() + "起");
            tv_unit.setText("元");
        } else {
            tv_carPayDownTip.setText("首付比例");
            double downPay = Double.parseDouble(finace.getDownPay()) * 100;
            et_carPayDown.setHint(downPay + "起");
            tv_unit.setText("%");
        }

        // The period label resets to the product's minimum period; getPostParams and getResult
        // read the period back from this label.
        tv_financing_time.setText(finace.getMinPeriod()+"月");
        // Clears any earlier down payment, which fires the watcher and re-evaluates the button.
        et_carPayDown.setText("");
    }

    /**
     * Products named [A, 明白融3期, 明白融6期, 包牌融X] become the parent list [A, 明白融, 包牌融]. The last two
     * are new entities with only a name set, and the child list is cleared too.
     */
    private void sortFatherFinance(ArrayList<FinanceProductsEntity> financeList) {
        fatherFinanceList.clear();
        childFinanceList.clear();
        boolean isContainMingBai = false;
        boolean isContainBaoPai = false;
        for (FinanceProductsEntity finance : financeList) {
            // Checked before 明白融, so a name containing both markers counts only toward the 包牌融
            // group.
            if (finance.getName().contains("包牌融")) {
                isContainBaoPai = true;
            } else if (finance.getName().contains("明白融")) {
                isContainMingBai = true;
            } else {
                fatherFinanceList.add(finance);
            }
        }

        if (isContainMingBai) {
            FinanceProductsEntity finance = new FinanceProductsEntity();
            finance.setName("明白融");
            fatherFinanceList.add(finance);
        }

        if (isContainBaoPai) {
            FinanceProductsEntity finance = new FinanceProductsEntity();
            finance.setName("包牌融");
            fatherFinanceList.add(finance);
        }
    }

    /**
     * Fills children only when the parent is one of the two placeholders. In the example, choosing
     * 明白融 yields [明白融3期, 明白融6期], and choosing A yields an empty list.
     */
    private void sortChildFinance(ArrayList<FinanceProductsEntity> financeList, FinanceProductsEntity finance) {
        childFinanceList.clear();
        for (FinanceProductsEntity f : financeList) {
            if (f.getName().contains(finance.getName())) {
                if (finance.getName().equals("明白融")) {
                    childFinanceList.add(f);
                } else if (finance.getName().equals("包牌融")) {
                    childFinanceList.add(f);
                }
            }
        }
    }

    /**
     * 发送获取计算器各类选项内容的请求
     */
    private void requestCounterInfo() {
        // A loading dialog covers the request and is stopped in onFinish; the parsed list goes to
        // sortCar.
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/financeProducts")
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        Gson gson = new Gson();
                        // The response is a JSON array of model entries, each carrying its finance
                        // products.
                        ArrayList<FinanceProductsDataEntity> allFinance = gson.fromJson(response, new TypeToken<List<FinanceProductsDataEntity>>() {
                        }.getType());
                        sortCar(allFinance);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        // On failure only a toast is shown; finace stays null, so the screen stays
                        // inert apart from back.
                        ToastMsgUtils.showShort(CounterActivity.this, e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        LoadingUtils.init(CounterActivity.this).stopLoadingDialog();
                    }
                });

    }

    /**
     * 发送计算器的网络请求
     */
    private void requestCalculators(CounterInputEntity calculatorsEntity) {
        // Posts the inputs as JSON. On success, the parsed result is completed by getResult and
        // passed to the result screen as the Serializable extra "counterResult".
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/calculators")
                .jsonContent(calculatorsEntity)
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        Gson gson = new Gson();
                        CounterResultDataEntity counterResult = gson.fromJson(response, new TypeToken<CounterResultDataEntity>() {
                        }.getType());
                        Intent intent = new Intent(CounterActivity.this, CounterResultActivity_.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("counterResult", getResult(counterResult));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        ToastMsgUtils.showShort(CounterActivity.this, e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        LoadingUtils.init(CounterActivity.this).stopLoadingDialog();
                    }
                });
    }

}
