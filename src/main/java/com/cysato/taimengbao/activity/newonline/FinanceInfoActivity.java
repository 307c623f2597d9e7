/*
 * Collects a personal lease application's financing terms, has a server calculate the amounts, and
 * saves them. Loading is a chain of three requests: getApplyParam fills param, postData fills
 * showUiParam and builds rows, ranges and defaults from it, and getFianceInfo then either restores
 * a saved record into the form or snapshots the defaulted form into oldInfo. The measure button
 * checks the inputs against showUiParam's ranges and posts getMeasureParam. Submit also needs a
 * prior calculation; it recalculates, then saves getFinanceInfo's record and opens
 * CustomerInfoActivity_. Leaving compares oldInfo with a fresh snapshot and asks first when they
 * differ.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.newonline.FinanceApplyParamEntity;
import com.cysato.taimengbao.entity.newonline.FinanceInfoEntity;
import com.cysato.taimengbao.entity.newonline.InsuranceTrialEntity;
import com.cysato.taimengbao.entity.newonline.LeaseCalculationEntity;
import com.cysato.taimengbao.entity.newonline.LeaseCalculationResultEntity;
import com.cysato.taimengbao.entity.newonline.ProductDetailEntity;
import com.cysato.taimengbao.entity.newonline.ProductInputEntity;
import com.cysato.taimengbao.ui.tag.BottomWheelDialog;
import com.cysato.taimengbao.ui.wheelview.adapter.BaseWheelAdapter;
import com.cysato.taimengbao.ui.wheelview.common.WheelData;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.DomainEquals;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 融资信息
 */
@EActivity(R.layout.activity_newonline_finance)
public class FinanceInfoActivity extends BaseActivity implements View.OnClickListener {


    @ViewById
    ImageView ivBack;
    @ViewById
    TextView tvTitle;
    /**
     * Holds the purchase-tax input and reference value; CheckChangeListener shows it only while
     * cbPurchaseTax is checked.
     */
    @ViewById
    LinearLayout llPurchaseTax;
    /**
     * Shown when SFJEQJ is empty; otherwise shown only when that range's upper bound is above 0
     * (see showUi).
     */
    @ViewById
    RelativeLayout llPaydownMoney;
    /**
     * Container for the per-year insurance rows. cbInsurance toggles the whole container, while
     * showUiInsurance picks which rows inside it are visible.
     */
    @ViewById
    LinearLayout ilInsurance;
    /**
     * The rlJiaoQiangXianN, rlShangYeN and rlCheChuanN rows, with N from 1 to 5, form one triple
     * per year of the finance term. hideInsuranceView hides all fifteen, and showUiInsurance shows
     * the first term/12 triples again, at most five.
     */
    @ViewById
    RelativeLayout rlJiaoQiangXian1;
    @ViewById
    RelativeLayout rlShangYe1;
    @ViewById
    RelativeLayout rlCheChuan1;
    @ViewById
    RelativeLayout rlJiaoQiangXian2;
    @ViewById
    RelativeLayout rlShangYe2;
    @ViewById
    RelativeLayout rlCheChuan2;
    @ViewById
    RelativeLayout rlJiaoQiangXian3;
    @ViewById
    RelativeLayout rlShangYe3;
    @ViewById
    RelativeLayout rlCheChuan3;
    @ViewById
    RelativeLayout rlJiaoQiangXian4;
    @ViewById
    RelativeLayout rlShangYe4;
    @ViewById
    RelativeLayout rlCheChuan4;
    @ViewById
    RelativeLayout rlJiaoQiangXian5;
    @ViewById
    RelativeLayout rlShangYe5;
    @ViewById
    RelativeLayout rlCheChuan5;
    /**
     * This row, together with llBond, llPayTail, llServiceCharge and llPoundage, is a ratio row.
     * showUi shows each only when its range's upper bound is above 0 and sets the matching money
     * row to the same visibility.
     */
    @ViewById
    LinearLayout llLease;
    @ViewById
    LinearLayout llBond;
    @ViewById
    LinearLayout llPayTail;
    @ViewById
    LinearLayout llServiceCharge;
    @ViewById
    LinearLayout llPoundage;
    /**
     * rlGPSBack and rlGPSMoney follow cbGPS: CheckChangeListener shows them when it is checked and
     * hides them when it is unchecked.
     */
    @ViewById
    RelativeLayout rlGPSBack;
    @ViewById
    RelativeLayout rlGPSMoney;
    /**
     * The option rows rlPurchaseTax, rlInsurance, rlGPS, rlXianFengWeiShi and rlPersonalInsurance
     * are shown only when their key appears in RZXMSZ. Afterwards showUi hides rlXianFengWeiShi
     * again and setGpsXianFeng hides rlGPS again.
     */
    @ViewById
    RelativeLayout rlPurchaseTax;
    @ViewById
    RelativeLayout rlInsurance;
    @ViewById
    RelativeLayout rlGPS;
    @ViewById
    RelativeLayout rlXianFengWeiShi;
    @ViewById
    RelativeLayout rlPersonalInsurance;
    @ViewById
    RelativeLayout rlPayTailMoney;
    @ViewById
    RelativeLayout rlServiceChargeMoney;
    @ViewById
    RelativeLayout rlPoundageMoney;
    @ViewById
    RelativeLayout rlBondMoney;
    @ViewById
    RelativeLayout rlLeaseMoney;
    @ViewById
    RelativeLayout rlXianFengWeiShiMoney;
    @ViewById
    RelativeLayout rlPersonalInsuranceMoney;
    /**
     * The visibility of this row decides whether arrayPayDown is set, and a set arrayPayDown makes
     * an empty paydown ratio block both the measure and submit buttons.
     */
    @ViewById
    RelativeLayout llPaydown;
    /**
     * Holds a label such as 36期. Several methods strip 期 and parse the rest as an int, so the text
     * must stay in that form.
     */
    @ViewById
    TextView tvFinanceTime;
    @ViewById
    TextView tvServiceChargeBack;
    @ViewById
    TextView tvXianFengWeiShi;
    @ViewById
    TextView tvPersonalInsurance;
    @ViewById
    TextView tvPersonalInsuranceMoney;
    @ViewById
    TextView tvInsurance;
    @ViewById
    TextView tvMeasureInsurance;
    /**
     * These three fields show the reference yearly amounts returned by getMeasureInsurance. They
     * are only written, never read back into a request or record.
     */
    @ViewById
    TextView tvJiaoQiangYear;
    @ViewById
    TextView tvShangYeYear;
    @ViewById
    TextView tvCheChuanSuiYear;
    @ViewById
    TextView tvReferenceTax;
    @ViewById
    TextView tvGPSBack;
    @ViewById
    TextView tvInput;
    @ViewById
    TextView tvMeasure;
    /**
     * Shows term/12 followed by 年. It is set whenever the term picker confirms or cbInsurance
     * changes.
     */
    @ViewById
    TextView tvFinanceTimeYear;
    @ViewById
    TextView tvGpsOnly;

    /**
     * Each checkbox decides whether its item goes into the calculation and the saved record with
     * its entered value or as 0. Each also has its own CheckChangeListener.
     */
    @ViewById
    CheckBox cbPurchaseTax;
    @ViewById
    CheckBox cbInsurance;
    @ViewById
    CheckBox cbGPS;
    @ViewById
    CheckBox cbXianFengWeiShi;
    @ViewById
    CheckBox cbPersonalInsurance;
    /**
     * The money fields from here down to etTotalMoney are filled from the calculation response
     * through common_yuan. getFinanceInfo removes 元 from their text to store the bare amounts.
     */
    @ViewById
    EditText etPaydownMoney;
    @ViewById
    EditText etPayTailMoney;
    @ViewById
    EditText etPoundageMoney;
    @ViewById
    EditText etServiceChargeMoney;
    @ViewById
    EditText etBondMoney;
    @ViewById
    EditText etLeaseMoney;
    @ViewById
    EditText etFinanceMoney;
    @ViewById
    EditText etTotalMoney;
    /**
     * Per-year inputs, with year N in the field whose name ends in N. getJiaoQiangXian, getShangYe
     * and getCheChuan sum them for the calculation, and the Item methods join them with commas for
     * saving.
     */
    @ViewById
    EditText etJiaoQiangXian1;
    @ViewById
    EditText etJiaoQiangXian2;
    @ViewById
    EditText etJiaoQiangXian3;
    @ViewById
    EditText etJiaoQiangXian4;
    @ViewById
    EditText etJiaoQiangXian5;
    @ViewById
    EditText etShangYe1;
    @ViewById
    EditText etShangYe2;
    @ViewById
    EditText etShangYe3;
    @ViewById
    EditText etShangYe4;
    @ViewById
    EditText etShangYe5;
    @ViewById
    EditText etCheChuan1;
    @ViewById
    EditText etCheChuan2;
    @ViewById
    EditText etCheChuan3;
    @ViewById
    EditText etCheChuan4;
    @ViewById
    EditText etCheChuan5;
    /**
     * When cbPurchaseTax is checked, this value must be present and must not exceed param's
     * reference purchase tax; both buttons check this.
     */
    @ViewById
    EditText etPurchaseTax;
    @ViewById
    EditText etGPS;
    /**
     * The ratio inputs etPaydown, etServiceCharge, etPoundage, etBond, etLease and etPayTail hold
     * plain percentages without %. setDefaultValue makes each one editable or fixed from its
     * range, and % is appended only when the value is sent or saved.
     */
    @ViewById
    EditText etPaydown;
    @ViewById
    EditText etServiceCharge;
    @ViewById
    EditText etPoundage;
    @ViewById
    EditText etBond;
    @ViewById
    EditText etLease;
    @ViewById
    EditText etPayTail;


    /**
     * Term labels such as 36期, built by getFinanceTime from RZQXSZ. Index 0 is the term shown
     * first.
     */
    String[] financeTime;
    /**
     * Year labels 1年 up to n年, with n = term/12. They are rebuilt whenever the term changes and
     * offered by showXianFengBottomWheelDialog.
     */
    String[] xianFengWeiShiTime;
    String[] personalInsurance;
    /**
     * The 是 and 否 choices for the GPS and service-charge monthly flags. getFinanceInfo turns 是
     * into "1" and anything else into "0".
     */
    String[] okArray;
    /**
     * Choices for tvInsurance. The chosen label is stored as the liability limit exactly as shown.
     */
    String[] insuranceArray;
    /**
     * Holds the split low and high paydown bounds, and is null while llPaydown is hidden. onClick
     * uses only its nullness, to decide whether an empty paydown ratio is rejected.
     */
    String[] arrayPayDown;
    /**
     * 是否测算过
     */
    boolean isMeasure = false;

    /**
     * Set from getApplyParam's response. doMeasureInSurance, getMeasureParam, the purchase-tax
     * checks and the cbPurchaseTax listener all read it, so each of them depends on that first
     * request having succeeded.
     */
    FinanceApplyParamEntity param;

    /**
     * The three intent extras. uniqueMark keys every request, and all three are passed on to
     * CustomerInfoActivity_ after a successful save.
     */
    String uniqueMark;
    String applyNum;
    String name;

    /**
     * Runs once the annotated views are injected, so initView can use them. Loading then starts
     * the request chain.
     */
    @AfterViews
    void init() {
        uniqueMark = getIntent().getStringExtra("uniqueMark");
        applyNum = getIntent().getStringExtra("applyNum");
        name = getIntent().getStringExtra("name");
        // Listeners and choice arrays are set up before the request starts, so no response can
        // arrive before the form is wired.
        initView();
        getApplyParam(uniqueMark);
    }

    //初始化控件
    private void initView() {
        // name comes from the intent and is used as given in the title.
        tvTitle.setText("融资信息-" + name);
        ivBack.setOnClickListener(this);
        tvFinanceTime.setOnClickListener(this);
        tvPersonalInsurance.setOnClickListener(this);
        tvXianFengWeiShi.setOnClickListener(this);
        tvMeasureInsurance.setOnClickListener(this);
        tvServiceChargeBack.setOnClickListener(this);
        tvGPSBack.setOnClickListener(this);
        tvInsurance.setOnClickListener(this);
        tvMeasure.setOnClickListener(this);
        tvInput.setOnClickListener(this);
        // The listener instances are separate, but each one switches on the id of the button that
        // changed rather than on its stored checkbox.
        cbPurchaseTax.setOnCheckedChangeListener(new CheckChangeListener(cbPurchaseTax));
        cbInsurance.setOnCheckedChangeListener(new CheckChangeListener(cbInsurance));
        cbGPS.setOnCheckedChangeListener(new CheckChangeListener(cbGPS));
        cbXianFengWeiShi.setOnCheckedChangeListener(new CheckChangeListener(cbXianFengWeiShi));
        cbPersonalInsurance.setOnCheckedChangeListener(new CheckChangeListener(cbPersonalInsurance));
        // Per-mille labels; the chosen label, such as 4‰, is sent as is as the unexpected value or
        // gear.
        personalInsurance = new String[]{"2.2" + "‰", "4" + "‰", "6" + "‰", "8" + "‰", "10" + "‰"};
        okArray = new String[]{"是", "否"};
        insuranceArray = new String[]{"20", "30", "50", "100"};
        // An empty placeholder, so goBack has something to compare against before getFianceInfo
        // replaces it.
        oldInfo = new FinanceInfoEntity();


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                goBack();
                break;
            // Term picker. Confirming also rebuilds the year list and resets the yearly insurance
            // rows (see showBottomWheelDialog).
            case R.id.tvFinanceTime:
                showBottomWheelDialog(this, tvFinanceTime, financeTime);
                break;
            // Offers the years built from the current term. Choosing one only changes the label.
            case R.id.tvXianFengWeiShi:
                showXianFengBottomWheelDialog(this, tvXianFengWeiShi, xianFengWeiShiTime);
                break;
            case R.id.tvPersonalInsurance:
                showBottomWheelDialog(this, tvPersonalInsurance, personalInsurance);
                break;
            case R.id.tvServiceChargeBack:
                showBottomWheelDialog(this, tvServiceChargeBack, okArray);
                break;
            case R.id.tvGPSBack:
                showBottomWheelDialog(this, tvGPSBack, okArray);
                break;
            // Submit runs the same checks as measure, and additionally requires a prior
            // calculation before recalculating and saving.
            case R.id.tvInput:
                // showUiParam stays null until the product detail arrives, so taps before that
                // point do nothing. showMsg shows its own toast when a ratio is empty or out of
                // range.
                if (showUiParam == null || showMsg(showUiParam)) {
                    return;
                }
                // A non-null arrayPayDown means the paydown ratio row is visible, so an empty
                // value is rejected.
                if (arrayPayDown != null) {
                    if (TextUtils.isEmpty(etPaydown.getText().toString())) {
                        ToastUtil.showLongToast(this, "首付比例不能为空");
                        return;
                    }
                }

                // A checked fee must have a value; an unchecked one is sent as 0 and needs none.
                if (cbGPS.isChecked()) {
                    if (TextUtils.isEmpty(etGPS.getText().toString())) {
                        ToastUtil.showLongToast(this, "GPS费用不能为空");
                        return;
                    }
                }
                if (cbPurchaseTax.isChecked()) {
                    if (TextUtils.isEmpty(etPurchaseTax.getText().toString())) {
                        ToastUtil.showLongToast(this, "购置税不能为空");
                        return;
                    }
                }
                // isMeasure is set by a successful postMeasure, or by a restored record that has a
                // total investment.
                if (!isMeasure) {
                    ToastUtil.showLongToast(this, "请先测算后，再提交");
                    return;
                }
                // An empty reference tax counts as 0. For example, a reference of 5000 with an
                // input of 5200 is rejected, while 5000 passes. Non-numeric text makes parseFloat
                // throw.
                if (cbPurchaseTax.isChecked()) {
                    if (!TextUtils.isEmpty(etPurchaseTax.getText().toString())) {
                        if (Float.parseFloat(etPurchaseTax.getText().toString()) >
                                (TextUtils.isEmpty(param.getReferenceCarPurchaseTax()) ? 0 : Float.parseFloat(param.getReferenceCarPurchaseTax()))) {
                            ToastUtil.showLongToast(this, "购置税不能大于参考购置税");
                            return;
                        }
                    }
                }
                // isGo true makes postMeasure save the record after filling in the fresh amounts.
                postMeasure(getMeasureParam(), true);
                break;
            case R.id.tvInsurance:
                showBottomWheelDialog(this, tvInsurance, insuranceArray);
                break;
            // Measure runs the same validation as submit, without the isMeasure requirement, and
            // only refreshes the amounts.
            case R.id.tvMeasure:
                if (showUiParam == null || showMsg(showUiParam)) {
                    return;
                }
                if (arrayPayDown != null) {
                    if (TextUtils.isEmpty(etPaydown.getText().toString())) {
                        ToastUtil.showLongToast(this, "首付比例不能为空");
                        return;
                    }
                }
                if (cbGPS.isChecked()) {
                    if (TextUtils.isEmpty(etGPS.getText().toString())) {
                        ToastUtil.showLongToast(this, "GPS费用不能为空");
                        return;
                    }
                }
                if (cbPurchaseTax.isChecked()) {
                    if (TextUtils.isEmpty(etPurchaseTax.getText().toString())) {
                        ToastUtil.showLongToast(this, "购置税不能为空");
                        return;
                    }
                }
                // Same reference-tax ceiling as for submit; an empty reference again counts as 0.
                if (cbPurchaseTax.isChecked()) {
                    if (!TextUtils.isEmpty(etPurchaseTax.getText().toString())) {
                        if (Float.parseFloat(etPurchaseTax.getText().toString()) >
                                (TextUtils.isEmpty(param.getReferenceCarPurchaseTax()) ? 0 : Float.parseFloat(param.getReferenceCarPurchaseTax()))) {
                            ToastUtil.showLongToast(this, "购置税不能大于参考购置税");
                            return;
                        }
                    }
                }
                // isGo false: the amounts are refreshed and isMeasure is set, but nothing is
                // saved.
                postMeasure(getMeasureParam(), false);
                break;
            // Fetches reference yearly insurance values for the vehicle in param.
            case R.id.tvMeasureInsurance:
                doMeasureInSurance();
                break;
            default:
                break;
        }
    }

    /**
     * 设置View是否显示
     *
     * @param view
     * @param isShow
     */
    private void showUiView(View view, boolean isShow) {
        // GONE rather than INVISIBLE, so hidden rows take up no layout space.
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 执行测算保险
     */
    private void doMeasureInSurance() {
        String price;
        // The new-car guidance price is used only when mainType is exactly 新车; any other value,
        // including null, uses the used-car guidance price.
        if ("新车".equals(param.getMainType())) {
            price = param.getGuidancePrices();
        } else {
            price = param.getUsedCarGuidancePrices();
        }
        getMeasureInsurance(param.getCarType(), price, param.getDisplacement(), param.getSeatNumber());
    }

    /**
     * 获取申请参数
     *
     * @param uniqueMark
     */
    private void getApplyParam(String uniqueMark) {
        // The loading dialog started here is stopped on this request's error, on postData's error,
        // or by onDestroy.
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("https://api.leasing-app.example/onLineApply/getApplyParam").addRequestParams("uniqueMark", uniqueMark).get(new BaseNetCallBack() {
            @Override
            public void onSuccess(Call call, String response) {
                // Every later step reads this param object.
                param = new Gson().fromJson(response, FinanceApplyParamEntity.class);
                // Without a sale price the screen closes, and neither the product detail nor the
                // saved record is requested.
                if (TextUtils.isEmpty(param.getSalePrice())) {
                    ToastUtil.showLongToast(FinanceInfoActivity.this, "车辆信息必须填写完成！");
                    LoadingUtils.init(FinanceInfoActivity.this).stopLoadingDialog();
                    finish();
                    return;
                }
                // The product-detail request starts only after param exists, because getInput
                // reads from it.
                postData(getInput(param));
            }

            @Override
            public void onError(Call call, String msg) {
                super.onError(call, msg);
                LoadingUtils.init(FinanceInfoActivity.this).stopLoadingDialog();
            }
        });
    }

    /**
     * Builds the product-detail query from param's vehicle and product, with fixed apply and lease
     * types.
     */
    private ProductInputEntity getInput(FinanceApplyParamEntity param) {
        ProductInputEntity input = new ProductInputEntity();
        input.setApplyType("个人");
        input.setCarType(param.getCarType());
        input.setLeaseType("回租赁");
        input.setMainType(param.getMainType());
        input.setProductId(param.getSpecificTypeId());
        input.setProductName(param.getSpecificTypeName());
        input.setSalePrice(param.getSalePrice());
        return input;
    }

    /**
     * 请求详情
     *
     * @param input
     */
    private void postData(ProductInputEntity input) {
        // Second request in the load chain. On success it lays out the form, applies the range
        // defaults, and only then fetches the saved record.
        new OkHttpRequest.Builder().url("https://api.leasing-app.example/core/getProductDetail").jsonContent(input).post(new BaseNetCallBack() {
            @Override
            public void onSuccess(Call call, String response) {
                // Kept in showUiParam because showMsg reads its ranges on every button press.
                showUiParam = new Gson().fromJson(response, ProductDetailEntity.class);
                // Layout comes first, so visibility and arrayPayDown are settled before any values
                // are written.
                showUi(showUiParam);
                setDefaultValue(showUiParam);
                // The saved record is requested last, so its values overwrite the defaults that
                // setDefaultValue just wrote.
                getFianceInfo(uniqueMark);
            }

            @Override
            public void onError(Call call, String msg) {
                super.onError(call, msg);
                ToastUtil.showLongToast(FinanceInfoActivity.this, msg);
                LoadingUtils.init(FinanceInfoActivity.this).stopLoadingDialog();
            }
        });
    }

    /**
     * 设置ui
     *
     * @param data
     */
    private void showUi(ProductDetailEntity data) {
        // An empty paydown range becomes 0-100. The paydown row is therefore always shown and
        // always editable.
        if (TextUtils.isEmpty(data.getSFBLQJ())) {
            data.setSFBLQJ("0-100");
        }
        // Example: SFBLQJ 0-100 shows llPaydown and sets arrayPayDown to {"0", "100"}; a range of
        // 0-0 hides the row and leaves arrayPayDown null.
        if (showView(data.getSFBLQJ(), llPaydown)) {
            arrayPayDown = data.getSFBLQJ().split("-");
        } else {
            arrayPayDown = null;
        }
        // Each ratio range controls both its input row and its money row, so the two rows appear
        // and disappear together.
        showView(data.getWFBLQJ(), llPayTail);
        showView(data.getWFBLQJ(), rlPayTailMoney);
        showView(data.getFWFLQJ(), llServiceCharge);
        showView(data.getFWFLQJ(), rlServiceChargeMoney);
        showView(data.getSXFLQJ(), llPoundage);
        showView(data.getSXFLQJ(), rlPoundageMoney);
        showView(data.getBZJLQJ(), llBond);
        showView(data.getBZJLQJ(), rlBondMoney);
        showView(data.getZLGLFLQJ(), llLease);
        showView(data.getZLGLFLQJ(), rlLeaseMoney);
        // When SFJEQJ is empty, the paydown money row stays visible instead of being hidden.
        if (!TextUtils.isEmpty(data.getSFJEQJ())) {
            showView(data.getSFJEQJ(), llPaydownMoney);
        } else {
            llPaydownMoney.setVisibility(View.VISIBLE);
        }
        // contains is a plain substring test on RZXMSZ, so a key is found wherever it occurs
        // inside that text. A null RZXMSZ makes contains throw.
        showCheckBox("a2", data.getRZXMSZ(), rlPurchaseTax);
        showCheckBox("a7", data.getRZXMSZ(), rlInsurance);
        showCheckBox("a15", data.getRZXMSZ(), rlPersonalInsurance);
        showCheckBox("a16", data.getRZXMSZ(), rlXianFengWeiShi);
        showCheckBox("a6", data.getRZXMSZ(), rlGPS);
        // Whatever RZXMSZ contains, this row ends up hidden.
        rlXianFengWeiShi.setVisibility(View.GONE);
        // RZQXSZ gives one or more terms. The first term becomes the initial choice.
        financeTime = getFinanceTime(data.getRZQXSZ());
        tvFinanceTime.setText(financeTime[0]);
        // Relies on the first term being at least 12. Below that, getXianFengWeiShiTime returns an
        // empty array and index 0 throws.
        xianFengWeiShiTime = getXianFengWeiShiTime(Integer.parseInt(financeTime[0].replace("期", "")));
        tvXianFengWeiShi.setText(xianFengWeiShiTime[0]);
    }

    /**
     * 设置输入框默认值
     */
    private void setDefaultValue(ProductDetailEntity data) {
        // Each ratio field becomes either an editable input with a hint or a fixed, disabled
        // value, depending on whether its range has two different ends.
        setValueForView(etPaydown, data.getSFBLQJ());
        setValueForView(etPayTail, data.getWFBLQJ());
        setValueForView(etServiceCharge, data.getFWFLQJ());
        setValueForView(etPoundage, data.getSXFLQJ());
        setValueForView(etBond, data.getBZJLQJ());
        setValueForView(etLease, data.getZLGLFLQJ());
    }

    /**
     * 是否弹出比例错误提示
     *
     * @param data
     * @return
     */
    private boolean showMsg(ProductDetailEntity data) {
        // The checks run in a fixed order and stop at the first failure, so only one toast appears
        // per press.
        if (isShowError(data.getSFBLQJ(), etPaydown.getText().toString())) {
            ToastUtil.showLongToast(FinanceInfoActivity.this, getError(data.getSFBLQJ(), "首付比例"));
            return true;
        }
        if (isShowError(data.getWFBLQJ(), etPayTail.getText().toString())) {
            ToastUtil.showLongToast(FinanceInfoActivity.this, getError(data.getWFBLQJ(), "尾付比例"));
            return true;
        }
        if (isShowError(data.getFWFLQJ(), etServiceCharge.getText().toString())) {
            ToastUtil.showLongToast(FinanceInfoActivity.this, getError(data.getFWFLQJ(), "服务费比例"));
            return true;
        }
        if (isShowError(data.getSXFLQJ(), etPoundage.getText().toString())) {
            ToastUtil.showLongToast(FinanceInfoActivity.this, getError(data.getSXFLQJ(), "手续费比例"));
            return true;
        }
        if (isShowError(data.getBZJLQJ(), etBond.getText().toString())) {
            ToastUtil.showLongToast(FinanceInfoActivity.this, getError(data.getBZJLQJ(), "保证金比例"));
            return true;
        }
        if (isShowError(data.getZLGLFLQJ(), etLease.getText().toString())) {
            ToastUtil.showLongToast(FinanceInfoActivity.this, getError(data.getZLGLFLQJ(), "租赁管理费比例"));
            return true;
        }
        // false means every editable ratio is present and inside its range. Fixed or empty ranges
        // are never checked.
        return false;
    }

    /**
     * 生成比例错误提示语句
     */
    private String getError(String data, String type) {
        // Expects a low-high range. For example, 10-50 with the type 手续费比例 reads 手续费比例比例必须在10.0%
        // -50.0%之间, because parseFloat turns 10 into 10.0.
        String[] array = data.split("-");
        return type + "比例必须在" + Float.parseFloat(array[0]) + "% -" + Float.parseFloat(array[1]) + "%之间";
    }

    /**
     * 输入框中是否显示比例错误
     *
     * @param data
     * @param result
     * @return
     */
    private boolean isShowError(String data, String result) {
        // Only editable ranges, meaning ones with two different ends, are checked. Fixed ones were
        // already set and disabled by setValueForView.
        if (isEditView(data)) {
            // An empty input in an editable range counts as an error, which makes these fields
            // mandatory.
            if (TextUtils.isEmpty(result)) {
                return true;
            }
            String[] array = data.split("-");
            float starNum = Float.parseFloat(array[0]);
            float endNum = Float.parseFloat(array[1]);
            float nowNum = Float.parseFloat(result);
            // Accepted values satisfy start <= value <= end. For "10-50", both 10 and 50 pass
            // while 50.1 fails. Input that is not a number makes parseFloat throw.
            if ((starNum > nowNum) || !(endNum >= nowNum)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 输入框设置默认值
     *
     * @param editText
     * @param defaultStr
     */
    private void setValueForView(EditText editText, String defaultStr) {
        // Example: 10-50 gives an enabled field whose hint is the common_percent text for 10
        // followed by 起. 20-20 or an empty range instead gives a disabled field holding 20 or 0.
        if (isEditView(defaultStr)) {
            editText.setHint(getString(R.string.common_percent, getFristValue(defaultStr)) + "起");
            editText.setEnabled(true);
        } else {
            editText.setText(getFristValue(defaultStr));
            editText.setEnabled(false);
        }
    }

    /**
     * 是否是可编辑框
     *
     * @param defaultStr
     * @return
     */
    private boolean isEditView(String defaultStr) {
        // Compares the two ends as text: 10-50 is editable, 20-20 is not, and an empty value is
        // not either. A range with no - leaves no element 1, so it throws.
        if (TextUtils.isEmpty(defaultStr)) {
            return false;
        }
        String[] array = defaultStr.split("-");
        return !array[0].equals(array[1]);
    }

    /**
     * 获取区间第一个值
     *
     * @param defaultStr
     * @return
     */
    private String getFristValue(String defaultStr) {
        // An empty range yields "0", so fixed fields with no range show 0.
        if (TextUtils.isEmpty(defaultStr)) {
            return "0";
        }
        String[] array = defaultStr.split("-");
        return array[0];
    }

    /**
     * 获取区间
     *
     * @param result
     * @param view
     * @return
     */
    private boolean showView(String result, View view) {
        // Returns the visibility it applied, so showUi can decide whether to keep arrayPayDown.
        if (isShow(result)) {
            view.setVisibility(View.VISIBLE);
            return true;
        } else {
            view.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * 判断区间后一个值是否大于0
     *
     * @param result
     * @return
     */
    private boolean isShow(String result) {
        // Expects "low-high"; a value without "-" has no element 1. The row shows only when the
        // upper bound is above 0, so "0-0" hides it. An empty range hides it too.
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        String[] array = result.split("-");
        return CommonUtils.setScale(array[1]) > 0;
    }

    /**
     * 设置可融资项目
     *
     * @param result
     * @param view
     * @return
     */
    private boolean showCheckBox(String key, String result, View view) {
        // Returns whether the row was shown, although showUi uses only the side effect.
        if (result.contains(key)) {
            view.setVisibility(View.VISIBLE);
            return true;
        } else {
            view.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * 设置可融资期限
     *
     * @param str
     * @return
     */
    private String[] getFinanceTime(String str) {
        String[] array;
        // Example: 12-24-36 becomes {12期, 24期, 36期}, and 36 becomes {36期}. Spaces around each
        // value are trimmed.
        if (str.contains("-")) {
            array = str.split("-");
            for (int i = 0; i < array.length; i++) {
                array[i] = array[i].trim() + "期";
            }
        } else {
            array = new String[]{str.trim() + "期"};
        }
        return array;
    }

    /**
     * 先锋卫士期限
     *
     * @param time
     * @return
     */
    private String[] getXianFengWeiShiTime(int time) {
        // Integer division by 12: 36 gives 1年, 2年 and 3年; 30 gives only 1年 and 2年; anything under
        // 12 gives an empty array.
        int num = time / 12;
        String[] array = new String[num];
        for (int i = 0; i < array.length; i++) {
            array[i] = (i + 1) + "年";
        }
        return array;
    }

    /**
     * 常用弹出框
     *
     * @param context
     * @param tv
     * @param time
     */
    private void showBottomWheelDialog(Context context, TextView tv, String[] time) {
        // Shows a bottom wheel over time's labels, indexed by position, and writes the confirmed
        // label into tv. It serves the term, personal-insurance, liability-limit and both yes/no
        // pickers.
        BottomWheelDialog bottomWheelDialog = new BottomWheelDialog<WheelData>(context);
        ArrayList<WheelData> wheelData = new ArrayList<>();
        for (int i = 0; i < time.length; i++) {
            wheelData.add(new WheelData(i, time[i]));
        }
        bottomWheelDialog.setWheelData(wheelData);
        bottomWheelDialog.setWheelSize(3);
        bottomWheelDialog.setWheelAdaper(new BaseWheelAdapter<WheelData>() {
            @Override
            protected View bindView(int position, View itemView, ViewGroup parent) {
                // A fresh item view is inflated for every position and shows only the label text.
                itemView = LayoutInflater.from(context).inflate(R.layout.item_wheelview, null);
                TextView textView = (TextView) itemView.findViewById(R.id.tvName);
                textView.setText(wheelData.get(position).getName());
                return itemView;
            }
        });

        bottomWheelDialog.setOnConfirmListener(new BottomWheelDialog.OnConfirmListener<WheelData>() {
            @Override
            public void onConfirmClick(WheelData curValue) {
                tv.setText(curValue.getName());
                // Only term labels contain 期, so this block runs for the term picker alone.
                if (curValue.getName().contains("期")) {
                    xianFengWeiShiTime = getXianFengWeiShiTime(Integer.parseInt(curValue.getName().replace("期", "")));
                    tvXianFengWeiShi.setText(xianFengWeiShiTime[0]);
                    String str = curValue.getName().replace("期", "");
                    hideInsuranceView();
                    // Example: 36期 gives 3, so all fifteen yearly rows are hidden and then the
                    // first three triples are shown. Hiding first removes the extra rows when a
                    // shorter term is picked.
                    int time = Integer.parseInt(str) / 12;
                    tvFinanceTimeYear.setText(time + "年");
                    showUiInsurance(time);
                }
                setPersonalInsuranceUi();
                bottomWheelDialog.dismiss();
            }
        });
        bottomWheelDialog.show();
    }

    /**
     * 常用弹出框
     *
     * @param context
     * @param tv
     * @param time
     */
    private void commonWheelDialog(Context context, TextView tv, String[] time) {
        BottomWheelDialog bottomWheelDialog = new BottomWheelDialog<WheelData>(context);
        ArrayList<WheelData> wheelData = new ArrayList<>();
        for (int i = 0; i < time.length; i++) {
            wheelData.add(new WheelData(i, time[i]));
        }
        bottomWheelDialog.setWheelData(wheelData);
        bottomWheelDialog.setWheelSize(3);
        bottomWheelDialog.setWheelAdaper(new BaseWheelAdapter<WheelData>() {
            @Override
            protected View bindView(int position, View itemView, ViewGroup parent) {
                itemView = LayoutInflater.from(context).inflate(R.layout.item_wheelview, null);
                TextView textView = (TextView) itemView.findViewById(R.id.tvName);
                textView.setText(wheelData.get(position).getName());
                return itemView;
            }
        });

        bottomWheelDialog.setOnConfirmListener(new BottomWheelDialog.OnConfirmListener<WheelData>() {
            @Override
            public void onConfirmClick(WheelData curValue) {
                tv.setText(curValue.getName());
                bottomWheelDialog.dismiss();
            }
        });
        bottomWheelDialog.show();
    }

    /**
     * 先锋卫士弹出框
     *
     * @param context
     * @param tv
     * @param time
     */
    private void showXianFengBottomWheelDialog(Context context, TextView tv, String[] time) {
        // Wheel for the XianFengWeiShi years. Unlike showBottomWheelDialog, it only writes the
        // label and has no term side effects.
        BottomWheelDialog bottomWheelDialog = new BottomWheelDialog<WheelData>(context);
        ArrayList<WheelData> wheelData = new ArrayList<>();
        for (int i = 0; i < time.length; i++) {
            wheelData.add(new WheelData(i, time[i]));
        }
        bottomWheelDialog.setWheelData(wheelData);
        bottomWheelDialog.setWheelSize(3);
        bottomWheelDialog.setWheelAdaper(new BaseWheelAdapter<WheelData>() {
            @Override
            protected View bindView(int position, View itemView, ViewGroup parent) {
                itemView = LayoutInflater.from(context).inflate(R.layout.item_wheelview, null);
                TextView textView = (TextView) itemView.findViewById(R.id.tvName);
                textView.setText(wheelData.get(position).getName());
                return itemView;
            }
        });

        bottomWheelDialog.setOnConfirmListener(new BottomWheelDialog.OnConfirmListener<WheelData>() {
            @Override
            public void onConfirmClick(WheelData curValue) {
                tv.setText(curValue.getName());
                bottomWheelDialog.dismiss();
            }
        });
        bottomWheelDialog.show();
    }

    /**
     * time is in years. Each year up to five shows one triple of rows. 0 shows none, and anything
     * above 5 shows all five.
     */
    private void showUiInsurance(int time) {
        if (time > 0) {
            rlJiaoQiangXian1.setVisibility(View.VISIBLE);
            rlShangYe1.setVisibility(View.VISIBLE);
            rlCheChuan1.setVisibility(View.VISIBLE);
        }
        if (time > 1) {
            rlJiaoQiangXian2.setVisibility(View.VISIBLE);
            rlShangYe2.setVisibility(View.VISIBLE);
            rlCheChuan2.setVisibility(View.VISIBLE);
        }
        if (time > 2) {
            rlJiaoQiangXian3.setVisibility(View.VISIBLE);
            rlShangYe3.setVisibility(View.VISIBLE);
            rlCheChuan3.setVisibility(View.VISIBLE);
        }
        if (time > 3) {
            rlJiaoQiangXian4.setVisibility(View.VISIBLE);
            rlShangYe4.setVisibility(View.VISIBLE);
            rlCheChuan4.setVisibility(View.VISIBLE);
        }
        if (time > 4) {
            rlJiaoQiangXian5.setVisibility(View.VISIBLE);
            rlShangYe5.setVisibility(View.VISIBLE);
            rlCheChuan5.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called before showUiInsurance so that a shorter term leaves no rows from an earlier, longer
     * term.
     */
    private void hideInsuranceView() {
        rlJiaoQiangXian1.setVisibility(View.GONE);
        rlShangYe1.setVisibility(View.GONE);
        rlCheChuan1.setVisibility(View.GONE);
        rlJiaoQiangXian2.setVisibility(View.GONE);
        rlShangYe2.setVisibility(View.GONE);
        rlCheChuan2.setVisibility(View.GONE);
        rlJiaoQiangXian3.setVisibility(View.GONE);
        rlShangYe3.setVisibility(View.GONE);
        rlCheChuan3.setVisibility(View.GONE);
        rlJiaoQiangXian4.setVisibility(View.GONE);
        rlShangYe4.setVisibility(View.GONE);
        rlCheChuan4.setVisibility(View.GONE);
        rlJiaoQiangXian5.setVisibility(View.GONE);
        rlShangYe5.setVisibility(View.GONE);
        rlCheChuan5.setVisibility(View.GONE);
    }

    /**
     * 获取交强险数据
     *
     * @param time
     * @return
     */
    private String getJiaoQiangXian(int time) {
        // Sums the first time yearly fields, skipping blanks. Example: time 2 with 950 and an
        // empty field gives 950 passed through setScale. Filled fields beyond time are ignored,
        // and non-numeric text throws.
        double num = 0;
        if (time > 0) {
            if (!TextUtils.isEmpty(etJiaoQiangXian1.getText().toString())) {
                num += Double.parseDouble(etJiaoQiangXian1.getText().toString());
            }
        }
        if (time > 1) {
            if (!TextUtils.isEmpty(etJiaoQiangXian2.getText().toString())) {
                num += Double.parseDouble(etJiaoQiangXian2.getText().toString());
            }
        }
        if (time > 2) {
            if (!TextUtils.isEmpty(etJiaoQiangXian3.getText().toString())) {
                num += Double.parseDouble(etJiaoQiangXian3.getText().toString());
            }
        }
        if (time > 3) {
            if (!TextUtils.isEmpty(etJiaoQiangXian4.getText().toString())) {
                num += Double.parseDouble(etJiaoQiangXian4.getText().toString());
            }
        }
        if (time > 4) {
            if (!TextUtils.isEmpty(etJiaoQiangXian5.getText().toString())) {
                num += Double.parseDouble(etJiaoQiangXian5.getText().toString());
            }
        }
        return CommonUtils.setScale(num);
    }

    /**
     * Same per-year sum as getJiaoQiangXian, over the etShangYe fields.
     */
    private String getShangYe(int time) {
        double num = 0;
        if (time > 0) {
            if (!TextUtils.isEmpty(etShangYe1.getText().toString())) {
                num += Double.parseDouble(etShangYe1.getText().toString());
            }
        }
        if (time > 1) {
            if (!TextUtils.isEmpty(etShangYe2.getText().toString())) {
                num += Double.parseDouble(etShangYe2.getText().toString());
            }
        }
        if (time > 2) {
            if (!TextUtils.isEmpty(etShangYe3.getText().toString())) {
                num += Double.parseDouble(etShangYe3.getText().toString());
            }
        }
        if (time > 3) {
            if (!TextUtils.isEmpty(etShangYe4.getText().toString())) {
                num += Double.parseDouble(etShangYe4.getText().toString());
            }
        }
        if (time > 4) {
            if (!TextUtils.isEmpty(etShangYe5.getText().toString())) {
                num += Double.parseDouble(etShangYe5.getText().toString());
            }
        }
        return CommonUtils.setScale(num);
    }

    /**
     * Same per-year sum as getJiaoQiangXian, over the etCheChuan fields.
     */
    private String getCheChuan(int time) {
        double num = 0;
        if (time > 0) {
            if (!TextUtils.isEmpty(etCheChuan1.getText().toString())) {
                num += Double.parseDouble(etCheChuan1.getText().toString());
            }
        }
        if (time > 1) {
            if (!TextUtils.isEmpty(etCheChuan2.getText().toString())) {
                num += Double.parseDouble(etCheChuan2.getText().toString());
            }
        }
        if (time > 2) {
            if (!TextUtils.isEmpty(etCheChuan3.getText().toString())) {
                num += Double.parseDouble(etCheChuan3.getText().toString());
            }
        }
        if (time > 3) {
            if (!TextUtils.isEmpty(etCheChuan4.getText().toString())) {
                num += Double.parseDouble(etCheChuan4.getText().toString());
            }
        }
        if (time > 4) {
            if (!TextUtils.isEmpty(etCheChuan5.getText().toString())) {
                num += Double.parseDouble(etCheChuan5.getText().toString());
            }
        }
        return CommonUtils.setScale(num);
    }

    /**
     * 设置购置税
     *
     * @param salePrice
     */
    private void setPurchaseTaxUi(String salePrice, String purchaseTax, boolean isNewCar) {
        etPurchaseTax.setText(getPurchaseTax(salePrice, isNewCar));
        tvReferenceTax.setText(purchaseTax);
    }

    /**
     * 获取购置税
     *
     * @param s
     * @return
     */
    private String getPurchaseTax(String s, boolean isNewCar) {
        double price = Double.parseDouble(s);
        if (isNewCar) {
            return CommonUtils.setScale(price / 1.17 * 0.075);
        }
        return CommonUtils.setScale(price / 1.17 * 0.1);
    }

    /**
     * 个人意外险
     */
    private void setPersonalInsuranceUi() {
        int time = Integer.parseInt(tvFinanceTime.getText().toString().replace("期", "")) / 12;
        double m = 0;
        if (!TextUtils.isEmpty(etPaydown.getText().toString())) {
            m = Double.parseDouble(etPaydown.getText().toString());
        }
        double b = 0;
        String bStr = tvPersonalInsurance.getText().toString();
        if (!bStr.contains("%")) {
            b = Double.parseDouble(bStr.replace("‰", ""));
        }
    }

    /**
     * 获取个人意外险
     *
     * @param S
     * @param m
     * @param b
     * @param time
     * @return
     */
    private String getPersonalInsurance(double S, double m, double b, int time) {
        return CommonUtils.setScale(S * (1 - m) * b * time);

    }

    /**
     * 获取先锋卫士险
     *
     * @param S
     * @param time
     * @return
     */
    private String getXianFengWeiShi(double S, int time) {
        double F = 0.0047 * S;
        double P = F + 120;
        double P2 = 1.2 * P;
        double P1 = P2 - Math.pow(0.928, time) * P2;
        double price = P1 / 0.07199999999999995;
        return CommonUtils.setScale(price);
    }

    /**
     * 测算保险
     */
    private void getMeasureInsurance(String carType, String price, String displacement, String seatNum) {
        // The three values sent come straight from param, with price already chosen by
        // doMeasureInSurance.
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("https://api.leasing-app.example/core/getInsuranceTrial")
                .addRequestParams("carType", carType)
                .addRequestParams("baclzd", price)
                .addRequestParams("bapail", displacement)
                .addRequestParams("bxzwsl", seatNum)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        // The response fills only the three reference labels. The yearly inputs
                        // are left for the user to fill.
                        InsuranceTrialEntity entity = new Gson().fromJson(response, InsuranceTrialEntity.class);
                        tvJiaoQiangYear.setText(entity.getCompulsoryInsurance());
                        tvShangYeYear.setText(entity.getCommercialInsurance());
                        tvCheChuanSuiYear.setText(entity.getVehicleTax());
                    }
                });
    }

    /**
     * 测算
     *
     * @param param
     */
    private void postMeasure(LeaseCalculationEntity param, boolean isGo) {
        // isGo separates a plain calculation from calculate-then-save. Both paths refresh the
        // displayed amounts and set isMeasure.
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("https://api.leasing-app.example/core/getLeaseCalculation").jsonContent(param).post(new BaseNetCallBack(this) {
            @Override
            public void onSuccess(Call call, String response) {
                LeaseCalculationResultEntity data = new Gson().fromJson(response, LeaseCalculationResultEntity.class);
                // The amounts are written before the record is built below, so the saved amounts
                // are the ones just returned.
                etPaydownMoney.setText(getString(R.string.common_yuan, getNum(data.getBASFJE())));
                etPayTailMoney.setText(getString(R.string.common_yuan, getNum(data.getBAWFJE())));
                etBondMoney.setText(getString(R.string.common_yuan, getNum(data.getBABZJFY())));
                etServiceChargeMoney.setText(getString(R.string.common_yuan, getNum(data.getBAFWFY())));
                etFinanceMoney.setText(getString(R.string.common_yuan, getNum(data.getBARZZE())));
                etTotalMoney.setText(getString(R.string.common_yuan, getNum(data.getBATZZE())));
                etPoundageMoney.setText(getString(R.string.common_yuan, getNum(data.getBASXFY())));
                etLeaseMoney.setText(getString(R.string.common_yuan, getNum(data.getBAZLGLFY())));
                // Written without common_yuan; getFinanceInfo copies this text unchanged into the
                // record.
                tvPersonalInsuranceMoney.setText(getNum(data.getYWBZFY()));
                // Any success unlocks submit. Later edits to the inputs do not clear this flag.
                isMeasure = true;
                if (isGo) {
                    // XFWSJE from this response is the only source of the Xfws amount in a saved
                    // record.
                    newInfo = getFinanceInfo(data.getXFWSJE());
                    postAddInfo(getFinanceInfo(data.getXFWSJE()), uniqueMark);
                }
            }
        });
    }

    /**
     * 测算参数
     *
     * @return
     */
    private LeaseCalculationEntity getMeasureParam() {
        // Mirrors the form into the calculation request. Vehicle and product fields come from
        // param, and the rest come from the current inputs.
        LeaseCalculationEntity input = new LeaseCalculationEntity();
        input.setProductId(param.getSpecificTypeId());
        input.setProductName(param.getSpecificTypeName());
        input.setLeaseType("回租赁");
        input.setApplyType("个人");
        input.setCarType(param.getCarType());
        input.setMainType(param.getMainType());
        input.setSalePrice(param.getSalePrice());
        input.setProductTypeName(param.getProductTypeName());

        input.setRoot(param.getRoot());
        // The term is sent in periods without 期, for example 36.
        input.setFinanceTerm(tvFinanceTime.getText().toString().replace("期", ""));
        input.setGpsFeeFlag(cbGPS.isChecked() ? "1" : "0");
        // The paydown ratio is sent without a blank check, because both buttons have already
        // required it when its row is visible. The other ratios fall back to 0% when empty.
        input.setPaymentRatio(etPaydown.getText().toString() + "%");
        if (!TextUtils.isEmpty(etPayTail.getText().toString())) {
            input.setTailPay(etPayTail.getText().toString() + "%");
        } else {
            input.setTailPay("0%");
        }
        if (!TextUtils.isEmpty(etServiceCharge.getText().toString())) {
            input.setServiceRatio(etServiceCharge.getText().toString() + "%");
        } else {
            input.setServiceRatio("0%");
        }
        if (!TextUtils.isEmpty(etPoundage.getText().toString())) {
            input.setPoundageRatio(etPoundage.getText().toString() + "%");
        } else {
            input.setPoundageRatio("0%");
        }
        if (!TextUtils.isEmpty(etBond.getText().toString())) {
            input.setBondRatio(etBond.getText().toString() + "%");
        } else {
            input.setBondRatio("0%");
        }
        if (!TextUtils.isEmpty(etLease.getText().toString())) {
            input.setRentRatio(etLease.getText().toString() + "%");
        } else {
            input.setRentRatio("0%");
        }
        // Unchecked items are sent as "0" regardless of what their fields still contain.
        if (cbPurchaseTax.isChecked()) {
            input.setPurchaseTax(etPurchaseTax.getText().toString());
        } else {
            input.setPurchaseTax("0");
        }
        input.setInstallationFee("0");
        input.setExtendedWarrantyFee("0");
        if (cbGPS.isChecked()) {
            input.setGpsFee(etGPS.getText().toString());
        } else {
            input.setGpsFee("0");
        }
        // Yearly insurance is summed over term/12 years, so rows beyond the term are left out. For
        // example, 24 periods use only years 1 and 2.
        if (cbInsurance.isChecked()) {
            int time = Integer.parseInt(tvFinanceTime.getText().toString().replace("期", "")) / 12;
            input.setCompulsoryInsurance(getJiaoQiangXian(time));
            input.setCommercialInsurance(getShangYe(time));
            input.setVehicleTax(getCheChuan(time));
        } else {
            input.setCompulsoryInsurance("0");
            input.setCommercialInsurance("0");
            input.setVehicleTax("0");
        }
        // Xfws is always "0" here. Only its flag and term depend on the checkbox.
        input.setXfws("0");
        if (cbXianFengWeiShi.isChecked()) {
            // Years to months: 2年 becomes 24.
            int xianfengweishiterm = Integer.parseInt(tvXianFengWeiShi.getText().toString().replace("年", "")) * 12;
            input.setXfwsFlag("1");
            input.setXfwsTerm(String.valueOf(xianfengweishiterm));
        } else {
            input.setXfwsFlag("0");
            input.setXfwsTerm("0");
        }
        // The selected per-mille label is sent as is; when unchecked, the value is 0‰.
        if (cbPersonalInsurance.isChecked()) {
            input.setUnexpected(tvPersonalInsurance.getText().toString());
        } else {
            input.setUnexpected("0" + "‰");
        }
        input.setQingHongBao("0");
        input.setCompetitiveProducts("0");
        return input;
    }

    /**
     * 保存融资信息
     *
     * @param data
     */
    private void postAddInfo(FinanceInfoEntity data, String uniqueMark) {
        // uniqueMark goes into the query string while the record goes in the JSON body.
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("https://api.leasing-app.example/onLineApply/addFinanceInfo" + "?uniqueMark=" + uniqueMark)
                .jsonContent(data).post(new BaseNetCallBack(this) {
            @Override
            public void onSuccess(Call call, String response) {
                ToastUtil.showLongToast(FinanceInfoActivity.this, "提交融资信息成功！");
                // Hands the same three extras to the next step and closes this screen, so going
                // back does not return here.
                Intent intent = new Intent(FinanceInfoActivity.this, CustomerInfoActivity_.class);
                intent.putExtra("uniqueMark", uniqueMark);
                intent.putExtra("applyNum", applyNum);
                intent.putExtra("name", name);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * 获取融资参数
     *
     * @return
     */
    private FinanceInfoEntity getFinanceInfo(String data) {
        // Builds the record to save from the form. data is the XFWSJE value from the calculation
        // response and is used only when cbXianFengWeiShi is checked.
        FinanceInfoEntity info = new FinanceInfoEntity();

        //首付比例
        if (!TextUtils.isEmpty(etPaydown.getText().toString())) {
            // Ratios are stored with %; showUi removes it again on restore.
            info.setPaymentRatio(etPaydown.getText().toString() + "%");
        } else {
            info.setPaymentRatio("0%");
        }
        //首付金额
        info.setPaymentAmount(etPaydownMoney.getText().toString().replace("元", ""));

        //服务费比例
        if (!TextUtils.isEmpty(etServiceCharge.getText().toString())) {
            info.setServiceRatio(etServiceCharge.getText().toString() + "%");
        } else {
            info.setServiceRatio("0%");
        }
        //服务费金额
        info.setServiceAmount(etServiceChargeMoney.getText().toString().replace("元", ""));

        //手续费比例
        if (!TextUtils.isEmpty(etPoundage.getText().toString())) {
            info.setPoundageRatio(etPoundage.getText().toString() + "%");
        } else {
            info.setPoundageRatio("0%");
        }
        //手续费金额
        info.setPoundageAmount(etPoundageMoney.getText().toString().replace("元", ""));

        //保证金比例
        if (!TextUtils.isEmpty(etBond.getText().toString())) {
            info.setBondRatio(etBond.getText().toString() + "%");
        } else {
            info.setBondRatio("0%");
        }
        //保证金金额
        info.setBondAmount(etBondMoney.getText().toString().replace("元", ""));

        //租赁管理费比例
        if (!TextUtils.isEmpty(etLease.getText().toString())) {
            info.setRentRatio(etLease.getText().toString() + "%");
        } else {
            info.setRentRatio("0%");
        }
        //租赁管理费金额
        info.setRentAmount(etLeaseMoney.getText().toString().replace("元", ""));

        //融资金额
        info.setFinanceAmount(etFinanceMoney.getText().toString().replace("元", ""));

        //融资期限
        info.setFinanceTerm(tvFinanceTime.getText().toString().replace("期", ""));

        //投资总额
        info.setTotalInvestment(etTotalMoney.getText().toString().replace("元", ""));

        //购置税标志
        if (cbPurchaseTax.isChecked()) {
            // The purchase tax is stored exactly as typed when checked, and as "0" otherwise.
            info.setPurchaseTaxFlag("1");
            info.setPurchaseTax(etPurchaseTax.getText().toString());
        } else {
            info.setPurchaseTaxFlag("0");
            info.setPurchaseTax("0");
        }
        //保险标志
        if (cbInsurance.isChecked()) {
            String str = tvFinanceTime.getText().toString().replace("期", "");
            info.setInsuranceFlag("1");
            // Example: a 36-period term gives 3, so the three yearly fields are stored as
            // 950,0,1000, with blank fields written as 0.
            info.setCommercialInsurance(getShangYeItem(Integer.parseInt(str) / 12));
            info.setCompulsoryInsurance(getJiaoQiangXianItem(Integer.parseInt(str) / 12));
            info.setVehicleTax(getCheChuanItem(Integer.parseInt(str) / 12));
        } else {
            // With insurance unchecked, one zero per year is still stored, for example 0,0,0 for
            // 36 periods. A term under 12 makes getDefaultInstance throw.
            info.setInsuranceFlag("0");
            String str = tvFinanceTime.getText().toString().replace("期", "");
            info.setCommercialInsurance(getDefaultInstance(Integer.parseInt(str) / 12));
            info.setCompulsoryInsurance(getDefaultInstance(Integer.parseInt(str) / 12));
            info.setVehicleTax(getDefaultInstance(Integer.parseInt(str) / 12));
        }
        //GPS标志
        if (cbGPS.isChecked()) {
            info.setGpsFlag("1");
            info.setGps(etGPS.getText().toString());
            // The flag becomes "1" only when the label reads exactly 是.
            info.setGpsMonthlyFlag("是".equals(tvGPSBack.getText().toString()) ? "1" : "0");
        } else {
            info.setGpsFlag("0");
            info.setGps("0");
            // With GPS off, the monthly flag is stored as "1", which showUi maps back to 是.
            info.setGpsMonthlyFlag("1");
        }

        // Stored for every record, whatever the checkboxes show.
        info.setPoundageRatioMonthlyFlag("是".equals(tvServiceChargeBack.getText().toString()) ? "1" : "0");

        // The liability limit label, such as 20, is stored as shown; showUi falls back to 20 when
        // it is empty.
        info.setLimitOfLiabilityInsurance(tvInsurance.getText().toString());

        //先锋卫士险标志
        if (cbXianFengWeiShi.isChecked()) {
            String xianfengweishiterm = tvXianFengWeiShi.getText().toString().replace("年", "");
            info.setXfwsFlag("1");
            // An empty or null calculation value is stored as "0".
            info.setXfws(TextUtils.isEmpty(data) ? "0" : data);
            // Years back to months: 3年 becomes 36.
            info.setXfwsTerm(String.valueOf(Integer.parseInt(xianfengweishiterm) * 12));
        } else {
            info.setXfwsFlag("0");
            info.setXfws("0");
            info.setXfwsTerm("0");
        }

        //个人意外险标志
        if (cbPersonalInsurance.isChecked()) {
            info.setUnexpectedGear(tvPersonalInsurance.getText().toString());
            info.setUnexpectedFlag("1");
            // Copied from tvPersonalInsuranceMoney, which postMeasure fills from YWBZFY.
            info.setUnexpected(tvPersonalInsuranceMoney.getText().toString());
        } else {
            info.setUnexpectedGear("0" + "‰");
            info.setUnexpectedFlag("0");
            info.setUnexpected("0");
        }
        return info;
    }

    /**
     * 获取融资参数
     *
     * @return
     */
    private FinanceInfoEntity getFinanceInfo() {
        // Uses the same field mapping as getFinanceInfo(String), but with no calculation result to
        // hand. goBack and the no-record branch of getFianceInfo use it as a snapshot of the
        // current form.
        FinanceInfoEntity info = new FinanceInfoEntity();

        //首付比例
        if (!TextUtils.isEmpty(etPaydown.getText().toString())) {
            info.setPaymentRatio(etPaydown.getText().toString() + "%");
        } else {
            info.setPaymentRatio("0%");
        }
        //首付金额
        info.setPaymentAmount(etPaydownMoney.getText().toString().replace("元", ""));

        //服务费比例
        if (!TextUtils.isEmpty(etServiceCharge.getText().toString())) {
            info.setServiceRatio(etServiceCharge.getText().toString() + "%");
        } else {
            info.setServiceRatio("0%");
        }
        //服务费金额
        info.setServiceAmount(etServiceChargeMoney.getText().toString().replace("元", ""));

        //手续费比例
        if (!TextUtils.isEmpty(etPoundage.getText().toString())) {
            info.setPoundageRatio(etPoundage.getText().toString() + "%");
        } else {
            info.setPoundageRatio("0%");
        }
        //手续费金额
        info.setPoundageAmount(etPoundageMoney.getText().toString().replace("元", ""));

        //保证金比例
        if (!TextUtils.isEmpty(etBond.getText().toString())) {
            info.setBondRatio(etBond.getText().toString() + "%");
        } else {
            info.setBondRatio("0%");
        }
        //保证金金额
        info.setBondAmount(etBondMoney.getText().toString().replace("元", ""));

        //租赁管理费比例
        if (!TextUtils.isEmpty(etLease.getText().toString())) {
            info.setRentRatio(etLease.getText().toString() + "%");
        } else {
            info.setRentRatio("0%");
        }
        //租赁管理费金额
        info.setRentAmount(etLeaseMoney.getText().toString().replace("元", ""));

        //融资金额
        info.setFinanceAmount(etFinanceMoney.getText().toString().replace("元", ""));

        //融资期限
        info.setFinanceTerm(tvFinanceTime.getText().toString().replace("期", ""));

        //投资总额
        info.setTotalInvestment(etTotalMoney.getText().toString().replace("元", ""));

        //购置税标志
        if (cbPurchaseTax.isChecked()) {
            info.setPurchaseTaxFlag("1");
            info.setPurchaseTax(etPurchaseTax.getText().toString());
        } else {
            info.setPurchaseTaxFlag("0");
            info.setPurchaseTax("0");
        }
        //保险标志
        if (cbInsurance.isChecked()) {
            String str = tvFinanceTime.getText().toString().replace("期", "");
            info.setInsuranceFlag("1");
            info.setCommercialInsurance(getShangYeItem(Integer.parseInt(str) / 12));
            info.setCompulsoryInsurance(getJiaoQiangXianItem(Integer.parseInt(str) / 12));
            info.setVehicleTax(getCheChuanItem(Integer.parseInt(str) / 12));
        } else {
            info.setInsuranceFlag("0");
            String str = tvFinanceTime.getText().toString().replace("期", "");
            info.setCommercialInsurance(getDefaultInstance(Integer.parseInt(str) / 12));
            info.setCompulsoryInsurance(getDefaultInstance(Integer.parseInt(str) / 12));
            info.setVehicleTax(getDefaultInstance(Integer.parseInt(str) / 12));
        }
        //GPS标志
        if (cbGPS.isChecked()) {
            info.setGpsFlag("1");
            info.setGps(etGPS.getText().toString());
            info.setGpsMonthlyFlag("是".equals(tvGPSBack.getText().toString()) ? "1" : "0");
        } else {
            info.setGpsFlag("0");
            info.setGps("0");
            info.setGpsMonthlyFlag("1");
        }

        info.setPoundageRatioMonthlyFlag("是".equals(tvServiceChargeBack.getText().toString()) ? "1" : "0");

        info.setLimitOfLiabilityInsurance(tvInsurance.getText().toString());

        //先锋卫士险标志
        if (cbXianFengWeiShi.isChecked()) {
            String xianfengweishiterm = tvXianFengWeiShi.getText().toString().replace("年", "");
            info.setXfwsFlag("1");
            // With the box checked, Xfws is left unset here, because there is no calculation value
            // to take it from.
            info.setXfwsTerm(String.valueOf(Integer.parseInt(xianfengweishiterm) * 12));
        } else {
            info.setXfwsFlag("0");
            info.setXfws("0");
            info.setXfwsTerm("0");
        }

        //个人意外险标志
        if (cbPersonalInsurance.isChecked()) {
            info.setUnexpectedGear(tvPersonalInsurance.getText().toString());
            info.setUnexpectedFlag("1");
            info.setUnexpected(tvPersonalInsuranceMoney.getText().toString());
        } else {
            info.setUnexpectedGear("0" + "‰");
            info.setUnexpectedFlag("0");
            info.setUnexpected("0");
        }
        return info;
    }

    /**
     * 获取融资参数
     *
     * @param uniqueMark
     */
    private void getFianceInfo(String uniqueMark) {
        // Last request of the load chain. It runs only after the product layout and defaults are
        // in place.
        new OkHttpRequest.Builder().url("https://api.leasing-app.example/onLineApply/getFinanceInfo").addRequestParams("uniqueMark", uniqueMark).get(new BaseNetCallBack(this) {
            @Override
            public void onSuccess(Call call, String response) {
                super.onSuccess(call, response);
                // oldInfo becomes the baseline that goBack compares the form against.
                oldInfo = new Gson().fromJson(response, FinanceInfoEntity.class);
                // A record counts as saved only when it has a payment ratio; a null or empty
                // response takes the else branch.
                if (oldInfo != null && !TextUtils.isEmpty(oldInfo.getPaymentRatio())) {
                    setGpsXianFeng(oldInfo);
                    showUi(oldInfo);
                } else {
                    // The snapshot is taken from the defaulted form. setGpsXianFeng then applies
                    // the same GPS change to both the entity and the form, so they still match.
                    oldInfo = getFinanceInfo();
                    setGpsXianFeng(oldInfo);
                }
            }
        });
    }

    /**
     * 设置ui
     *
     * @param oldInfo
     */
    private void showUi(FinanceInfoEntity oldInfo) {
        // Copies a saved record into the form. Ratios lose their %, and amounts are formatted
        // again through common_yuan.
        etPaydown.setText(oldInfo.getPaymentRatio().replace("%", ""));
        etPaydownMoney.setText(getString(R.string.common_yuan, oldInfo.getPaymentAmount()));
        etServiceCharge.setText(oldInfo.getServiceRatio().replace("%", ""));
        etServiceChargeMoney.setText(getString(R.string.common_yuan, oldInfo.getServiceAmount()));
        etPoundage.setText(oldInfo.getPoundageRatio().replace("%", ""));
        etPoundageMoney.setText(getString(R.string.common_yuan, oldInfo.getPoundageAmount()));
        etBond.setText(oldInfo.getBondRatio().replace("%", ""));
        etBondMoney.setText(getString(R.string.common_yuan, oldInfo.getBondAmount()));
        etLease.setText(oldInfo.getRentRatio().replace("%", ""));
        etLeaseMoney.setText(getString(R.string.common_yuan, oldInfo.getRentAmount()));
        // These amounts come from the record, not from a new calculation.
        etFinanceMoney.setText(getString(R.string.common_yuan, oldInfo.getFinanceAmount()));
        etTotalMoney.setText(getString(R.string.common_yuan, oldInfo.getTotalInvestment()));
        // The term is set before the checkboxes below. Checking cbInsurance fires
        // CheckChangeListener, which reads tvFinanceTime to decide how many yearly rows to show.
        tvFinanceTime.setText(oldInfo.getFinanceTerm() + "期");
        // A record with a total investment is treated as already calculated, so submit works
        // without pressing measure again.
        isMeasure = !TextUtils.isEmpty(oldInfo.getTotalInvestment());
        // setChecked(true) fires the listener only on a real change. Here that shows llPurchaseTax
        // and the reference tax before the saved value is written.
        if ("1".equals(oldInfo.getPurchaseTaxFlag())) {
            cbPurchaseTax.setChecked(true);
            etPurchaseTax.setText(oldInfo.getPurchaseTax());
        }
        // The listener's getMeasureInsurance request runs alongside the restore of the yearly
        // values below.
        if ("1".equals(oldInfo.getInsuranceFlag())) {
            // Checking starts a getMeasureInsurance request and shows term/12 triples, so the
            // saved comma lists fill the visible years.
            cbInsurance.setChecked(true);
            if (!TextUtils.isEmpty(oldInfo.getCommercialInsurance())) {
                setShangYeItem(oldInfo.getCommercialInsurance());
            }
            if (!TextUtils.isEmpty(oldInfo.getCompulsoryInsurance())) {
                setJiaoQiangXianItem(oldInfo.getCompulsoryInsurance());
            }
            if (!TextUtils.isEmpty(oldInfo.getVehicleTax())) {
                setCheChuanItem(oldInfo.getVehicleTax());
            }
        }
        // setGpsXianFeng has already set this flag to "1" and checked the box, so this branch
        // always runs and rewrites etGPS with the same value.
        if ("1".equals(oldInfo.getGpsFlag())) {
            cbGPS.setChecked(true);
            etGPS.setText(oldInfo.getGps());
        }
        if ("1".equals(oldInfo.getXfwsFlag())) {
            cbXianFengWeiShi.setChecked(true);
            int xianfengweishiterm = Integer.parseInt(oldInfo.getXfwsTerm()) / 12;
            tvXianFengWeiShi.setText(xianfengweishiterm + "年");
            xianFengWeiShiTime = getXianFengWeiShiTime(Integer.parseInt(oldInfo.getFinanceTerm()));
        }
        if ("1".equals(oldInfo.getUnexpectedFlag())) {
            cbPersonalInsurance.setChecked(true);
            tvPersonalInsurance.setText(oldInfo.getUnexpectedGear());
            tvPersonalInsuranceMoney.setText(oldInfo.getUnexpected());
        }

        // An empty monthly flag is restored as 是, the same as a stored "1".
        if (TextUtils.isEmpty(oldInfo.getPoundageRatioMonthlyFlag())) {
            tvServiceChargeBack.setText("是");
        } else {
            tvServiceChargeBack.setText("1".equals(oldInfo.getPoundageRatioMonthlyFlag()) ? "是" : "否");
        }

        // The GPS monthly flag follows the same rule: empty or "1" shows 是, and anything else
        // shows 否.
        if (TextUtils.isEmpty(oldInfo.getGpsMonthlyFlag())) {
            tvGPSBack.setText("是");
        } else {
            tvGPSBack.setText("1".equals(oldInfo.getGpsMonthlyFlag()) ? "是" : "否");
        }

        // Defaults the liability limit to 20, the first entry of insuranceArray.
        if (TextUtils.isEmpty(oldInfo.getLimitOfLiabilityInsurance())) {
            tvInsurance.setText("20");
        } else {
            tvInsurance.setText(oldInfo.getLimitOfLiabilityInsurance());
        }
    }

    /**
     * Joins time zeros with commas, for example 3 gives 0,0,0.
     */
    private String getDefaultInstance(int time) {
        String base = "";
        for (int i = 0; i < time; i++) {
            base += "0,";
        }
        // Cuts the trailing comma. With time 0 the string is empty, and substring(0, -1) throws.
        return base.substring(0, base.length() - 1);
    }

    /**
     * Joins the first time yearly values with commas, writing blanks as 0. Example: time 3 with
     * 950, an empty field and 1000 gives 950,0,1000.
     */
    private String getJiaoQiangXianItem(int time) {
        String base = "";
        if (time > 0) {
            base += (TextUtils.isEmpty(etJiaoQiangXian1.getText().toString()) ? "0" : etJiaoQiangXian1.getText().toString()) + ",";
        }
        if (time > 1) {
            base += (TextUtils.isEmpty(etJiaoQiangXian2.getText().toString()) ? "0" : etJiaoQiangXian2.getText().toString()) + ",";
        }
        if (time > 2) {
            base += (TextUtils.isEmpty(etJiaoQiangXian3.getText().toString()) ? "0" : etJiaoQiangXian3.getText().toString()) + ",";
        }
        if (time > 3) {
            base += (TextUtils.isEmpty(etJiaoQiangXian4.getText().toString()) ? "0" : etJiaoQiangXian4.getText().toString()) + ",";
        }
        if (time > 4) {
            base += (TextUtils.isEmpty(etJiaoQiangXian5.getText().toString()) ? "0" : etJiaoQiangXian5.getText().toString()) + ",";
        }
        // Removes the trailing comma. time must be at least 1, because an empty result makes
        // substring(0, -1) throw.
        return base.substring(0, base.length() - 1);
    }

    /**
     * Same comma list as getJiaoQiangXianItem, built from the etShangYe fields.
     */
    private String getShangYeItem(int time) {
        String base = "";
        if (time > 0) {
            base += (TextUtils.isEmpty(etShangYe1.getText().toString()) ? "0" : etShangYe1.getText().toString()) + ",";
        }
        if (time > 1) {
            base += (TextUtils.isEmpty(etShangYe2.getText().toString()) ? "0" : etShangYe2.getText().toString()) + ",";
        }
        if (time > 2) {
            base += (TextUtils.isEmpty(etShangYe3.getText().toString()) ? "0" : etShangYe3.getText().toString()) + ",";
        }
        if (time > 3) {
            base += (TextUtils.isEmpty(etShangYe4.getText().toString()) ? "0" : etShangYe4.getText().toString()) + ",";
        }
        if (time > 4) {
            base += (TextUtils.isEmpty(etShangYe5.getText().toString()) ? "0" : etShangYe5.getText().toString()) + ",";
        }
        return base.substring(0, base.length() - 1);
    }

    /**
     * Same comma list as getJiaoQiangXianItem, built from the etCheChuan fields.
     */
    private String getCheChuanItem(int time) {
        String base = "";
        if (time > 0) {
            base += (TextUtils.isEmpty(etCheChuan1.getText().toString()) ? "0" : etCheChuan1.getText().toString()) + ",";
        }
        if (time > 1) {
            base += (TextUtils.isEmpty(etCheChuan2.getText().toString()) ? "0" : etCheChuan2.getText().toString()) + ",";
        }
        if (time > 2) {
            base += (TextUtils.isEmpty(etCheChuan3.getText().toString()) ? "0" : etCheChuan3.getText().toString()) + ",";
        }
        if (time > 3) {
            base += (TextUtils.isEmpty(etCheChuan4.getText().toString()) ? "0" : etCheChuan4.getText().toString()) + ",";
        }
        if (time > 4) {
            base += (TextUtils.isEmpty(etCheChuan5.getText().toString()) ? "0" : etCheChuan5.getText().toString()) + ",";
        }
        return base.substring(0, base.length() - 1);
    }

    /**
     * Reverses getJiaoQiangXianItem: splits on commas and fills the yearly fields in order. Values
     * past the fifth are ignored, and years with no value keep their current text.
     */
    private void setJiaoQiangXianItem(String data) {
        String[] array = data.split(",");
        if (array.length > 0) {
            etJiaoQiangXian1.setText(array[0]);
        }
        if (array.length > 1) {
            etJiaoQiangXian2.setText(array[1]);
        }
        if (array.length > 2) {
            etJiaoQiangXian3.setText(array[2]);
        }
        if (array.length > 3) {
            etJiaoQiangXian4.setText(array[3]);
        }
        if (array.length > 4) {
            etJiaoQiangXian5.setText(array[4]);
        }
    }

    /**
     * Reverses getShangYeItem, using the same filling rule as setJiaoQiangXianItem.
     */
    private void setShangYeItem(String data) {
        String[] array = data.split(",");
        if (array.length > 0) {
            etShangYe1.setText(array[0]);
        }
        if (array.length > 1) {
            etShangYe2.setText(array[1]);
        }
        if (array.length > 2) {
            etShangYe3.setText(array[2]);
        }
        if (array.length > 3) {
            etShangYe4.setText(array[3]);
        }
        if (array.length > 4) {
            etShangYe5.setText(array[4]);
        }
    }

    /**
     * Reverses getCheChuanItem, using the same filling rule as setJiaoQiangXianItem.
     */
    private void setCheChuanItem(String data) {
        String[] array = data.split(",");
        if (array.length > 0) {
            etCheChuan1.setText(array[0]);
        }
        if (array.length > 1) {
            etCheChuan2.setText(array[1]);
        }
        if (array.length > 2) {
            etCheChuan3.setText(array[2]);
        }
        if (array.length > 3) {
            etCheChuan4.setText(array[3]);
        }
        if (array.length > 4) {
            etCheChuan5.setText(array[4]);
        }
    }

    /**
     * Turns a numeric string from the calculation response into plain decimal text, so a value
     * like 1.2E+5 becomes 120000.
     */
    private String getNum(String str) {
        // A null or non-numeric string throws here, which aborts the rest of postMeasure's success
        // handling.
        return new BigDecimal(str).toPlainString();
    }

    /**
     * Shows or hides the rows tied to each option checkbox and enforces that GPS and
     * XianFengWeiShi cannot both be checked.
     */
    private class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

        /**
         * Stored on construction; onCheckedChanged works from buttonView's id instead.
         */
        private CheckBox checkBox;

        public CheckChangeListener(CheckBox checkBox) {
            this.checkBox = checkBox;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                // Shows the purchase-tax row and, on checking, copies the reference tax from
                // param, so the user can compare against the ceiling the buttons enforce.
                case R.id.cbPurchaseTax:
                    showUiView(llPurchaseTax, isChecked);
                    if (isChecked) {
                        // Reads param, so checking this box before getApplyParam succeeds would
                        // find it null.
                        tvReferenceTax.setText(param.getReferenceCarPurchaseTax());
                    }
                    break;
                // Runs on both checking and unchecking: the yearly rows are rebuilt from the
                // current term either way, and the container's visibility decides whether they are
                // seen.
                case R.id.cbInsurance:
                    showUiView(ilInsurance, isChecked);
                    // A term under 12 gives 0 years, so no yearly rows are shown.
                    String str = tvFinanceTime.getText().toString().replace("期", "");
                    hideInsuranceView();
                    showUiInsurance(Integer.parseInt(str) / 12);
                    String time = Integer.parseInt(str) / 12 + "年";
                    tvFinanceTimeYear.setText(time);
                    // Fetches the reference yearly values only when the box is checked, not when
                    // it is cleared.
                    if (isChecked) {
                        doMeasureInSurance();
                    }

                    break;
                // GPS and XianFengWeiShi are exclusive: checking one while the other is checked
                // undoes the new check.
                case R.id.cbGPS:
                    if (isChecked && cbXianFengWeiShi.isChecked()) {
                        // Unchecking here calls onCheckedChanged again with isChecked false, which
                        // hides the GPS rows before this call breaks out.
                        cbGPS.setChecked(false);
                        ToastUtil.showLongToast(FinanceInfoActivity.this, "先锋卫士和GPS只能融一个！");
                        break;
                    }
                    showUiView(rlGPSMoney, isChecked);
                    showUiView(rlGPSBack, isChecked);

                    break;
                // Mirror of the cbGPS rule. Undoing the check re-enters this listener with false
                // and hides rlXianFengWeiShiMoney.
                case R.id.cbXianFengWeiShi:
                    if (isChecked && cbGPS.isChecked()) {
                        cbXianFengWeiShi.setChecked(false);
                        ToastUtil.showLongToast(FinanceInfoActivity.this, "先锋卫士和GPS只能融一个！");
                        break;
                    }
                    showUiView(rlXianFengWeiShiMoney, isChecked);
                    break;
                // The money row shows postMeasure's YWBZFY value, which the saved record copies.
                case R.id.cbPersonalInsurance:
                    showUiView(rlPersonalInsuranceMoney, isChecked);
                    if (isChecked) {
                        setPersonalInsuranceUi();
                    }
                    break;
            }
        }
    }

    /**
     * Baseline for goBack: the saved record or form snapshot from getFianceInfo, or an empty
     * entity before that request returns.
     */
    FinanceInfoEntity oldInfo;
    /**
     * Latest snapshot of the form, set by goBack and by a postMeasure that saves.
     */
    FinanceInfoEntity newInfo;
    /**
     * Product detail from postData. Its ranges drive the layout, the defaults and showMsg, and
     * while it is null both buttons do nothing.
     */
    ProductDetailEntity showUiParam;

    /**
     * Shared by the back arrow and the hardware back key.
     */
    private void goBack() {
        // The snapshot is built the same way as oldInfo's default, so an untouched form compares
        // as equal.
        newInfo = getFinanceInfo();
        // When DomainEquals reports a difference, the screen closes only after the dialog is
        // confirmed.
        if (!DomainEquals.domainEquals(oldInfo, newInfo)) {
            CommonUtils.showCommonDialog(FinanceInfoActivity.this, R.string.common_dialog_msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.closeCommonDialog();
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Forces GPS on with a value and XianFengWeiShi off, and hides the GPS row so the choice
     * cannot be changed. The entity passed in is oldInfo in both calls, so the baseline and the
     * form carry the same GPS state.
     */
    private void setGpsXianFeng(FinanceInfoEntity data) {
        data.setXfwsFlag("0");
        data.setGpsFlag("1");
        // An empty value or "0" is replaced by a fixed fee, so both the form and the baseline hold
        // a nonzero GPS amount.
        if (TextUtils.isEmpty(data.getGps()) || "0".equals(data.getGps())) {
            data.setGps("650");
        }
        cbGPS.setChecked(true);
        etGPS.setText(data.getGps());
        // The row is hidden after the box is checked, so the GPS money and monthly rows shown by
        // the listener stay visible.
        rlGPS.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same unsaved-changes check as the back arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            // Skipping super keeps the default back handling from running, so the screen closes
            // only through goBack.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any loading dialog still open from a pending request when the screen is destroyed.
        LoadingUtils.init(FinanceInfoActivity.this).stopLoadingDialog();
    }
}
