/*
 * Shows a list of request-funds rows loaded for a date range or a search condition, and sends a
 * tapped row either into a face-signing step or on to a follow-up screen. onCreate binds the
 * views, then initData sets up the shared list and adapter, registers with EventBus and runs the
 * first load, and initView wires clicks and builds the date picker. Reloads from the picker,
 * pull-to-refresh, the search result and onRestart all go through doData into getList, which swaps
 * the contents of the shared list. A tap reaches checkIfMianQian, which asks FaceSignatureControl
 * for the row's sign state and branches on its sfxymq value. A finished signing arrives as an
 * EventBus message and is posted by submitVisaInterview, with retries and then a fallback
 * error-log post.
 */
package com.cysato.taimengbao.activity.gettingmoney;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ellezo.remotesign.SplashActivity;
import com.ellezo.remotesign.bean.parameter.SignParameter;
import com.ellezo.remotesign.message.SignSuccessMessage;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.MyApplication;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.contractsign.SearchActivity;
import com.cysato.taimengbao.activity.requestfunds.HistoryActivity;
import com.cysato.taimengbao.activity.requestfunds.StatusResultActivity;
import com.cysato.taimengbao.adapter.requestfunds.RequestFundsAdapter;
import com.cysato.taimengbao.config.Config;
import com.cysato.taimengbao.control.FaceSignatureControl;
import com.cysato.taimengbao.control.oldcar.ResultCallBack;
import com.cysato.taimengbao.entity.newonline.SignStateEntity;
import com.cysato.taimengbao.entity.newonline.Submit2MainEntity;
import com.cysato.taimengbao.entity.newonline.SubmitVisaInterviewEntity;
import com.cysato.taimengbao.entity.requestfunds.RequestFundsEntity;
import com.cysato.taimengbao.ui.AlertDialog;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 请款列表
 */
public class MoneyMainActivity extends BaseActivity implements
        View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    /**
     * Fields marked with BindView are filled by ButterKnife.bind in onCreate and are null before
     * that call, so nothing may touch them earlier.
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.tvHistory)
    TextView tvHistory;
    @BindView(R.id.vLine)
    View vLine;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.llStartTime)
    LinearLayout llStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.llEndTime)
    LinearLayout llEndTime;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Intent extra read in initData; the value "SearchActivity" makes the first load use the
     * condition, and it also changes the sfxymq "3" dialog path; onRefresh sets it to null.
     */
    private String from;
    /**
     * Search condition from the launching intent, used only for the first load when from is
     * "SearchActivity".
     */
    private String condition;
    /**
     * Built by showDialog during initView; the start and end date rows both open this one picker.
     */
    private TimePickerView pvTime;
    /**
     * Last face-sign submission; onError and onFailure resend this field on each retry.
     */
    private SubmitVisaInterviewEntity submitVisaInterviewEntity;

    /**
     * One instance is shared with the adapter and with checkIfMianQian.
     */
    private FaceSignatureControl faceSignaturControl;
    //刷新数据
    private ArrayList<RequestFundsEntity> list;
    /**
     * Reports row taps back through setSignOnClick, set in initData.
     */
    private RequestFundsAdapter adapter;

    /**
     * Apply number of the last tapped row that had one; onSignSuccess reads it, so a tap with an
     * empty number keeps the previous value.
     */
    private String mApplyNum = "";
    /**
     * When false, the next onRestart skips its reload; onRestart sets it back to true, and
     * onRefresh sets it to true as well.
     */
    private boolean isRestart = true;
    /**
     * True from goSearch until onActivityResult gets request code 100; while it is true, onRestart
     * does not reload.
     */
    private boolean isSearching = false;
    /**
     * POST attempts left for submitVisaInterview; onSignSuccess resets it to 3, which allows three
     * posts before the fallback log.
     */
    private int failureTime = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requestfunds_main);
        // Binding has to come before initData, because initData writes to the date labels and the
        // RecyclerView right away.
        ButterKnife.bind(MoneyMainActivity.this);

        // initData runs before initView, so the picker is built after the first load has started;
        // the picker is only used on later clicks.
        initData();
        initView();
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);

        llStartTime.setOnClickListener(this);
        llEndTime.setOnClickListener(this);

        tvHistory.setOnClickListener(this);

        // Builds and configures the date picker without showing it; onClick shows it.
        showDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                this.finish();
                break;
            case R.id.ivSearch:
                //搜索
                goSearch();
                break;
            case R.id.llEndTime:
                // The start and end rows share the same picker; the listener in showDialog
                // receives both dates and rewrites both labels.
                pvTime.selectEnd();
                pvTime.show();
                break;
            case R.id.llStartTime:
                pvTime.selectStart();
                pvTime.show();
                break;
            case R.id.tvHistory:
                //历史申请
                goHistory();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // isSearching is cleared for every return from search, whatever the result, so a later
        // onRestart can reload again.
        if (requestCode == 100) {
            isSearching = false;
        }
        // A confirmed search reloads with the returned condition and sets isRestart to false, so
        // the next onRestart skips its reload once. The code expects data to be present when the
        // result is OK.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            isRestart = false;
            doData(tvStartTime.getText().toString(), tvEndTime.getText().toString(), data.getStringExtra("condition"));
            LogUtils.e("1111");
        } else if (requestCode == 100 && isRestart) {
            doData(tvStartTime.getText().toString(), tvEndTime.getText().toString(), "");
        }
    }

    private void initData() {
        // Both extras can be null; the check on from below uses TextUtils.isEmpty before
        // comparing.
        from = getIntent().getStringExtra("from");
        condition = getIntent().getStringExtra("condition");
        EventBus.getDefault().register(MoneyMainActivity.this);
        Date date1 = new Date();
        Date date2 = new Date();
        faceSignaturControl = new FaceSignatureControl();

        // The labels start from the current date; their text is the source for every later reload,
        // and doData strips the dashes.
        tvStartTime.setText(CommonUtils.getTime(date1, "yyyy-MM-dd", 0));
        tvEndTime.setText(DateUtils.getTime(date2));
        //adapter
        list = new ArrayList<>();
        // The adapter gets the shared list and the shared FaceSignatureControl.
        adapter = new RequestFundsAdapter(this, list, faceSignaturControl);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.setAdapter(adapter);
        // Only the refresh listener is attached here.
        swipeToLoadLayout.setOnRefreshListener(this);
        adapter.notifyDataSetChanged();

        // Forwards all sixteen row values from a tap directly to checkIfMianQian.
        adapter.setSignOnClick(new RequestFundsAdapter.RequestFundsOnClick() {
            @Override
            public void onClick(String applyNum, String name, String applyStatus, String reason, String carType, String applyResult, String rowSignState, String signAccount, String password,
                                String orgCode, String assurerNo, String bankCode, String regFrom , String baseEsb , String userType , String businessType) {
                checkIfMianQian(applyNum, name, applyStatus, reason, carType, applyResult, rowSignState, signAccount, password , orgCode ,assurerNo , bankCode ,regFrom,baseEsb,userType,businessType);
            }
        });

        // When opened from search, the first load uses the condition with empty begin and end
        // times and bypasses doData. Otherwise it uses the label dates.
        if (!TextUtils.isEmpty(from) && from.equals("SearchActivity")) {
            getList("", "", condition);
        } else {
            LogUtils.e("22222");
            doData(tvStartTime.getText().toString().trim(), tvEndTime.getText().toString().trim(), "");
        }
    }

    /**
     * 判断是否需要面签
     *
     * @param applyNum
     */
    private void checkIfMianQian(String applyNum, final String name, final String applyStatus, final String reason, final String carType, final String applyResult, final String rowSignState, final String signAccount, final String password,
                                 final String orgCode, final String assurerNo, final String bankCode, final String regFrom , final String baseEsb , final String userType , final String businessType) {

        // An empty apply number gives an empty order number for signing and leaves mApplyNum
        // unchanged.
        final String mOrderNo;
        if (TextUtils.isEmpty(applyNum)) {
            mOrderNo = "";
        } else {
            this.mApplyNum = applyNum;
            mOrderNo = applyNum;
        }

        // Empty values for bank code, assurer, source, base ESB, user type and business type are
        // replaced with fixed fallbacks before signing. userType and businessType fall back to "0"
        // and "1", so parseInt in goesToMianQian does not see an empty string.
        final String mBankCode = TextUtils.isEmpty(bankCode) ? "0201000168" : bankCode;
        final String mAssurerNo = TextUtils.isEmpty(assurerNo) ? "D20106325" : assurerNo;
        final String mRegFrom = TextUtils.isEmpty(regFrom) ? "示例融资" : regFrom;
        final String mBaseEsb = TextUtils.isEmpty(baseEsb) ? Config.ESBURL : baseEsb;
        final String mUserType = TextUtils.isEmpty(userType) ? "0" : userType;
        final String mBusinessType= TextUtils.isEmpty(businessType) ? "1" : businessType;

        // The callback gets a JSON string, which is parsed into SignStateEntity; the sfxymq value
        // picks one of three branches, and any other value, including null, leads to no action.
        faceSignaturControl.iSvisaInterview(this, applyNum, new ResultCallBack() {
            @Override
            public void callback(String str) {
                SignStateEntity signStateEntity = new Gson().fromJson(str, SignStateEntity.class);
                String sfxymq = signStateEntity.getSfxymq();
                final String signState = signStateEntity.getSignState();
                LogUtils.e("sfxymq222 == " + sfxymq);
                LogUtils.e("signState22 == " + signState);
                // For sfxymq "1" there is no dialog. The row goes on to goItem only if signState
                // is set to something other than "0", or if applyStatus is one of the six listed
                // codes. Example: signState "0" with status "51000" passes; signState "0" with
                // status "51100" gets the toast.
                if (!TextUtils.isEmpty(sfxymq) && sfxymq.equals("1")) {
                    if ((signState == null || signState.equals("") || signState.equals("0")) && !"51000".equals(applyStatus) && !"52000".equals(applyStatus) && !"51001".equals(applyStatus) && !"61000".equals(applyStatus) && !"6200".equals(applyStatus) && !"61001".equals(applyStatus)) {
                        ToastUtil.showShortToast(MoneyMainActivity.this, "未签约不能执行请款，请前去签约");
                    } else {
                        LogUtils.i("signState333 == " + signState);
                        goItem("", applyNum, carType, applyStatus, reason, name, applyResult);
                    }
                } else if (!TextUtils.isEmpty(sfxymq) && sfxymq.equals("2")) {
                    faceSignaturControl.getSignCount(MoneyMainActivity.this, new ResultCallBack() {
                        @Override
                        public void callback(String str) {

                            final String button = "开始面签";

                            new AlertDialog(MoneyMainActivity.this)
                                    .builder()
                                    .setTitle("视频面签")
                                    .setMsg("是否进行面签?")
                                    .setPositiveButton(button, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Opens the signing screen; the outcome comes back
                                            // later as a SignSuccessMessage handled in
                                            // onSignSuccess.
                                            goesToMianQian(mOrderNo, mBankCode, mAssurerNo, mRegFrom, mBaseEsb , mUserType , mBusinessType);
                                        }
                                    })
                                    .setNegativeButton("暂不面签", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    })
                                    .show();
                        }
                    });
                } else if (!TextUtils.isEmpty(sfxymq) && sfxymq.equals("3")) {
                    faceSignaturControl.getSignCount(MoneyMainActivity.this, new ResultCallBack() {
                        @Override
                        public void callback(String str) {
                            {
                                LogUtils.i("jjj", "from =" + from);
                                // Here signState is "0", so the first part of the condition below
                                // is false, and the row goes on only when applyStatus is one of
                                // the six listed codes.
                                if (!TextUtils.isEmpty(signState) && signState.equals("0")) {
                                    if (signState != null && !signState.equals("") && !signState.equals("0") || "51000".equals(applyStatus) || "52000".equals(applyStatus) || "51001".equals(applyStatus) || "61000".equals(applyStatus) || "6200".equals(applyStatus) || "61001".equals(applyStatus)) {
                                        //签约通过
                                        if (!TextUtils.isEmpty(from) && from.equals("SearchActivity")) {
                                            String button = "";
                                            String title = "";
                                            AlertDialog dialog = new AlertDialog(MoneyMainActivity.this)
                                                    .builder();
                                            if (!TextUtils.isEmpty(signState) && signState.equals("0")) {
                                                title = "面签通过";
                                                button = "继续请款";
                                            } else if (!TextUtils.isEmpty(signState) && signState.equals("1")) {
                                                title = "面签未通过";
                                                button = "暂不面签";
                                            } else {
                                                title = "面签失败";
                                                button = "暂不面签";
                                            }

                                            final String btnN = button;
                                            dialog.setTitle(title)
                                                    .setMsg("是否重新进行面签?")
                                                    .setPositiveButton("再次面签", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            goesToMianQian(mOrderNo, mBankCode, mAssurerNo, mRegFrom, mBaseEsb , mUserType , mBusinessType);
                                                        }
                                                    })
                                                    .setNegativeButton(button, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            if (btnN.equals("继续请款")) {
                                                                // Applies the same sign-state and status check as
                                                                // the sfxymq "1" branch before continuing to goItem.
                                                                if ((signState == null || signState.equals("") || signState.equals("0")) && !"51000".equals(applyStatus) && !"52000".equals(applyStatus) && !"51001".equals(applyStatus) && !"61000".equals(applyStatus) && !"6200".equals(applyStatus) && !"61001".equals(applyStatus)) {
                                                                    ToastUtil.showShortToast(MoneyMainActivity.this, "未签约不能执行请款，请前去签约");
                                                                } else {
                                                                    goItem("", applyNum, carType, applyStatus, reason, name, applyResult);
                                                                }
                                                            }
                                                        }
                                                    })
                                                    .show();
                                        } else {
                                            // When not opened from search, the row goes directly
                                            // to goItem with no dialog.
                                            goItem("", applyNum, carType, applyStatus, reason, name, applyResult);
                                        }
                                    } else {
                                        //未签约
                                        ToastUtil.showShortToast(MoneyMainActivity.this, "未签约不能执行请款，请前去签约");
                                    }

                                } else {
                                    // signState is not "0" here, including null or empty. The
                                    // title only tells "1" apart from every other value.
                                    String button = "";
                                    String title = "";
                                    if (!TextUtils.isEmpty(signState) && signState.equals("1")) {
                                        title = "面签未通过";
                                        button = "暂不面签";
                                    } else {
                                        title = "面签失败";
                                        button = "暂不面签";
                                    }

                                    final String btnN = button;
                                    new AlertDialog(MoneyMainActivity.this)
                                            .builder()
                                            .setTitle(title)
                                            .setMsg("是否重新进行面签?")
                                            .setPositiveButton("再次面签", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    goesToMianQian(mOrderNo, mBankCode, mAssurerNo, mRegFrom, mBaseEsb , mUserType , mBusinessType);
                                                }
                                            })
                                            .setNegativeButton(button, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // btnN is "暂不面签" on this path, so the check fails
                                                    // and the negative button leads to no further step
                                                    // here; only "再次面签" goes anywhere.
                                                    if (btnN.equals("继续请款")) {
                                                        if ((signState == null || signState.equals("") || signState.equals("0")) && !"51000".equals(applyStatus) && !"52000".equals(applyStatus) && !"51001".equals(applyStatus) && !"61000".equals(applyStatus) && !"6200".equals(applyStatus) && !"61001".equals(applyStatus)) {
                                                            ToastUtil.showShortToast(MoneyMainActivity.this, "未签约不能执行请款，请前去签约");
                                                        } else {
                                                            goItem("", applyNum, carType, applyStatus, reason, name, applyResult);
                                                        }
                                                    }
                                                }
                                            })
                                            .show();
                                }
                            }
                        }

                    });
                }
            }
        });
    }

    /**
     * Packs the signing values into a SignParameter and passes it to SplashActivity in a
     * Serializable extra under "parameter_signlaunch". parseInt throws NumberFormatException if
     * userType or businessType is not numeric text.
     */
    private void goesToMianQian(String orderNo, String bankCode, String assurerNo, String regFrom, String baseEsb , final String userType , final String businessType) {
        LogUtils.e("orderNo = " + orderNo + "\n" +
                "bankCode = " + bankCode + "\n" +
                "assurerNo = " + assurerNo + "\n" +
                "regFrom = " + regFrom + "\n" +
                "baseEsb = " + baseEsb
        );

        Intent intent = new Intent();
        intent.setClass(MoneyMainActivity.this, SplashActivity.class);
        SignParameter param= new SignParameter.Builder()
                .setOrderNo(orderNo)
                .setBankCode(bankCode)
                .setAssurerNo(assurerNo)
                .setRegFrom(regFrom)
                .setBaseEsb(baseEsb)
                .setUserType(Integer.parseInt(userType))
                .setBusinessType(Integer.parseInt(businessType))
                .build();
        //put值
        Bundle bundle = new Bundle();
        bundle.putSerializable("parameter_signlaunch", param);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void showDialog() {
        // A year-month-day picker that opens on the current date and does not wrap around.
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Date date = new Date();
        pvTime.setTime(date);
        pvTime.setStartTime(DateUtils.getTime(date));
        pvTime.setEndTime(DateUtils.getTime(date));
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        // 时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startDate, String endDate) {
                tvStartTime.setText(startDate);
                tvEndTime.setText(endDate);
                LogUtils.e("3333");
                doData(startDate, endDate, "");
            }
        });
    }

    /**
     * 搜索
     */
    private void goSearch() {
        // The flag is set before the launch so that onRestart, when the search screen returns,
        // leaves the reload to onActivityResult. Request code 100 matches the check there.
        isSearching = true;
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("from", "moneyMain");
        startActivityForResult(intent, 100);
    }

    /**
     * 历史申请
     */
    private void goHistory() {
        Intent intent = new Intent(this, HistoryActivity.class);
        startActivity(intent);
    }

    private void goItem(String from, String applyNum, String carType, String applyStatus, String reason, String name, String applyResult) {
        // The three listed statuses open the refusal screen with the reason; every other status is
        // passed to goList, which decides again.
        if ("51100".equals(applyStatus) || "61100".equals(applyStatus) || "63000".equals(applyStatus)) {
            goRefuse(reason, applyStatus);
        } else {
            goList(applyNum, carType, applyStatus, reason, name, applyResult);
        }

    }

    /**
     * @param applyNum    进件号
     * @param carType     车型
     * @param applyStatus 申请状态
     * @param reason      原因
     * @param name        客户名称
     * @param applyResult 申请结果
     */
    private void goList(String applyNum, String carType, String applyStatus, String reason, String name, String applyResult) {
        // Calls equals on applyStatus directly, so it expects a non-null status.
        LogUtils.i("code11 == " + applyStatus);
        //到合同贷款页面
        if (applyStatus.equals("51000") ||
                applyStatus.equals("52000") ||
                applyStatus.equals("51001")) {
            Intent intent = new Intent(this, ContractMoneyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("applyNum", applyNum);
            bundle.putString("reason", reason);
            bundle.putString("carType", carType);
            bundle.putString("code", applyStatus);
            bundle.putString("name", name);
            bundle.putString("applyResult", applyResult);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (applyStatus.equals("61000") ||
                applyStatus.equals("6200") ||
                applyStatus.equals("61001")) {
            Intent intent = new Intent(this, FirstInsuranceActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("applyNum", applyNum);
            bundle.putString("reason", reason);
            bundle.putString("carType", carType);
            bundle.putString("code", applyStatus);
            bundle.putString("name", name);
            bundle.putString("applyResult", applyResult);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            ToastUtil.showShortToast(this, "请款状态不正确");
        }
    }

    /**
     * 拒绝之后到这里展示资料
     *
     * @param reason
     * @param code
     */
    private void goRefuse(String reason, final String code) {
        // Passes only the reason and status code, under the keys "reason" and "code".
        Intent intent = new Intent(this, StatusResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("reason", reason);
        bundle.putString("code", code);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void doData(String startDate, String endDate, String condition) {
        // Removes every dash before the request, so "yyyy-MM-dd" becomes "yyyyMMdd". An empty
        // label stays empty.
        getList(startDate.replaceAll("-", ""), endDate.replaceAll("-", ""), condition);
    }

    private void getList(String beginTime, String endTime, String condition) {
        // Shows the loading dialog for each request; the spinner for pull-to-refresh is stopped
        // separately in onFinish.
        LoadingUtils.init(MoneyMainActivity.this).startLoadingDialog();
        final String url = "http://wx.lender.example/requestPayment/getLocalInfo";
        // A GET with the three values as request parameters; empty dates or an empty condition are
        // still sent.
        new OkHttpRequest.Builder()
                .url(url)
                .addRequestParams("beginTime", beginTime)
                .addRequestParams("endTime", endTime)
                .addRequestParams("condition", condition)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        LogUtils.i("result = " + result);
                        Gson gson = new Gson();
                        // The body is parsed as a JSON array of RequestFundsEntity and replaces
                        // the current rows.
                        ArrayList<RequestFundsEntity> data = gson.fromJson(result, new TypeToken<ArrayList<RequestFundsEntity>>() {
                        }.getType());
                        updateUi(data);
                        swipeToLoadLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, String errorMsg) {
                        super.onError(call, errorMsg);
                        // On an error the old rows are cleared, so rows from an earlier query are
                        // not shown under a new range that failed.
                        if (list != null && list.size() > 0) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                        }
                        ToastUtil.showShortToast(MoneyMainActivity.this, errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the refresh spinner on every outcome, including errors, which
                        // onSuccess alone would not cover.
                        swipeToLoadLayout.setRefreshing(false);
                    }
                });

    }

    private void updateUi(ArrayList<RequestFundsEntity> data) {
        // Clears and refills in place, because the adapter holds this same list object.
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Clearing from makes later sfxymq "3" dialogs follow the non-search path; refreshing also
        // lets the next onRestart reload again.
        from = null;
        isRestart = true;
        swipeToLoadLayout.setRefreshing(true);
        String startDate = tvStartTime.getText().toString();
        String endDate = tvEndTime.getText().toString();
        LogUtils.e("444");
        doData(startDate, endDate, "");
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            // Reloads the current date range when coming back from another screen, unless a search
            // result is pending or has just been loaded. Resetting isRestart afterwards means only
            // one restart is skipped.
            if (isRestart && !isSearching) {
                swipeToLoadLayout.setRefreshing(true);
                doData(tvStartTime.getText().toString(), tvEndTime.getText().toString(), "");
                LogUtils.e("555");
            }
            isRestart = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onSignSuccess(SignSuccessMessage message) {
        // Ignores null messages and failed signings.
        if (message != null && message.isSuccess()) {
            String signNo = message.getSignNo();
            double longitude = MyApplication.getInstance().getLongitude();
            double latitude = MyApplication.getInstance().getLatitude();
            // Pairs the sign number with the apply number of the last tapped row and the location
            // held by MyApplication, with both coordinates as strings.
            submitVisaInterviewEntity = new SubmitVisaInterviewEntity();
            submitVisaInterviewEntity.setApplyNum(mApplyNum);
            submitVisaInterviewEntity.setSignNum(signNo);
            submitVisaInterviewEntity.setLongitude(String.valueOf(longitude));
            submitVisaInterviewEntity.setLatitude(String.valueOf(latitude));
            // Each new signing starts with a fresh budget of three attempts.
            failureTime = 3;
            submitVisaInterview(submitVisaInterviewEntity);
        }
    }

    public void submitVisaInterview(final SubmitVisaInterviewEntity submitVisaInterviewEntity) {
        LogUtils.e(" failureTime == " + failureTime);

        // The loading dialog is started on the UI thread, because this method is also called again
        // from the network callbacks for each retry.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingUtils.init(MoneyMainActivity.this).startLoadingDialog();
            }
        });
        final String url = "https://wx.lender.example/videoSign/submitVisaInterview";
        // Posts the entity as JSON. Success only logs the response.
        new OkHttpRequest.Builder().url(url).jsonContent(submitVisaInterviewEntity).post(new BaseNetCallBack(this) {
            @Override
            public void onSuccess(Call call, String result) {
                super.onSuccess(call, result);
                LogUtils.i("result = " + result);
                LogUtils.i("zy", "面签完成返回的结果" + result);
            }

            @Override
            public void onError(Call call, String errorMsg) {
                // Each error uses up one attempt. Starting at 3: the first error leaves 2 and
                // retries, the second leaves 1 and retries, and the third leaves 0 and falls back
                // to the error log.
                failureTime--;
                LogUtils.i("zy", "error = " + errorMsg);
                ToastUtil.showShortToast(MoneyMainActivity.this, errorMsg);
                if (failureTime > 0) {
                    submitVisaInterview(MoneyMainActivity.this.submitVisaInterviewEntity);
                } else {
                    //将接口参数保存到对象中
                    Map<String,String> map = new HashMap<String,String>();
                    map.put("applyNum", submitVisaInterviewEntity.getApplyNum());
                    map.put("signNum", submitVisaInterviewEntity.getSignNum());
                    map.put("longitude", submitVisaInterviewEntity.getLongitude());
                    map.put("latitude", submitVisaInterviewEntity.getLatitude());
                    JSONObject jsonObject = new JSONObject(map);
                    String jsonString = jsonObject.toString();
                    Submit2MainEntity submit2MainEntity = new Submit2MainEntity();
                    submit2MainEntity.setFtype("");
                    submit2MainEntity.setFparameter(jsonString);
                    submit2MainEntity.setFerror(errorMsg);
                    submit2MainEntity.setFflow("");
                    submit2MainEntity.setFuser(SharedPreferencesUtils.init().getUserName());
                    submit2MainEntity.setFdate(DateUtils.getNowTime());
                    submit2MainEntity.setFnote("");
                    submitVisaInterview2Main(submit2MainEntity);
                }

            }

            @Override
            public void onFailure(Call call, Exception e) {
                // Transport failures use the same budget and fallback as server errors, but they
                // log a fixed error text instead of the exception message.
                failureTime--;
                LogUtils.i("zy", "e.toString() = " + e.toString());
                ToastUtil.showShortToast(MoneyMainActivity.this, e.getMessage());
                if (failureTime > 0) {
                    submitVisaInterview(MoneyMainActivity.this.submitVisaInterviewEntity);
                } else {
                    //将接口参数保存到对象中
                    Map<String,String> map = new HashMap<String,String>();
                    map.put("applyNum", submitVisaInterviewEntity.getApplyNum());
                    map.put("signNum", submitVisaInterviewEntity.getSignNum());
                    map.put("longitude", submitVisaInterviewEntity.getLongitude());
                    map.put("latitude", submitVisaInterviewEntity.getLatitude());
                    JSONObject jsonObject = new JSONObject(map);
                    String jsonString = jsonObject.toString();
                    LogUtils.i("jsonString === " + jsonString);
                    Submit2MainEntity submit2MainEntity = new Submit2MainEntity();
                    submit2MainEntity.setFtype("");
                    submit2MainEntity.setFparameter(jsonString);
                    submit2MainEntity.setFerror("服务器异常");
                    submit2MainEntity.setFflow("");
                    submit2MainEntity.setFuser(SharedPreferencesUtils.init().getUserName());
                    submit2MainEntity.setFdate(DateUtils.getNowTime());
                    submit2MainEntity.setFnote("");
                    submitVisaInterview2Main(submit2MainEntity);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LogUtils.i("zy", "onFinish) = ");
            }
        });
    }

    //发送到主服务器
    public void submitVisaInterview2Main(final Submit2MainEntity submit2MainEntity) {
        // Makes a single attempt with no retry; errors only produce a log line and a toast.
        LogUtils.i("发送到到主");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingUtils.init(MoneyMainActivity.this).startLoadingDialog();
            }
        });
        final String url = "http://203.0.113.10:8767/LenderApp/fapiErrorLog";
        // Posts the failure record as JSON to a separate logging endpoint.
        new OkHttpRequest.Builder().url(url).jsonContent(submit2MainEntity).post(new BaseNetCallBack(this) {
            @Override
            public void onSuccess(Call call, String result) {
                super.onSuccess(call, result);
                LogUtils.i("result = " + result);
                LogUtils.i("zy", "面签完成返回的结果" + result);
            }

            @Override
            public void onError(Call call, String errorMsg) {
                LogUtils.i("zy", "error = " + errorMsg);
                ToastUtil.showShortToast(MoneyMainActivity.this, errorMsg);

            }

            @Override
            public void onFailure(Call call, Exception e) {
                LogUtils.i("zy", "e.toString() = " + e.toString());
                ToastUtil.showShortToast(MoneyMainActivity.this, e.getMessage());
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in initData, so that onSignSuccess is not delivered to
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
