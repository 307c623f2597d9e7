/*
 * Verifies a phone number for the user named in the launching intent: the user requests an SMS
 * code, which starts a 60-second countdown on the send button, then submits the number and code.
 * The server first reports whether the account is already bound. Its reply is passed through
 * mHandler, which calls postPhone for "0" and, for "1", shows a dialog that can call
 * changeAuthUserPhoneState. Either success posts a NoticeEvent and closes the screen. isSend,
 * timer and timerTask are shared between the click handler, the countdown Timer thread and
 * timeHandler.
 */
package com.cysato.taimengbao.activity.authentication;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseAppActivity;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.organization.InputPhoneEntity;
import com.cysato.taimengbao.ui.AlertDialog;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.text.MessageFormat;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class PhoneActivity extends BaseAppActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.tvSend)
    AppCompatButton tvSend;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * False while a countdown runs, so a second tap cannot start another timer or send another
     * code.
     */
    private boolean isSend = true;
    private String userName;
    /**
     * Message code under which the bound-state reply is delivered to mHandler.
     */
    private static final int ISBIND = 0;
    private static final int UNBIND = 2;
    /**
     * Created in initBaseData; a reply that arrives earlier would have nothing to post to.
     */
    private Handler mHandler;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_authentication_phone;
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initBaseData() {
        // Sent to the server as is, even if the intent carried no value.
        userName = getIntent().getStringExtra("userName");
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String name = bundle.getString("name");
                String phoneNum = bundle.getString("phoneNum");
                String code = bundle.getString("code");
                String result = bundle.getString("result");
                switch (msg.what) {
                    case ISBIND:
                        // The raw response body is compared as a whole: "0" authenticates directly
                        // and "1" asks about unbinding. Any other value, including an empty one,
                        // does nothing and leaves the user on the screen.
                        if (!TextUtils.isEmpty(result) && result.equals("0")) {
                            postPhone(name, phoneNum, code);
                        } else if (!TextUtils.isEmpty(result) && result.equals("1")) {
                            showBindDialog(name, phoneNum, code);
                        }
                        break;
                }
            }
        };
    }

    /**
     * Confirm sends the same name, number and code to changeAuthUserPhoneState; cancel closes the
     * screen without changing anything.
     */
    private void showBindDialog(final String name, final String phoneNum, final String code) {
        Log.e(TAG, "showBindDialog: name == " + name);
        Log.e(TAG, "showBindDialog: phoneNum == " + phoneNum);
        new AlertDialog(PhoneActivity.this).builder()
                .setTitle("提示").setMsg("您的账号已绑定，是否解绑")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeAuthUserPhoneState(name, phoneNum, code);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }).show();
    }

    /**
     * Posts the same entity as the other two requests to the state-change endpoint. On success it
     * reports, notifies subscribers and closes; on error or failure it shows a toast and stays
     * open.
     */
    private void changeAuthUserPhoneState(final String name, final String phoneNum, final String code) {
        Log.e(TAG, "changeAuthUserPhoneState: name == " + name);
        Log.e(TAG, "changeAuthUserPhoneState: phoneNum == " + phoneNum);
        InputPhoneEntity iPE = new InputPhoneEntity();
        iPE.setUserName(name);
        iPE.setPhoneNum(phoneNum);
        iPE.setMsgCode(code);
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/userInfo/changeAuthUserPhoneState")
                .jsonContent(iPE)
                .post(new BaseNetCallBack(PhoneActivity.this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        ToastUtil.showLongToast(PhoneActivity.this, "手机认证成功了！");
                        Log.e(PhoneActivity.this.TAG, "onSuccess: 手机认证成功了!");
                        // Other screens subscribed to EventBus learn from this event that the
                        // phone was verified.
                        EventBus.getDefault().post(new NoticeEvent("TAG_PHONE_AUTHENTICATE_SUCCESS"));
                        PhoneActivity.this.finish();
                    }

                    @Override
                    public void onError(Call call, String errorMsg) {
                        super.onError(call, errorMsg);
                        ToastUtil.showShortToast(PhoneActivity.this, errorMsg);
                    }

                    @Override
                    public void onFailure(Call call, Exception ex) {
                        super.onFailure(call, ex);
                        ToastUtil.showShortToast(PhoneActivity.this, ex.getMessage());
                    }
                });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initModelImpl() {

    }

    @OnClick({R.id.ivBack, R.id.tvSend, R.id.btnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                this.finish();
                break;

            case R.id.tvSend:
                String phone1 = etPhone.getText().toString().trim();
                // Only the trimmed length is checked, so any 11 characters pass.
                if (phone1.length() != 11) {
                    ToastUtil.showLongToast(this, "手机号码错误！");
                } else {
                    if (isSend) {
                        isSend = false;
                        // A new Timer and TimerTask are built for each countdown because cancelled
                        // ones cannot be scheduled again.
                        initTime();
                        // The first tick runs at once, so the button shows 59 right away and
                        // reaches 0 about 59 seconds later.
                        timer.schedule(timerTask, 0, 1000);
                        // The code request goes out after the countdown starts; only its onSuccess
                        // is overridden, so a failed request does not restore the button.
                        sendInfo(phone1);
                    }
                }
                break;

            case R.id.btnNext:
                String phone = etPhone.getText().toString().trim();
                String authCode = etCode.getText().toString().trim();
                // The bound-state check runs only after doCheck accepts both fields.
                if (doCheck(phone, authCode)) {
                    getAuthUserPhoneState(userName, phone, authCode);
                }
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    Handler timeHandler = new Handler() {
        // Counts down from 60. At 0 it resets to 60, re-enables sending, restores the label and
        // cancels the timer and task, so the next tap builds new ones.
        int time = 60;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Ticks that arrive after the view is gone are ignored.
                if (tvSend != null) {
                    time--;
                    isSend = false;
                    tvSend.setText(time + "秒后重试");
                    if (time == 0) {
                        time = 60;
                        isSend = true;
                        tvSend.setText("获取验证码");
                        timer.cancel();
                        timer = null;
                        timerTask.cancel();
                        timerTask = null;
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stops further ticks; removeCallbacksAndMessages(null) then discards any ticks already
        // queued.
        if (timer != null) {
            timer.cancel();
        }
        timeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initTime() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                timeHandler.sendMessage(msg);
            }
        };
    }

    private void sendInfo(final String phoneNum) {
        // The number goes into the query string; the request body is an empty JSON content.
        String url = MessageFormat.format("http://api.example/sysUsers/sendRandomCode?phoneNum={0}", phoneNum);
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url(url)
                .jsonContent("")
                .post(new BaseNetCallBack(PhoneActivity.this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                    }
                });
    }

    /**
     * Returns false with a toast if the number is empty or not 11 characters long, or if the code
     * is empty; otherwise returns true.
     */
    private boolean doCheck(String phone, String authCode) {
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.showLongToast(this, "手机不正确！");
            return false;
        }
        if (TextUtils.isEmpty(authCode)) {
            ToastUtil.showLongToast(this, "验证码未输入！");
            return false;
        }
        return true;
    }

    /**
     * Posts the user name, number and code to ask whether the account is already bound, then hands
     * the raw reply and the inputs to mHandler in a Bundle. The decision is made on the thread
     * that created mHandler.
     */
    private void getAuthUserPhoneState(final String name, final String phoneNum, final String code) {
        Log.e(TAG, "getAuthUserPhoneState: name == " + name);
        Log.e(TAG, "getAuthUserPhoneState: phoneNum == " + phoneNum);
        InputPhoneEntity iPE = new InputPhoneEntity();
        iPE.setUserName(name);
        iPE.setPhoneNum(phoneNum);
        iPE.setMsgCode(code);
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/userInfo/getAuthUserPhoneState")
                .jsonContent(iPE)
                .post(new BaseNetCallBack(PhoneActivity.this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        Bundle bundle = new Bundle();
                        bundle.putString("name", name);
                        bundle.putString("phoneNum", phoneNum);
                        bundle.putString("code", code);
                        bundle.putString("result", result);
                        // Message.obtain reuses a pooled Message; the inputs travel in the Bundle
                        // so the handler can pass them on to the next request.
                        Message message = Message.obtain();
                        message.what = ISBIND;
                        message.setData(bundle);
                        PhoneActivity.this.mHandler.sendMessage(message);
                    }

                    @Override
                    public void onError(Call call, String errorMsg) {
                        super.onError(call, errorMsg);
                        ToastUtil.showShortToast(PhoneActivity.this, errorMsg);
                    }

                    @Override
                    public void onFailure(Call call, Exception ex) {
                        super.onFailure(call, ex);
                        ToastUtil.showShortToast(PhoneActivity.this, ex.getMessage());
                    }
                });
    }

    /**
     * Performs the actual phone authentication when the account is not yet bound. On success it
     * shows a toast, notifies subscribers and closes; on error or failure it shows the message and
     * stays open.
     */
    private void postPhone(final String name, final String phoneNum, final String code) {
        Log.e(TAG, "postPhone: name == " + name);
        Log.e(TAG, "postPhone: phoneNum == " + phoneNum);
        InputPhoneEntity iPE = new InputPhoneEntity();
        iPE.setUserName(name);
        iPE.setPhoneNum(phoneNum);
        iPE.setMsgCode(code);
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/userInfo/authUserPhone")
                .jsonContent(iPE)
                .post(new BaseNetCallBack(PhoneActivity.this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        ToastUtil.showLongToast(PhoneActivity.this, "手机认证成功！");
                        EventBus.getDefault().post(new NoticeEvent("TAG_PHONE_AUTHENTICATE_SUCCESS"));
                        PhoneActivity.this.finish();
                    }

                    @Override
                    public void onError(Call call, String errorMsg) {
                        super.onError(call, errorMsg);
                        ToastUtil.showShortToast(PhoneActivity.this, errorMsg);
                    }

                    @Override
                    public void onFailure(Call call, Exception ex) {
                        super.onFailure(call, ex);
                        ToastUtil.showShortToast(PhoneActivity.this, ex.getMessage());
                    }
                });
    }
}
