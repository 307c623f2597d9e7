/*
 * Final step of paper signing: shows the signing details for a business number, sends an SMS code
 * to the customer's phone with a 60-second resend countdown, and submits that code. initView reads
 * applyNum, sets up the list and calls getSignInfo, which fills the title, the phone tip, an
 * optional protocol link and the list rows. A send-code tap starts a Timer whose task posts a
 * message every second to timeHandler, which counts down on the main thread and, at zero,
 * re-enables sending and cancels the timer. isSend, timer and timerTask are shared by the click
 * handler, timeHandler and onDestroy. Submitting checks the code and protocol box, builds a
 * request bean and posts it as JSON.
 */
package com.cysato.taimengbao.activity.contractsign;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.base.BaseEntity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.completeinformation.ConfirmSignInfoAdapter;
import com.cysato.taimengbao.entity.contractsign.ConfirmSignInfoBean;
import com.cysato.taimengbao.entity.contractsign.PaperSignSubmitRequestBean;
import com.cysato.taimengbao.model.sign.SignWithPaperModelImpl;
import com.cysato.taimengbao.ui.AlertDialog;
import com.cysato.taimengbao.ui.ClearEditText;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.GsonHelper;
import com.cysato.taimengbao.utils.LoadingUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * 纸质签约-签约页
 */
public class ConfirmSignInfoActivity extends BaseActivity {
    /**
     * Replaced in initView by the intent extra, which becomes both the query parameter and the
     * submitted business number.
     */
    String applyNum = "";//业务编号
    /**
     * True while a new code may be requested; cleared as soon as a countdown starts and set back
     * only when it reaches zero.
     */
    boolean isSend = true;//验证码发送状态
    /**
     * 接收验证码的手机号
     */
    private String phoneNum;
    private String contractTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv_confirm_sign_info)
    RecyclerView rvConfirmSignInfo;
    @BindView(R.id.edt_confirm_sign_code)
    ClearEditText edtConfirmSignCode;
    @BindView(R.id.btn_commit_review)
    Button btnCommitReview;
    @BindView(R.id.tv_verification_code_tips)
    TextView tvVerificationCodeTips;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_confirm_sign_protocol)
    TextView tvConfirmSignProtocol;
    @BindView(R.id.cb_sign_contract)
    CheckBox cbSignContract;
    @BindView(R.id.sv_confirm_sign)
    ScrollView svConfirmSign;
    private ConfirmSignInfoAdapter adapter;
    /**
     * Link and title of the first agreement in the response's protocol; they stay null when the
     * response has no protocol, and tapping the protocol text then only shows a toast.
     */
    private String url;
    private String msgCode;
    private PaperSignSubmitRequestBean signSubmitRequestBean;
    /**
     * A new Timer and task are created for each countdown and dropped at zero or in onDestroy.
     */
    Timer timer;
    TimerTask timerTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_sign_info);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and task first stops new ticks, and clearing the handler's queue
        // afterwards drops ticks already posted, so no countdown text is updated after destroy.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        timeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        Intent intent = getIntent();
        applyNum = intent.getStringExtra("applyNum");
        // Nested scrolling is turned off so the list scrolls together with the enclosing
        // ScrollView instead of on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvConfirmSignInfo.setLayoutManager(layoutManager);
        rvConfirmSignInfo.setNestedScrollingEnabled(false);
        adapter = new ConfirmSignInfoAdapter(this);
        rvConfirmSignInfo.setAdapter(adapter);
        getSignInfo();
    }

    /**
     * 获取签约信息
     */
    private void getSignInfo() {
        // The loading dialog is stopped in both onSuccess and onError below.
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("https://wx.sign-service.example/onApplySign/getWebankSignInfo")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack() {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        LoadingUtils.init(ConfirmSignInfoActivity.this).stopLoadingDialog();
                        Log.e("Luffy111", "onSuccess: result == " + result);
                        // When parsing yields null, nothing on screen is filled and the scroll
                        // view's visibility is left as the layout set it.
                        ConfirmSignInfoBean confirmSignInfoBean = GsonHelper.toType(result, ConfirmSignInfoBean.class);
                        if (confirmSignInfoBean != null) {
                            String title = confirmSignInfoBean.getTitle();
                            tvTitle.setText(title);
                            phoneNum = confirmSignInfoBean.getPhoneNum();
                            // Keeps the characters from index 7 onward; for an 11-character number
                            // that is the last four.
                            String phoneSuffix = phoneNum.substring(7);
                            tvVerificationCodeTips.setText( "验证码将发送至尾号为" + phoneSuffix + "的手机号码上。");
                            if (confirmSignInfoBean.getProtocol() != null) {
                                String title2 = confirmSignInfoBean.getProtocol().getTitle();
                                // Only the first agreement is used; the checkbox becomes visible
                                // only here, and checkSubmit demands it be ticked only when it is
                                // visible.
                                url = confirmSignInfoBean.getProtocol().getAgreements().get(0).getUrl();
                                contractTitle = confirmSignInfoBean.getProtocol().getAgreements().get(0).getTitle();
                                tvConfirmSignProtocol.setText(title2);
                                tvConfirmSignProtocol.setVisibility(View.VISIBLE);
                                cbSignContract.setVisibility(View.VISIBLE);
                            }
                            List<ConfirmSignInfoBean.ListBean> list = confirmSignInfoBean.getList();
                            // The adapter receives the response's row list as is.
                            adapter.setDate(list);
                            svConfirmSign.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onError(Call call, String error) {
                        super.onError(call, error);
                        LoadingUtils.init(ConfirmSignInfoActivity.this).stopLoadingDialog();
                        ToastUtils.show(error);
                    }
                });
    }

    @OnClick({R.id.btn_commit_review, R.id.ivBack, R.id.tv_confirm_sign_protocol, R.id.tv_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code://发送验证码
                //发送短信
                if (!"".equals(phoneNum) && isSend) {
                    isSend = false;
                    // initTime builds a fresh Timer and task each time, since the previous pair
                    // was cancelled at the end of the last countdown and a cancelled Timer cannot
                    // schedule again.
                    initTime();
                    // Delay 0 and period 1000 ms make the first tick immediate, so the label shows
                    // 59 at once and reaches 0 after 60 ticks, about 59 seconds later.
                    timer.schedule(timerTask, 0, 1000);
                    new SignWithPaperModelImpl(this).sendYzm(phoneNum);
                }
                break;
            case R.id.btn_commit_review:
                if (checkSubmit()) {
                    // The code is trimmed exactly as checkSubmit trimmed it, so the submitted
                    // value is the one that passed the check.
                    msgCode = edtConfirmSignCode.getText().toString().trim();
                    // The bean is rebuilt on every submit from the current applyNum, phoneNum and
                    // msgCode.
                    initSignSubmitBean();
                    submit(signSubmitRequestBean);
                }
                break;
            case R.id.tv_confirm_sign_protocol:
                if (GeneralUtils.isNotNullOrZeroLength(url)) {
                    Intent intent = new Intent(this, ShowPdfActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("contractTitle", contractTitle);
                    startActivity(intent);
                } else {
                    ToastUtils.show("没有获取到签约协议链接");
                }
                break;
            case R.id.ivBack:
                finish();
                break;
        }

    }

    /**
     * 验证码时间倒计时tip改变
     */
    @SuppressLint("HandlerLeak")
    Handler timeHandler = new Handler() {
        // The count lives in the handler and survives between countdowns; it is reset to 60 only
        // when it reaches 0.
        int time = 60;

        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                try {
                    // Trace: 60 becomes 59 on the first tick, and the sixtieth tick brings it to
                    // 0, which triggers the reset below.
                    time--;
                    isSend = false;
                    tvSendCode.setText(time + "秒后重试");
                    if (time == 0) {
                        time = 60;
                        isSend = true;
                        tvSendCode.setText("获取验证码");
                        // Cancelling both here stops further ticks, and nulling them makes the
                        // next tap go through initTime again.
                        timer.cancel();
                        timer = null;
                        timerTask.cancel();
                        timerTask = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Messages with other what values are left to the base Handler.
            super.handleMessage(msg);
        }
    };

    /**
     * 定时器
     */
    private void initTime() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    if (timeHandler != null) {
                        // The TimerTask runs on the Timer's own background thread, so it only
                        // posts a what=1 message and leaves the view updates to timeHandler, which
                        // was created on the main thread and runs there.
                        Message message = new Message();
                        message.what = 1;
                        timeHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }


    /**
     * 校验提交资料
     *
     * @return 是否可以提交
     */
    private boolean checkSubmit() {
        // Returns false and shows a toast for the first failing rule, checked in this order: empty
        // code, then visible but unticked protocol box.
        String code = edtConfirmSignCode.getText().toString().trim();
        if (GeneralUtils.isNullOrZeroLength(code)) {
            ToastUtils.show("请输入短信验证码");
            return false;
        }
        if (cbSignContract.getVisibility() == View.VISIBLE && !cbSignContract.isChecked()) {
            ToastUtils.show("请先勾选协议合同选框");
            return false;
        }
        return true;
    }

    /**
     * 签约请求bean
     */
    private void initSignSubmitBean() {
        signSubmitRequestBean = new PaperSignSubmitRequestBean();
        signSubmitRequestBean.setApplyNum(applyNum);
        signSubmitRequestBean.setPhoneNum(phoneNum);
        signSubmitRequestBean.setMsgCode(msgCode);
        // The IP is always sent empty and the device type always as android.
        signSubmitRequestBean.setIp("");
        signSubmitRequestBean.setDevType("android");
    }

    /**
     * 签约提交
     *
     * @param paperSignSubmitRequestBean 签约请求参数
     */
    public void submit(PaperSignSubmitRequestBean paperSignSubmitRequestBean) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("https://wx.sign-service.example/onApplySign/signSubmit")
                .jsonContent(paperSignSubmitRequestBean)
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        // An empty response is ignored, and so is one that does not parse to a
                        // BaseEntity.
                        if (GeneralUtils.isNotNullOrZeroLength(response)) {
                            Log.e("Luffy111", "onResponse:BaseEntity  response == "+response );
                            BaseEntity baseEntity = GsonHelper.toType(response, BaseEntity.class);
                            if (baseEntity != null) {
                                // The completion dialog appears only when the status is SUCCESS
                                // and the error field also holds text; that text is toasted first,
                                // and any other combination shows nothing here.
                                if (baseEntity.getStatus().equals("SUCCESS")) {
                                    if (GeneralUtils.isNotNullOrZeroLength(baseEntity.getError())) {
                                        ToastUtils.show(baseEntity.getError());
                                        new AlertDialog(ConfirmSignInfoActivity.this).builder()
                                                .setTitle("提示")
                                                .setMsg("合同已签署完成，关注“云帆租赁平台”公众号查看合同")
                                                .setPositiveButton("确认", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Confirming the dialog closes this screen.
                                                        finish();
                                                    }
                                                }).show();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, String error) {
                        // Errors and failures are only logged here, beyond whatever the base
                        // callback itself does.
                        super.onError(call, error);
                        Log.i("Luffy111", "onError: error == " + error);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        Log.i("Luffy111", "onFailure: e == " + e.getMessage());
                    }
                });
    }
}
