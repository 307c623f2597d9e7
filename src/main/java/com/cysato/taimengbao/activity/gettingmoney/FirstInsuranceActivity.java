/*
 * Shows and submits the first-period insurance form for one application, identified by the
 * "applyNum" extra. Each time the screen comes to the foreground, it loads the saved form data
 * from the server and fills the fields, and three status dots turn green or red. Taps on the rows
 * and buttons go through onViewClicked. From there the user can pick a registration date, fetch an
 * SN from the server, open three detail screens or the policy attachment list, or submit.
 * Submitting first runs inputCheck, which copies the validated text into fields.
 * submitFirstInformation then posts those values as JSON and closes the screen on success.
 */
package com.cysato.taimengbao.activity.gettingmoney;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.requestfunds.PolicyAttachListActivity;
import com.cysato.taimengbao.entity.newonline.FirstInformationEntity;
import com.cysato.taimengbao.ui.SingleTimePickerView;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.SoftKeyboardUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

/**
 * 首期保险
 */
public class FirstInsuranceActivity extends BaseActivity {

    /**
     * Views are filled in by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.iv_first_ins_back)
    ImageView ivFirstInsBack;
    @BindView(R.id.tv_first_ins1)
    TextView tvFirstIns1;
    @BindView(R.id.tv_first_ins2)
    TextView tvFirstIns2;
    @BindView(R.id.btn_first_ins1)
    Button btnFirstIns1;
    @BindView(R.id.tv_first_ins3)
    EditText tvFirstIns3;
    @BindView(R.id.tv_first_ins4)
    TextView tvFirstIns4;
    @BindView(R.id.ll_first_ins1)
    LinearLayout llFirstIns1;
    @BindView(R.id.et_first_ins)
    EditText etFirstIns;
    @BindView(R.id.ll_first_ins2)
    LinearLayout llFirstIns2;
    @BindView(R.id.ll_first_ins3)
    LinearLayout llFirstIns3;
    @BindView(R.id.ll_first_ins4)
    LinearLayout llFirstIns4;
    @BindView(R.id.ll_first_ins5)
    LinearLayout llFirstIns5;
    @BindView(R.id.btn_first_ins2)
    Button btnFirstIns2;

    /**
     * A new picker is made on every tap of the date row; this field only keeps the most recent
     * one.
     */
    private SingleTimePickerView pvTime;
    /**
     * The next four fields are written only by inputCheck and are read by the submit call right
     * after it, so they hold whatever the last successful check stored.
     */
    private String recordDate;
    private String applyNum;
    private String gpsScheme;
    private String plateNumber;
    private String sn;
    /**
     * These come from the launching intent in initData; name is sent with the submission and
     * forwarded to the attachment list, and code selects the branch in goPolicyAttachList.
     */
    private String name;
    private String reason;
    private String carType;
    private String code;
    private String applyResult;

    /**
     * Status dots recoloured by showUi from the three commit flags the server returns.
     */
    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.iv_two)
    ImageView iv_two;
    @BindView(R.id.iv_three)
    ImageView iv_three;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_insurance);
        // Binding must come before initData and initView so the view fields are set before
        // anything can touch them.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        // The launching intent must carry extras, since getString is called on the bundle without
        // a null check.
        Bundle bundle = getIntent().getExtras();
        applyNum = bundle.getString("applyNum");
        reason = bundle.getString("reason");
        carType = bundle.getString("carType");
        code = bundle.getString("code");
        name = bundle.getString("name");
        applyResult = bundle.getString("applyResult");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch is in onResume rather than onCreate, so the form and status dots reload after
        // the user returns from a detail screen opened below.
        getFirstInformation(applyNum);
    }

    private void initView() {

    }


    @OnClick({R.id.iv_first_ins_back, R.id.ll_first_ins1, R.id.btn_first_ins1, R.id.ll_first_ins3, R.id.ll_first_ins4, R.id.ll_first_ins5, R.id.ll_first_ins2, R.id.btn_first_ins2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_first_ins_back:
                // The keyboard helper toggles the keyboard, so it is called only when the keyboard
                // is showing; otherwise it would open the keyboard instead of hiding it.
                if (SoftKeyboardUtils.isSoftShowing(this)) {
                    SoftKeyboardUtils.showORhideSoftKeyboard(this);
                }
                finish();
                break;
            case R.id.ll_first_ins1:
                if (SoftKeyboardUtils.isSoftShowing(this)) {
                    SoftKeyboardUtils.showORhideSoftKeyboard(this);
                }
                getTime();
                break;
            case R.id.btn_first_ins1:
                // The server's SN is written into the SN field, where the user can still edit it
                // before submitting.
                getSN(applyNum);
                break;
            case R.id.ll_first_ins3:
                // Each of these three rows opens its own screen and passes only applyNum.
                Intent intent1 = new Intent(FirstInsuranceActivity.this, ContractCarInformationActivity.class);
                intent1.putExtra("applyNum", applyNum);
                startActivity(intent1);
                break;
            case R.id.ll_first_ins4:
                Intent intent2 = new Intent(FirstInsuranceActivity.this, CommercialInsuranceActivity.class);
                intent2.putExtra("applyNum", applyNum);
                startActivity(intent2);
                break;
            case R.id.ll_first_ins5:
                Intent intent3 = new Intent(FirstInsuranceActivity.this, TrafficInsuranceActivity.class);
                intent3.putExtra("applyNum", applyNum);
                startActivity(intent3);
                break;
            case R.id.ll_first_ins2:
                goPolicyAttachList();
                break;
            case R.id.btn_first_ins2:
                // Nothing is sent unless all four fields pass the check, which also stores their
                // trimmed values for the call below.
                if (inputCheck()) {
                    submitFirstInformation(applyNum, gpsScheme, sn, recordDate, plateNumber, name);
                }
                break;
        }
    }

    /**
     * Checks the four fields in screen order and stops at the first empty one, showing its toast.
     * For example, with a GPS scheme but a blank SN, gpsScheme is stored, the SN toast is shown,
     * and false is returned before the date and plate are read. The GPS scheme view is a TextView
     * that this class fills only in showUi, so an empty server value blocks submission.
     */
    private boolean inputCheck() {
        if (!TextUtils.isEmpty(tvFirstIns1.getText().toString().trim())) {
            gpsScheme = tvFirstIns1.getText().toString().trim();
        } else {
            ToastUtil.showShortToast(FirstInsuranceActivity.this,"GPS方案不能为空");
            return false;
        }
        if (!TextUtils.isEmpty(tvFirstIns3.getText().toString().trim())) {
            sn = tvFirstIns3.getText().toString().trim();
        } else {
            ToastUtil.showShortToast(FirstInsuranceActivity.this,"sn号不能为空");
            return false;
        }
        if (!TextUtils.isEmpty(tvFirstIns4.getText().toString().trim())) {
            recordDate = tvFirstIns4.getText().toString().trim();
        } else {
            ToastUtil.showShortToast(FirstInsuranceActivity.this,"车辆登记日期不能为空");
            return false;
        }
        if (!TextUtils.isEmpty(etFirstIns.getText().toString().trim())) {
            plateNumber = etFirstIns.getText().toString().trim();
        } else {
            ToastUtil.showShortToast(FirstInsuranceActivity.this,"车牌号不能为空");
            return false;
        }
        return true;
    }

    private void goPolicyAttachList() {
        // code must be non-null here, because a switch on a null String throws
        // NullPointerException. Codes not listed here do nothing when tapped. Two codes only show
        // a toast, and every other listed code opens the same attachment list.
        switch (code) {
            case "5100":
                goIntent(applyNum, carType, name, PolicyAttachListActivity.class);
                break;
            case "51000":
                goIntent(applyNum, carType, name, PolicyAttachListActivity.class);
                break;
            case "52000":
                goIntent(applyNum, carType, name, PolicyAttachListActivity.class);
                break;
            case "61000":
                goIntent(applyNum, carType, name, PolicyAttachListActivity.class);
                break;
            case "61001":
                goIntent(applyNum, carType, name, PolicyAttachListActivity.class);
                break;
            case "6100":
                showToast("保单正在审核");
                break;
            case "6200":
                goIntent(applyNum, carType, name, PolicyAttachListActivity.class);
                break;
            case "63000":
                showToast("保单审核已通过");
                break;

        }
    }

    private void showToast(String message) {
        ToastUtil.showShortToast(FirstInsuranceActivity.this, message);
    }

    /**
     * Only applyNum and name are put into the intent.
     */
    private void goIntent(String applyNum, String carType, String name, Class<?> cls) {
        Intent intent1 = new Intent(FirstInsuranceActivity.this, cls);
        intent1.putExtra("applyNum", applyNum);
        intent1.putExtra("name", name);
        startActivity(intent1);
    }

    private void getFirstInformation(String applyNum) {
        // The GET below sends applyNum as a request parameter. On success the JSON body is mapped
        // by Gson into a FirstInformationEntity and passed to showUi. On an error or failure, the
        // status code or exception message is shown as a toast.
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/requestPayment/getFirstInformation")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String content) {
                        // Each callback calls super first, so the base callback's handling runs
                        // before this screen's own.
                        super.onSuccess(call, content);
                        FirstInformationEntity enetity = new Gson().fromJson(content, FirstInformationEntity.class);
                        showUi(enetity);
                    }

                    @Override
                    public void onError(Call call, String statusCode) {
                        super.onError(call, statusCode);
                        ToastUtil.showShortToast(FirstInsuranceActivity.this, statusCode);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(FirstInsuranceActivity.this, e.getMessage());
                    }
                });
    }

    /**
     * A text field is overwritten only when the server value is non-empty. So after returning to
     * the screen, a plate number typed by the user is replaced if the server has one, and kept if
     * the server value is empty.
     */
    private void showUi(FirstInformationEntity enetity) {
        if (!TextUtils.isEmpty(enetity.getGpsScheme())) {
            tvFirstIns1.setText(enetity.getGpsScheme());
        }
        if (!TextUtils.isEmpty(enetity.getSalesPrice())) {
            tvFirstIns2.setText(enetity.getSalesPrice());
        }
        if (!TextUtils.isEmpty(enetity.getRecordDate())) {
            tvFirstIns4.setText(enetity.getRecordDate());
        }
        if (!TextUtils.isEmpty(enetity.getPlateNumber())) {
            etFirstIns.setText(enetity.getPlateNumber());
        }
        // Only the exact string "1" gives green; null or any other value gives red, and "1".equals
        // handles null without throwing.
        if("1".equals(enetity.getCommerceIsCommit())){
            iv_one.setBackground(getResources().getDrawable(R.drawable.shape_point_green));
        }else{
            iv_one.setBackground(getResources().getDrawable(R.drawable.shape_point_red));
        }

        if("1".equals(enetity.getSaliIsCommit())){
            iv_two.setBackground(getResources().getDrawable(R.drawable.shape_point_green));
        }else{
            iv_two.setBackground(getResources().getDrawable(R.drawable.shape_point_red));
        }
        if("1".equals(enetity.getIsAllFileUpload())){
            iv_three.setBackground(getResources().getDrawable(R.drawable.shape_point_green));
        }else{
            iv_three.setBackground(getResources().getDrawable(R.drawable.shape_point_red));
        }
    }

    /**
     * 提交首期保险的信息
     */
    private void submitFirstInformation(String applyNum, String gpsScheme, String sn, String recordDate, String plateNumber, String name) {
        // Builds the request body from the values inputCheck just stored plus applyNum and name,
        // and posts it as JSON.
        LoadingUtils.init(this).startLoadingDialog();
        FirstInformationEntity entity = new FirstInformationEntity();
        entity.setApplyNum(applyNum);
        entity.setGpsScheme(gpsScheme);
        entity.setSn(sn);
        entity.setRecordDate(recordDate);
        entity.setPlateNumber(plateNumber);
        entity.setName(name);
        new OkHttpRequest.Builder()
                .url("http://api.example/requestPayment/submitFirstInformation")
                .jsonContent(entity)
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String content) {
                        super.onSuccess(call, content);
                        ToastUtil.showShortToast(FirstInsuranceActivity.this, "提交成功");
                        // The screen is closed only on success; on an error the form stays filled
                        // so the user can retry.
                        finish();
                    }

                    @Override
                    public void onError(Call call, String statusCode) {
                        super.onError(call, statusCode);
                        ToastUtil.showShortToast(FirstInsuranceActivity.this, statusCode);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(FirstInsuranceActivity.this, e.getMessage());
                    }
                });
    }

    private void getSN(String applyNum) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/requestPayment/getSn")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String content) {
                        super.onSuccess(call, content);
                        // The response body is shown as-is in the SN field, without JSON parsing.
                        tvFirstIns3.setText(content);
                    }

                    @Override
                    public void onError(Call call, String statusCode) {
                        super.onError(call, statusCode);
                        ToastUtil.showShortToast(FirstInsuranceActivity.this, statusCode);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(FirstInsuranceActivity.this, e.getMessage());
                    }
                });
    }


    private void getTime() {
        // The picker offers years 1950 to 2100, opens on today, does not wrap around and can be
        // dismissed.
        pvTime = new SingleTimePickerView(FirstInsuranceActivity.this, SingleTimePickerView.Type.YEAR_MONTH_DAY);
        //控制时间范围
        pvTime.setRange(1950, 2100);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new SingleTimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // The chosen day is written as a four-digit year, two-digit month and two-digit
                // day separated by hyphens. This is the text inputCheck later sends as recordDate.
                String selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
                tvFirstIns4.setText(selectedDate);
            }
        });
        pvTime.show();
    }

}
