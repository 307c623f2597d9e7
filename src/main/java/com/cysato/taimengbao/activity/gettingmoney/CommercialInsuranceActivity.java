/*
 * Collects commercial insurance policy details for one application number and posts them to the
 * server. On start it requests the insurance company list and any saved policy data for the
 * "applyNum" extra, and showUi prefills the form from the saved values. Tapping a row opens a
 * company picker or a date picker, each of which writes into a text view. The submit button runs
 * checkInput, which copies the form into the private string fields that
 * submitCommInsurancePolicyInfo sends as JSON. A successful submit closes the screen, while errors
 * show as toasts and leave the form open.
 */
package com.cysato.taimengbao.activity.gettingmoney;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.newonline.InsuranceCompanyListEntity;
import com.cysato.taimengbao.entity.newonline.InsurancePolicyInfoEntity;
import com.cysato.taimengbao.ui.SingleTimePickerView;
import com.cysato.taimengbao.utils.AmtTextWatcher;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.SoftKeyboardUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class CommercialInsuranceActivity extends BaseActivity {


    @BindView(R.id.iv_comm_insur_back)
    ImageView ivCommInsurBack;
    @BindView(R.id.tv_comm_insue1)
    TextView tvCommInsue1;
    @BindView(R.id.tv_comm_insue2)
    TextView tvCommInsue2;
    @BindView(R.id.tv_comm_insue3)
    TextView tvCommInsue3;
    @BindView(R.id.tv_comm_insue4)
    TextView tvCommInsue4;

    @BindView(R.id.et_comm_insue1)
    EditText etCommInsue1;
    @BindView(R.id.et_comm_insue2)
    EditText etCommInsue2;
    @BindView(R.id.et_comm_insue3)
    EditText etCommInsue3;

    @BindView(R.id.rv_comm_insue1)
    RelativeLayout rvCommInsue1;
    @BindView(R.id.rv_comm_insue2)
    RelativeLayout rvCommInsue2;
    @BindView(R.id.rv_comm_insue3)
    RelativeLayout rvCommInsue3;

    @BindView(R.id.btn_comm_insue)
    Button btnCommInsue;

    /**
     * Read from the "applyNum" intent extra and sent with both the fetch and the submit; it is
     * null if the caller omits the extra.
     */
    String applyNum;
    @BindView(R.id.cb_comm_insue)
    CheckBox cbCommInsue;

    /**
     * Recreated on every tap of the company row, so each picker shows the list as it stands at
     * that moment.
     */
    private OptionsPickerView companyPicker;
    private SingleTimePickerView pvTime;

    /**
     * Tell the picker callback which date field to fill.
     */
    private final int STARTTIME = 1;
    private final int ENDTIME = 2;

    /**
     * Filled only by checkInput from the form and then passed to the submit call; they are null
     * until checkInput first runs.
     */
    private String insurancecompanyName;
    private String policyNumber;
    private String startTime;
    private String endTime;
    private String practicalAmount;
    private String isStraightToCompensate;
    private String straightToCompensateAmount;

    /**
     * Starts empty and is replaced when the company request responds. Until then, or when the
     * response carries no list, tapping the company row shows a toast instead of a picker.
     */
    List<InsuranceCompanyListEntity.DataBean> companyList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commercial_insurance);
        ButterKnife.bind(this);
        // Read before initData, because both requests made there and the later submit use it.
        applyNum = getIntent().getStringExtra("applyNum");
        initData();
    }

    private void initData() {
        // Both requests start together and each opens the loading dialog. Their callbacks may
        // arrive in either order, since one sets companyList and the other fills the form views.
        getInsuranceCompanyList();
        getCommInsurancePolicyInfo(applyNum);
        // The watcher is attached only to the actual amount and direct-compensation amount inputs;
        // the policy number input gets none.
        etCommInsue2.addTextChangedListener(new AmtTextWatcher());
        etCommInsue3.addTextChangedListener(new AmtTextWatcher());

    }

    @OnClick({R.id.iv_comm_insur_back, R.id.rv_comm_insue1, R.id.rv_comm_insue2, R.id.rv_comm_insue3, R.id.btn_comm_insue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_comm_insur_back:
                // Each branch first hides a visible keyboard, so it does not cover a picker or
                // stay open after the screen closes.
                if (SoftKeyboardUtils.isSoftShowing(this)) {
                    SoftKeyboardUtils.showORhideSoftKeyboard(this);
                }
                finish();
                break;
            case R.id.rv_comm_insue1:
                if (SoftKeyboardUtils.isSoftShowing(this)) {
                    SoftKeyboardUtils.showORhideSoftKeyboard(this);
                }
                if(companyList != null && companyList.size() != 0) {
                    getInsuranceCompany();
                }else{
                    ToastUtil.showShortToast(this,"获取保险列表失败，请退出重新进入");
                }
                break;
            case R.id.rv_comm_insue2:
                if (SoftKeyboardUtils.isSoftShowing(this)) {
                    SoftKeyboardUtils.showORhideSoftKeyboard(this);
                }
                getTime(STARTTIME);
                break;
            case R.id.rv_comm_insue3:
                if (SoftKeyboardUtils.isSoftShowing(this)) {
                    SoftKeyboardUtils.showORhideSoftKeyboard(this);
                }
                getTime(ENDTIME);
                break;
            case R.id.btn_comm_insue:
                // Submits only when every required field passes; otherwise checkInput has already
                // shown a toast.
                if (checkInput()) {
                    submitCommInsurancePolicyInfo(applyNum, insurancecompanyName, policyNumber, startTime, endTime, practicalAmount, isStraightToCompensate, straightToCompensateAmount);
                }
                break;
        }
    }

    /*时间选择器*/
    private void getTime(final int from) {
        // A new picker is built for each tap, limited to the years 1950 to 2100 and opened on the
        // current date. The final from parameter tells the callback which of the two date views to
        // fill.
        pvTime = new SingleTimePickerView(this, SingleTimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setRange(1950, 2100);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new SingleTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The pattern gives a four-digit year, a two-digit month and a two-digit day
                // joined by hyphens, and this text is what is later submitted as the date.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String time = sdf.format(date);
                // STARTTIME fills tvCommInsue2 and ENDTIME fills tvCommInsue3. Any other value
                // shows an error toast, but neither caller passes one.
                if (from == STARTTIME) {
                    tvCommInsue2.setText(time);
                } else if (from == ENDTIME) {
                    tvCommInsue3.setText(time);
                } else {
                    ToastUtil.showShortToast(CommercialInsuranceActivity.this, "时间选择器错误");
                }
            }
        });
        pvTime.show();
    }

    /*保险公司选择*/
    private void getInsuranceCompany() {
        companyPicker = new OptionsPickerView(this);
        // Names are collected in companyList order, so options1, the chosen index, points to the
        // same entry in both lists. Only the name is kept, as the text of tvCommInsue1.
        final ArrayList tempList = new ArrayList();
        for (int i = 0; i < companyList.size(); i++) {
            tempList.add(companyList.get(i).getCompanyName());
        }
        companyPicker.setPicker(tempList);
        companyPicker.setCyclic(false);
        companyPicker.setCancelable(true);
        companyPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // tempList is a raw list, hence the cast.
                tvCommInsue1.setText((String) tempList.get(options1));
            }
        });
        companyPicker.show();
    }

    /*商业保单信息获取接口*/
    private void getCommInsurancePolicyInfo(String applyNums) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("https://api.insurance-portal.example/requestPayment/getCommInsurancePolicyInfo")
                .addRequestParams("applyNum", applyNums)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        // A null result, which Gson returns for an empty body, leaves the form
                        // untouched; any other result is passed to showUi to fill the form.
                        InsurancePolicyInfoEntity infoEntity = new Gson().fromJson(result, InsurancePolicyInfoEntity.class);
                        if (infoEntity == null) {
                            return;
                        }
                        showUi(infoEntity);
                    }

                    @Override
                    public void onError(Call call, String errorMsg) {
                        super.onError(call, errorMsg);
                        ToastUtil.showShortToast(CommercialInsuranceActivity.this, errorMsg);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(CommercialInsuranceActivity.this, e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }
                });
    }

    /*验证输入信息*/
    private boolean checkInput() {
        // A checked box maps to "0" and an unchecked box to "1", matching showUi, which checks the
        // box for "0".
        if (cbCommInsue.isChecked()) {
            isStraightToCompensate = "0";
            LogUtils.d("isStraightToCompensate = 0");
        } else {
            LogUtils.d("isStraightToCompensate = 1");
            isStraightToCompensate = "1";
        }
        // The checks run in form order and stop at the first failure with its own toast, so only
        // one message shows per tap. Fields copied before the failure keep their new values, but
        // nothing is sent.
        if (!TextUtils.isEmpty(tvCommInsue1.getText().toString().trim())) {
            insurancecompanyName = tvCommInsue1.getText().toString().trim();
            if (!TextUtils.isEmpty(etCommInsue1.getText().toString().trim())) {
                policyNumber = etCommInsue1.getText().toString().trim();
                // A date counts as missing when it is empty or still reads "2018-88-88".
                if (!TextUtils.isEmpty(tvCommInsue2.getText().toString().trim()) && !"2018-88-88".equals(tvCommInsue2.getText().toString().trim())) {
                    startTime = tvCommInsue2.getText().toString().trim();
                    if (!TextUtils.isEmpty(tvCommInsue3.getText().toString().trim()) && !"2018-88-88".equals(tvCommInsue3.getText().toString().trim())) {
                        endTime = tvCommInsue3.getText().toString().trim();
                        if (!TextUtils.isEmpty(etCommInsue2.getText().toString().trim())) {
                            practicalAmount = etCommInsue2.getText().toString().trim();
                            // The direct-compensation amount is required only when the value is
                            // "1", that is, when the box is unchecked; with the box checked it is
                            // set to null. For example, a checked box with an empty amount passes,
                            // while an unchecked box with an empty amount fails with the toast.
                            if (!TextUtils.isEmpty(isStraightToCompensate) && isStraightToCompensate.equals("1")) {
                                if (!TextUtils.isEmpty(etCommInsue3.getText().toString().trim())) {
                                    straightToCompensateAmount = etCommInsue3.getText().toString().trim();
                                } else {
                                    ToastUtil.showShortToast(this, "直赔金额金额不能为空");
                                    return false;
                                }
                            } else {
                                straightToCompensateAmount = null;
                            }
                            return true;
                        } else {
                            ToastUtil.showShortToast(this, "保单实际金额不能为空");
                            return false;
                        }
                    } else {
                        ToastUtil.showShortToast(this, "结束日期不能为空");
                        return false;
                    }
                } else {
                    ToastUtil.showShortToast(this, "开始日期不能为空");
                    return false;
                }
            } else {
                ToastUtil.showShortToast(this, "商业险保单号不能为空");
                return false;
            }
        } else {
            ToastUtil.showShortToast(this, "请选择保险公司名称");
            return false;
        }
    }

    /*提交商业保单信息*/
    private void submitCommInsurancePolicyInfo(String applyNums, String insurancecompanyName, String policyNumber, String startTime,
                                               String endTime, String practicalAmount, String isStraightToCompensate,
                                               String straightToCompensateAmount) {
        LogUtils.i(" 提交 isStraightToCompensate = " + isStraightToCompensate);
        LoadingUtils.init(this).startLoadingDialog();
        // The entity becomes the JSON body. Its reference amount is not set here, so the value
        // shown in tvCommInsue4 is never submitted.
        InsurancePolicyInfoEntity infoEntity = new InsurancePolicyInfoEntity();
        infoEntity.setApplyNum(applyNums);
        infoEntity.setInsurancecompanyName(insurancecompanyName);
        infoEntity.setPolicyNumber(policyNumber);
        infoEntity.setStartTime(startTime);
        infoEntity.setEndTime(endTime);
        infoEntity.setPracticalAmount(practicalAmount);
        infoEntity.setIsStraightToCompensate(isStraightToCompensate);
        infoEntity.setStraightToCompensateAmount(straightToCompensateAmount);
        new OkHttpRequest.Builder()
                .url("https://api.insurance-portal.example/requestPayment/submitCommInsurancePolicyInfo")
                .jsonContent(infoEntity)
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        ToastUtil.showShortToast(CommercialInsuranceActivity.this, "提交成功");
                        // The screen closes only on success, so the form keeps its input when the
                        // server rejects it or the request fails.
                        CommercialInsuranceActivity.this.finish();
                    }

                    @Override
                    public void onError(Call call, String errorMsg) {
                        super.onError(call, errorMsg);
                        ToastUtil.showShortToast(CommercialInsuranceActivity.this, errorMsg);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(CommercialInsuranceActivity.this, e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });

    }

    /**
     * A field is overwritten only when the server value is non-empty, so empty values leave the
     * layout's initial text in place. tvCommInsue4 is filled only here and is never read by
     * checkInput.
     */
    private void showUi(InsurancePolicyInfoEntity infoEntity) {
        if (!TextUtils.isEmpty(infoEntity.getInsurancecompanyName())) {
            tvCommInsue1.setText(infoEntity.getInsurancecompanyName());
        }
        if (!TextUtils.isEmpty(infoEntity.getPolicyNumber())) {
            etCommInsue1.setText(infoEntity.getPolicyNumber());
        }
        if (!TextUtils.isEmpty(infoEntity.getStartTime())) {
            tvCommInsue2.setText(infoEntity.getStartTime());
        }
        if (!TextUtils.isEmpty(infoEntity.getEndTime())) {
            tvCommInsue3.setText(infoEntity.getEndTime());
        }
        if (!TextUtils.isEmpty(infoEntity.getReferAmount())) {
            tvCommInsue4.setText(infoEntity.getReferAmount());
        }
        if (!TextUtils.isEmpty(infoEntity.getPracticalAmount())) {
            etCommInsue2.setText(infoEntity.getPracticalAmount());
        }
        if (!TextUtils.isEmpty(infoEntity.getStraightToCompensateAmount())) {
            etCommInsue3.setText(infoEntity.getStraightToCompensateAmount());
        }
        // Any value other than "0", including an empty one, leaves the box unchecked.
        if (!TextUtils.isEmpty(infoEntity.getIsStraightToCompensate())) {
            if ("0".equals(infoEntity.getIsStraightToCompensate())) {
                cbCommInsue.setChecked(true);
            } else {
                cbCommInsue.setChecked(false);
            }
        } else {
            cbCommInsue.setChecked(false);
        }

    }

    //获取保险公司列表接口
    private void getInsuranceCompanyList() {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("https://api.insurance-portal.example/requestPayment/getInsuranceCompanyList")
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onResponse(Call call, String result) {
                        // The list is taken in onResponse; onSuccess here only logs the raw body.
                        super.onResponse(call, result);
                        InsuranceCompanyListEntity infoEntity = new Gson().fromJson(result, InsuranceCompanyListEntity.class);
                        // Replaces the initial empty list with whatever getData returns, and the
                        // company row click checks that for null or empty before opening the
                        // picker.
                        companyList = infoEntity.getData();
                    }

                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        LogUtils.i("result = " + result);
                    }

                    @Override
                    public void onError(Call call, String errorMsg) {
                        super.onError(call, errorMsg);
                        ToastUtil.showShortToast(CommercialInsuranceActivity.this, errorMsg);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(CommercialInsuranceActivity.this, e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }
}
