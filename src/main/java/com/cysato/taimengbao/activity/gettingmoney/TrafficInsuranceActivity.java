/*
 * Lets the user fill in or review insurance policy details (insurer, policy number, validity
 * dates, reference and actual amounts, tax amounts) for one application number, and submits them
 * as JSON over HTTP. Loading runs as a chain. initData requests the insurer list, and its callback
 * posts a message to mHandler. The handler then calls checkSaliInsurancePolicyInfo, and a lookup
 * without an error posts a second message that makes showUI copy any stored values into the form.
 * State passes between the steps through companyList, checksaliinsurance and applyNum. The pickers
 * write straight into the text views, and getInfo reads every field back, validates it and hands a
 * filled DataBean to submitSaliInsurancePolicy.
 */
package com.cysato.taimengbao.activity.gettingmoney;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.control.CompList.CompListCallBack;
import com.cysato.taimengbao.control.CompList.GetInsurCompListControl;
import com.cysato.taimengbao.entity.gettingmoney.TrafficInsuranceEntity;
import com.cysato.taimengbao.ui.SingleTimePickerView;
import com.cysato.taimengbao.utils.AmtTextWatcher;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.SoftKeyboardUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;

/**
 * 充值类=>交强险
 */

public class TrafficInsuranceActivity extends BaseActivity {

    /**
     * Message codes for mHandler; each step of the loading chain posts one of them so that the
     * next step runs in handleMessage.
     */
    private static final int GETCOMPANYLISTSUCCESS = 100;
    private static final int CHECKSALIINSURANCESUCCESS = 110;
    //开始时间 和 结束时间 日期选择器
    private final int STARTTIME = 1;
    /**
     * Tells getTime which text view receives the picked date; any other value only shows an error
     * toast.
     */
    private final int ENDTIME = 2;

    private SingleTimePickerView pvTime;//日期选择器
    private OptionsPickerView companyPicker;//保险公司的列表
    /**
     * Replaced whole by the insurer list callback; the picker and its selection handler both read
     * this list, so the chosen index maps back to the same entries.
     */
    private ArrayList<String> companyList = new ArrayList<>();//接口获取到的所有保险列表
    /**
     * Raw JSON of the last lookup that came back without an error; showUI fills the form only when
     * this is non-empty.
     */
    private String checksaliinsurance;//查看交强险的json串
    /**
     * Read from the launching intent and null if the extra is absent; sent as a query parameter on
     * the lookup and set on the DataBean on submit.
     */
    private String applyNum;
    @BindView(R.id.iv_traff_insur_back)
    ImageView ivTraffInsurBack;
    @BindView(R.id.tv_traff_insue1)
    TextView tvTraffInsue1;
    @BindView(R.id.rv_traff_insue1)
    RelativeLayout rvTraffInsue1;
    @BindView(R.id.et_traff_insue1)
    EditText etTraffInsue1;
    @BindView(R.id.tv_traff_insue2)
    TextView tvTraffInsue2;
    @BindView(R.id.rv_traff_insue2)
    RelativeLayout rvTraffInsue2;
    @BindView(R.id.tv_traff_insue3)
    TextView tvTraffInsue3;
    @BindView(R.id.rv_traff_insue3)
    RelativeLayout rvTraffInsue3;
    @BindView(R.id.tv_traff_insue5)
    TextView tvTraffInsue5;
    @BindView(R.id.et_traff_insue3)
    EditText etTraffInsue3;
    @BindView(R.id.tv_traff_insue6)
    TextView tvTraffInsue6;
    @BindView(R.id.et_traff_insue4)
    EditText etTraffInsue4;
    @BindView(R.id.btn_traff_insue)
    Button btnTraffInsue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_insurance);
        ButterKnife.bind(this);

        // initData starts the network chain before initView attaches the amount watchers; the
        // watchers only need the bound views, which ButterKnife.bind has already set.
        initData();

        initView();
    }

    private void initView() {
        // Both actual-amount inputs get an AmtTextWatcher; the reference amounts are TextViews and
        // get none.
        etTraffInsue3.addTextChangedListener(new AmtTextWatcher());
        etTraffInsue4.addTextChangedListener(new AmtTextWatcher());
    }

    private void initData() {
        applyNum = getIntent().getStringExtra("applyNum");
        // The callback only stores the list and hands off to mHandler instead of touching views;
        // the policy lookup starts only once this list has arrived.
        new GetInsurCompListControl().insurCompList(this, applyNum, new CompListCallBack() {
            @Override
            public void callback(ArrayList<String> companyListData) {
                companyList = companyListData;
                Message msg = Message.obtain();
                msg.what = GETCOMPANYLISTSUCCESS;
                mHandler.sendMessage(msg);
            }
        });
    }

    @OnClick({R.id.iv_traff_insur_back, R.id.rv_traff_insue1, R.id.rv_traff_insue2, R.id.rv_traff_insue3, R.id.btn_traff_insue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_traff_insur_back://返回
                if (SoftKeyboardUtils.isSoftShowing(TrafficInsuranceActivity.this)) {
                    SoftKeyboardUtils.showORhideSoftKeyboard(TrafficInsuranceActivity.this);
                }
                finish();
                break;

            case R.id.rv_traff_insue1://保险公司选择
                if (SoftKeyboardUtils.isSoftShowing(TrafficInsuranceActivity.this)) {
                    SoftKeyboardUtils.showORhideSoftKeyboard(TrafficInsuranceActivity.this);
                }
                // Covers a list that never arrived or came back null or empty; the picker is then
                // not shown and the user is told to reopen the screen.
                if (companyList == null || companyList.size() == 0) {
                    ToastUtil.showShortToast(TrafficInsuranceActivity.this, "获取保险列表失败，请退出重新进入");
                    return;
                }
                getInsuranceCompany();
                break;

            case R.id.rv_traff_insue2://保险开始日期选择
                if (SoftKeyboardUtils.isSoftShowing(TrafficInsuranceActivity.this)) {
                    SoftKeyboardUtils.showORhideSoftKeyboard(TrafficInsuranceActivity.this);
                }
                getTime(STARTTIME);
                break;

            case R.id.rv_traff_insue3://保险结束日期选择
                if (SoftKeyboardUtils.isSoftShowing(TrafficInsuranceActivity.this)) {
                    SoftKeyboardUtils.showORhideSoftKeyboard(TrafficInsuranceActivity.this);
                }
                getTime(ENDTIME);
                break;

            case R.id.btn_traff_insue://提交交强险
                getInfo();
                break;
        }
    }

    /**
     * Reads all eight fields and stops at the first failing check with a toast; only when every
     * check passes is the request body built, so nothing is sent on any failure.
     */
    private void getInfo() {
        String insurancecompanyName = tvTraffInsue1.getText().toString().trim();
        String policyNumber = etTraffInsue1.getText().toString().trim();
        String startTime = tvTraffInsue2.getText().toString().trim();
        String endTime = tvTraffInsue3.getText().toString().trim();
        String referAmount = tvTraffInsue5.getText().toString().trim();
        String practicalAmount = etTraffInsue3.getText().toString().trim();
        String taxreferAmount = tvTraffInsue6.getText().toString().trim();
        String taxstraightToCompensateAmount = etTraffInsue4.getText().toString().trim();

        if (TextUtils.isEmpty(insurancecompanyName)) {
            ToastUtil.showShortToast(TrafficInsuranceActivity.this, "请选择保险公司");
            return;
        }
        if (TextUtils.isEmpty(policyNumber)) {
            ToastUtil.showShortToast(TrafficInsuranceActivity.this, "请输入保单号");
            return;
        }
        // A date counts as unselected if it is empty or still equals its literal label text; both
        // ends must be picked, but their order is not compared.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) || startTime.equals("起始日期") || endTime.equals("终止日期")) {
            ToastUtil.showShortToast(TrafficInsuranceActivity.this, "请选择投保有效期");
            return;
        }
        // In this class the two reference amounts are written only by showUI, so they stay empty
        // unless the policy lookup supplied them, and the form cannot then be submitted.
        if (TextUtils.isEmpty(referAmount) || TextUtils.isEmpty(taxreferAmount)) {
            ToastUtil.showShortToast(TrafficInsuranceActivity.this, "提交失败，请退出重新进入");
            return;
        }
        if (TextUtils.isEmpty(practicalAmount)) {
            ToastUtil.showShortToast(TrafficInsuranceActivity.this, "请输入保单实际金额");
            return;
        }
        if (TextUtils.isEmpty(taxstraightToCompensateAmount)) {
            ToastUtil.showShortToast(TrafficInsuranceActivity.this, "请输入车船税实际金额");
            return;
        }
        // applyNum links the submitted policy to the application the screen was opened for.
        TrafficInsuranceEntity.DataBean data = new TrafficInsuranceEntity.DataBean();
        data.setInsurancecompanyName(insurancecompanyName);
        data.setPolicyNumber(policyNumber);
        data.setStartTime(startTime);
        data.setEndTime(endTime);
        data.setReferAmount(referAmount);
        data.setPracticalAmount(practicalAmount);
        data.setTaxreferAmount(taxreferAmount);
        data.setTaxstraightToCompensateAmount(taxstraightToCompensateAmount);
        data.setApplyNum(applyNum);

        //提交数据
        submitSaliInsurancePolicy(data);
    }

    //提交交强险的保单信息
    private void submitSaliInsurancePolicy(TrafficInsuranceEntity.DataBean data) {
        // A loading dialog is started before the POST; the body is the DataBean serialised as
        // JSON.
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("https://api.example/requestPayment/submitSaliInsurancePolicyInfo")
                .jsonContent(data)
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        ToastUtil.showLongToast(TrafficInsuranceActivity.this, "提交成功！");
                        // Closing the screen on success returns to the caller; on error the
                        // response text or exception message is toasted and the form stays open
                        // for another try.
                        finish();
                    }

                    @Override
                    public void onError(Call call, String response) {
                        super.onError(call, response);
                        ToastUtil.showLongToast(TrafficInsuranceActivity.this, response);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showLongToast(TrafficInsuranceActivity.this, e.getMessage());
                    }
                });
    }

    //查看交强险的保单信息
    private void checkSaliInsurancePolicyInfo() {
        // Called only from mHandler after the insurer list arrives, so a stored policy is fetched
        // only once the insurer picker already has data.
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("https://api.example/requestPayment/getSaliInsurancePolicyInfo")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(TrafficInsuranceActivity.this) {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        // The body is parsed here only to read its error field; showUI parses the
                        // same string again to get the policy data.
                        TrafficInsuranceEntity entity = new Gson().fromJson(response, TrafficInsuranceEntity.class);
                        String error = entity.getError();
                        LogUtils.i("response = " + response);
                        //没有error时才展示已有的保单信息
                        if (TextUtils.isEmpty(error)) {
                            // Kept in a field because the handler message carries only a code, and
                            // handleMessage reads the string back from the activity.
                            checksaliinsurance = response;
                            Message msg = Message.obtain();
                            msg.what = CHECKSALIINSURANCESUCCESS;
                            mHandler.sendMessage(msg);

                        }
                    }

                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        LogUtils.i("result = " + response);
                    }

                    @Override
                    public void onError(Call call, String response) {
                        super.onError(call, response);
                        ToastUtil.showShortToast(TrafficInsuranceActivity.this, response);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(TrafficInsuranceActivity.this, e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * A new picker is built on every tap and starts at the current date, so an earlier selection
     * is not restored as the default.
     */
    private void getTime(final int from) {//1为起始时间，2为终止时间
        //时间选择器
        pvTime = new SingleTimePickerView(TrafficInsuranceActivity.this, SingleTimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setRange(1950, 2100);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new SingleTimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // Formats the choice with the pattern yyyy-MM-dd; getInfo later submits this text
                // unchanged.
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                String time = sdf1.format(date);
                if (from == STARTTIME) {
                    tvTraffInsue2.setText(time);
                } else if (from == ENDTIME) {
                    tvTraffInsue3.setText(time);
                } else {
                    ToastUtil.showShortToast(TrafficInsuranceActivity.this, "时间选择器错误");
                }
            }
        });
        pvTime.show();
    }

    private void getInsuranceCompany() {
        // Built fresh from companyList on each tap, so it always shows the latest list.
        companyPicker = new OptionsPickerView<String>(TrafficInsuranceActivity.this);
        companyPicker.setPicker(companyList);//添加数据源
        companyPicker.setCyclic(false);//是否循环滚动
        companyPicker.setCancelable(true);
        companyPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                // options1 is the index into the list the picker was given; only the first option
                // level is used.
                String item = companyList.get(options1);
                tvTraffInsue1.setText(item);
            }
        });
        companyPicker.show();
    }

    //展示UI
    private void showUI(String response) {

        // Only JsonSyntaxException is caught; a malformed body leaves the form untouched.
        try {
            if (!TextUtils.isEmpty(checksaliinsurance)) {
                TrafficInsuranceEntity entity = new Gson().fromJson(response, TrafficInsuranceEntity.class);
                if (entity == null || entity.getData() == null) {
                    return;
                }
                String insurancecompanyName = entity.getData().getInsurancecompanyName();
                String policyNumber = entity.getData().getPolicyNumber();
                String startTime = entity.getData().getStartTime();
                String endTime = entity.getData().getEndTime();
                String referAmount = entity.getData().getReferAmount();
                String practicalAmount = entity.getData().getPracticalAmount();
                String taxreferAmount = entity.getData().getTaxreferAmount();
                String taxstraightToCompensateAmount = entity.getData().getTaxstraightToCompensateAmount();

                // Each field is copied only when the stored value is non-empty, so blank server
                // values never clear what the user has already typed or picked.
                if (!TextUtils.isEmpty(insurancecompanyName)) {
                    tvTraffInsue1.setText(insurancecompanyName);
                }
                if (!TextUtils.isEmpty(policyNumber)) {
                    etTraffInsue1.setText(policyNumber);
                }
                if (!TextUtils.isEmpty(startTime)) {
                    tvTraffInsue2.setText(startTime);
                }
                if (!TextUtils.isEmpty(endTime)) {
                    tvTraffInsue3.setText(endTime);
                }
                if (!TextUtils.isEmpty(referAmount)) {
                    tvTraffInsue5.setText(referAmount);
                }
                if (!TextUtils.isEmpty(practicalAmount)) {
                    etTraffInsue3.setText(practicalAmount);
                }
                if (!TextUtils.isEmpty(taxreferAmount)) {
                    tvTraffInsue6.setText(taxreferAmount);
                }
                if (!TextUtils.isEmpty(taxstraightToCompensateAmount)) {
                    etTraffInsue4.setText(taxstraightToCompensateAmount);
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * Created with the default constructor while the activity is built, so its messages are
     * handled on the main thread's looper, where the view updates in showUI must run.
     */
    private final MyHandler mHandler = new MyHandler(this);

    private static class MyHandler extends Handler {
        /**
         * A weak reference lets the activity be collected while messages are still queued.
         */
        private WeakReference<TrafficInsuranceActivity> mWeakReference;

        public MyHandler(TrafficInsuranceActivity activity) {
            this.mWeakReference = new WeakReference<TrafficInsuranceActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the reference has been cleared or the activity is finishing are dropped.
            TrafficInsuranceActivity activity = mWeakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            // Unknown codes fall through and are ignored.
            switch (msg.what) {
                case GETCOMPANYLISTSUCCESS:
                    // First hop of the chain: with the insurer list stored, fetch any existing
                    // policy.
                    activity.checkSaliInsurancePolicyInfo();
                    break;

                case CHECKSALIINSURANCESUCCESS:
                    activity.showUI(activity.checksaliinsurance);
                    break;
            }
        }
    }
}
