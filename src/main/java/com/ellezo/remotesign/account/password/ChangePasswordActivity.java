/*
 * Runs the change-password screen, where the user fills in old, new and confirm fields and submits
 * them. The submit button is enabled only while all three fields hold at least six characters. On
 * click, the new and confirm entries must match; then old and new are posted as a JSON string
 * through Retrofit's updatePassword. A result code of "0" opens a dialog that can't be dismissed,
 * and its OK button opens LoginActivity and closes this screen. Any other outcome shows an error
 * message. The pending call is kept in mChangeCall so onDestroy can cancel it.
 */
package com.ellezo.remotesign.account.password;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.ellezo.remotesign.R;
import com.ellezo.remotesign.bean.result.ChangePasswordResult;
import com.ellezo.remotesign.common.view.BaseActivity;
import com.ellezo.remotesign.login.view.LoginActivity;
import com.ellezo.remotesign.request.RequestService;
import com.ellezo.remotesign.request.RetrofitHelper;
import com.netease.nim.avchatkit.common.util.ScreenUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends BaseActivity {

    private Button mChangePasswordBtn;
    private EditText mOldPasswordEt;
    private EditText mNewPasswordEt;
    private EditText mConfirmPasswordEt;
    /**
     * Holds the latest update request for onDestroy; each submit overwrites it, so only the most
     * recent call is the one cancelled.
     */
    private Call<ChangePasswordResult> mChangeCall;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // initView must run first, because initEvent attaches listeners to the views it assigns;
        // reversed, the fields would still be null.
        initView();
        initEvent();
    }

    private void initView() {
        mChangePasswordBtn = (Button) findViewById(R.id.btn_change_submit);
        mOldPasswordEt = (EditText) findViewById(R.id.et_change_old_password);
        mNewPasswordEt = (EditText) findViewById(R.id.et_change_new_password);
        mConfirmPasswordEt = (EditText) findViewById(R.id.et_change_confirm_password);
    }

    /**
     * @Description : 事件处理
     */
    private void initEvent() {
        //textChanged事件
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is only the field that just changed. If it is shorter than six, the button is
                // disabled at once. Otherwise ConfirmBtnStatus checks all three fields, so an old
                // field of 8, new of 6 and confirm of 3 still keeps the button off.
                int length = s.length();
                if (length >= 6) {
                    //确定按钮点亮
                    ConfirmBtnStatus();
                } else {
                    mChangePasswordBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        };
        // One watcher serves all three fields, since its decision does not depend on which field
        // fired.
        mOldPasswordEt.addTextChangedListener(watcher);
        mNewPasswordEt.addTextChangedListener(watcher);
        mConfirmPasswordEt.addTextChangedListener(watcher);

        mChangePasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePassword();
            }
        });
        // Sets the starting state before any typing; with the fields empty the button begins
        // disabled.
        ConfirmBtnStatus();

        findViewById(R.id.fl_change_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * @Description : 确定按钮状态切换
     */
    private void ConfirmBtnStatus() {
        int olength = mOldPasswordEt.getText().toString().length();
        int nlength = mNewPasswordEt.getText().toString().length();
        int plength = mConfirmPasswordEt.getText().toString().length();
        // Length is the only rule checked here; whether new and confirm match is checked later by
        // isCorrect, on submit.
        if (olength >= 6 && nlength >= 6 && plength >= 6) {
            mChangePasswordBtn.setEnabled(true);
        } else {
            mChangePasswordBtn.setEnabled(false);
        }
    }
    
    /**
     * @Description : 更换密码
     */
    private void changePassword() {
        // Only the new and confirm fields are compared; the old password goes to the server
        // unchecked.
        if (!isCorrect()) {
            showErrorInfo(getResources().getString(R.string.change_password_ckeckfailed));
            return;
        }
        JSONObject object = new JSONObject();
        object.put("oldPassword", mOldPasswordEt.getText().toString());
        object.put("newPassword", mNewPasswordEt.getText().toString());
        //发送请求
        RequestService service = RetrofitHelper.getInstance().create(RequestService.class);
        // The body is the fastjson string of the two keys, for example
        // {"oldPassword":"abc123","newPassword":"xyz789"}.
        Call<ChangePasswordResult> call = service.updatePassword(object.toJSONString());
        mChangeCall = call;
        call.enqueue(new Callback<ChangePasswordResult>() {
            @Override
            public void onResponse(Call<ChangePasswordResult> call, Response<ChangePasswordResult> response) {
                ChangePasswordResult result = response.body();
                // Success needs an HTTP 2xx status, a parsed body and code "0". A 2xx response
                // with any other code shows the server's msg.
                if (response.isSuccessful() && result != null && "0".equals(result.getCode())) {
                    //更改密码成功
                    showChangeSuccessDialog();
                } else {
                    // Retrofit leaves body() null for non-2xx responses, so those fall back to the
                    // default error string.
                    showErrorInfo(result!=null?result.getMsg() : getResources().getString(R.string.request_error_default));

                }
            }

            @Override
            public void onFailure(Call<ChangePasswordResult> call, Throwable t) {
                // Covers network errors and responses whose body could not be converted. The call
                // cancelled in onDestroy has no screen left to show its error on.
                if (call.isCanceled()) {
                    return;
                }
                showErrorInfo(getResources().getString(R.string.request_error_default));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A response that comes after the screen is gone would show its dialog on a dead window.
        if (mChangeCall != null) {
            mChangeCall.cancel();
        }
        super.onDestroy();
    }

    /**
     * @Description : 更改密码成功提示
     */
    private void showChangeSuccessDialog() {
        final Dialog changeSuccessDialog = new Dialog(this);
        // Neither a back press nor a touch outside closes the dialog, so the OK button is the only
        // way out.
        changeSuccessDialog.setCanceledOnTouchOutside(false);
        changeSuccessDialog.setCancelable(false);
        changeSuccessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        changeSuccessDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);

        View view = View.inflate(this, R.layout.dialog_change_success, null);
        view.findViewById(R.id.iv_changesuccess_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSuccessDialog.dismiss();
                jump2Login();
                finish();
            }
        });
        changeSuccessDialog.setContentView(view);
        // The size is set after show(), once the content view is attached, so these dip2px values
        // replace the layout's own dimensions.
        changeSuccessDialog.show();
        //设置大小
        WindowManager.LayoutParams lp = changeSuccessDialog.getWindow().getAttributes();
        lp.height = ScreenUtil.dip2px(180);
        lp.width = ScreenUtil.dip2px(320);
        changeSuccessDialog.getWindow().setAttributes(lp);
    }
    
    private void jump2Login() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * @return : 两次输入的新密码非空且一致时为true
     * @Description : 校验新密码与确认密码
     */
    private boolean isCorrect() {
        String newPassword = mNewPasswordEt.getText().toString();
        String confirmPassword = mConfirmPasswordEt.getText().toString();
        
        // The empty check comes first, because two empty strings would otherwise count as equal.
        if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
            return false;
        }
        
        // The comparison is exact and case-sensitive, so "Abc123" against "abc123" fails.
        return newPassword.equals(confirmPassword);
    }

}
