/*
 * Registration screen that collects a name, a phone number, a password entered twice, an
 * invitation code and an SMS code, checks them locally and posts them as JSON. Tapping send-code
 * validates the phone number, starts a one-second Timer whose task posts messages to timeHandler,
 * and requests an SMS. The handler counts down from 60 on the main thread and then re-enables
 * sending. The isSend flag is shared between onClick and the handler, so a second tap during the
 * countdown does nothing. Each field's TextWatcher clears that field's error as the user types.
 */
package com.cysato.taimengbao.activity;

import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.register.RegisterEntity;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;

import java.text.MessageFormat;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Describe：注册页面
 */
@EActivity(R.layout.activity_register)
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created fresh in initTime for each countdown, then cancelled and nulled by timeHandler when
     * the countdown reaches zero, because a cancelled Timer cannot be scheduled again.
     */
    Timer timer;
    TimerTask timerTask;

    @ViewById
    ImageView ivBack;
    @ViewById
    TextInputLayout tilAccount;
    @ViewById
    EditText etAccount;
    @ViewById
    TextInputLayout tilPhone;
    @ViewById
    EditText etPhone;
    @ViewById
    TextInputLayout tilPassWord;
    @ViewById
    EditText etPassWord;
    @ViewById
    TextInputLayout tilAgainPassWord;
    @ViewById
    EditText etAgainPassWord;
    @ViewById
    TextInputLayout tilCode;
    @ViewById
    EditText etCode;
    @ViewById
    TextInputLayout tilInfoCode;
    @ViewById
    EditText etInfoCode;
    @ViewById
    Button btnRegister;
    @ViewById
    Button btnSendInfo;
    RegisterEntity register;
    /**
     * True when an SMS code may be requested. It is cleared on the tap that starts a countdown and
     * restored only when that countdown ends.
     */
    boolean isSend;

    @AfterViews
    void init() {
        isSend = true;
        register = new RegisterEntity();
        ivBack.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        btnSendInfo.setOnClickListener(this);
        etAgainPassWord.addTextChangedListener(new EtChangeListener(etAgainPassWord));
        etAccount.addTextChangedListener(new EtChangeListener(etAccount));
        etPhone.addTextChangedListener(new EtChangeListener(etPhone));
        etPassWord.addTextChangedListener(new EtChangeListener(etPassWord));
        etAgainPassWord.addTextChangedListener(new EtChangeListener(etAgainPassWord));
        etCode.addTextChangedListener(new EtChangeListener(etCode));
        etInfoCode.addTextChangedListener(new EtChangeListener(etInfoCode));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // Asks for confirmation before leaving only when one of the first five fields
                // holds text; isTip does not look at the SMS code field.
                if (isTip()) {
                    CommonUtils.showCommonDialog(this, R.string.register_dialog_msg, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtils.closeCommonDialog();
                            RegisterActivity.this.finish();
                        }
                    });
                } else {
                    RegisterActivity.this.finish();
                }
                break;
            case R.id.btnRegister:
                doCheck();
                break;
            case R.id.btnSendInfo:
                String phone = etPhone.getText().toString().trim();
                // Applies the same 11-character rule as validatePhone before the countdown starts,
                // so an invalid number neither locks the button nor sends a request.
                if (phone.length() != 11) {
                    tilPhone.setError("手机号错误，请正确输入！");
                    return;
                }
                if (isSend) {
                    isSend = false;
                    initTime();
                    // With zero delay the first tick arrives at once, so the button shows 59 right
                    // away: time goes from 60 to 59 on that first message.
                    timer.schedule(timerTask, 0, 1000);
                    sendInfo(phone);
                }
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, so only one error shows
     * at a time. The shared register entity is filled and posted only when every check passes.
     */
    private void doCheck() {
        String name = etAccount.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String passWord = etPassWord.getText().toString().trim();
        String againPassWord = etAgainPassWord.getText().toString().trim();
        String infoCode = etInfoCode.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            tilAccount.setError("姓名错误，请正确输入！");
            return;
        }

        if (!validatePhone(phone)) {
            tilPhone.setError("手机号错误，请正确输入！");
            return;
        }

        if (!validatePassword(passWord)) {
            tilPassWord.setError("密码不符合要求，请输入6-16位密码！");
            return;
        }

        // Both values are already trimmed, so surrounding spaces in either field do not cause a
        // mismatch.
        if (!againPassWord.equals(passWord)) {
            tilAgainPassWord.setError("两次密码不一致，请重新输入！");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            tilCode.setError("邀请码错误，请重新输入！");
            return;
        }
        if (TextUtils.isEmpty(infoCode)) {
            tilInfoCode.setError("验证码不能为空，请输入！");
            return;
        }
        //注册
        register.setName(name);
        register.setPhoneNum(phone);
        register.setPassword(passWord);
        register.setCode(code);
        register.setMsgCode(infoCode);
        postRegister(register);
    }

    /**
     * Returns true if any of the name, phone, invitation code, password or repeated password
     * fields is non-blank after trimming.
     */
    private boolean isTip() {
        String name = etAccount.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String passWord = etPassWord.getText().toString().trim();
        String againPassWord = etAgainPassWord.getText().toString().trim();
        if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(phone) || !TextUtils.isEmpty(code) || !TextUtils.isEmpty(passWord) || !TextUtils.isEmpty(againPassWord)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows a loading dialog and then posts the entity as JSON. On success, the server's result
     * string is inserted into the register_msg text. Once the user confirms, that string is passed
     * to saveUserPassword with an empty second argument and the screen closes.
     */
    private void postRegister(RegisterEntity register) {
        LoadingUtils.init(RegisterActivity.this).startLoadingDialog();
        new OkHttpRequest.Builder().url("https://www.lender.example/sysUsers/addUser").jsonContent(register).post(new BaseNetCallBack(RegisterActivity.this) {
            @Override
            public void onSuccess(Call call, String result) {
                super.onSuccess(call, result);
                CommonUtils.showRegisterDialog(RegisterActivity.this, RegisterActivity.this.getString(R.string.register_msg, result), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.closeCommonDialog();
                        SharedPreferencesUtils.init().saveUserPassword(result, "");
                        RegisterActivity.this.finish();
                    }
                });
            }
        });
    }

    private boolean validatePassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }

        // The bounds are inclusive: lengths 6 and 16 pass, while 5 and 17 fail.
        if (6 <= password.length() && 16 >= password.length()) {
            return true;
        } else {
            return false;
        }
    }

    private boolean validatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }

        // Only the length is checked, not the characters, so any 11-character string passes.
        if (phone.length() == 11) {
            return true;
        }
        return false;
    }

    /**
     * Holds the EditText it is attached to, so one class can serve every field. It picks which
     * TextInputLayout to clear from that view's id.
     */
    private class EtChangeListener implements TextWatcher {

        private EditText et;

        public EtChangeListener(EditText et) {
            this.et = et;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (et.getId()) {
                case R.id.etAccount:
                    // Setting an empty error removes the message under the field as soon as the
                    // user edits it.
                    tilAccount.setError("");
                    break;
                case R.id.etPhone:
                    tilPhone.setError("");
                    break;
                case R.id.etPassWord:
                    tilPassWord.setError("");
                    break;
                case R.id.etAgainPassWord:
                    tilAgainPassWord.setError("");
                    break;
                case R.id.etCode:
                    tilCode.setError("");
                    break;
                case R.id.etInfoCode:
                    tilInfoCode.setError("");
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so
     * handleMessage runs on that thread's looper. This is where btnSendInfo can be updated, which
     * the Timer thread cannot do.
     */
    Handler timeHandler = new Handler() {
        // Seconds remaining in the countdown. It is reset to 60 on reaching zero so the next
        // countdown starts over.
        int time = 60;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                time--;
                isSend = false;
                btnSendInfo.setText(time + "秒后重试");
                // After 60 ticks the count reaches zero. The button text and isSend are restored,
                // and the timer and task are cancelled and dropped so that initTime can build new
                // ones.
                if (time == 0) {
                    time = 60;
                    isSend = true;
                    btnSendInfo.setText("获取验证码");
                    timer.cancel();
                    timer = null;
                    timerTask.cancel();
                    timerTask = null;
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Must run before each schedule call, because a TimerTask can be scheduled only once and timer
     * is null after a finished countdown.
     */
    private void initTime() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // 定义一个消息传过去
                Message msg = new Message();
                msg.what = 1;
                timeHandler.sendMessage(msg);
            }
        };
    }

    private void sendInfo(String phone) {
        // MessageFormat places the phone number into the query string; the POST body is given
        // empty JSON content.
        String send_url = MessageFormat.format("https://www.lender.example/sysUsers/sendRandomCode?phoneNum={0}", phone);
        LoadingUtils.init(RegisterActivity.this).startLoadingDialog();
        // The countdown started in onClick keeps running whatever this request returns. The
        // success override only delegates to BaseNetCallBack.
        new OkHttpRequest.Builder().url(send_url).jsonContent("").post(new BaseNetCallBack(RegisterActivity.this) {
            @Override
            public void onSuccess(Call call, String result) {
                super.onSuccess(call, result);
            }
        });
    }
}
