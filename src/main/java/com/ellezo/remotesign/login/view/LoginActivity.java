/*
 * Login screen that checks both fields are filled, then sends the account, password and manager
 * account type to the login endpoint. On code "0" it stores the returned token in RetrofitHelper
 * and closes. Any other response or a network failure hides the spinner and shows an error while
 * the screen stays open.
 */
package com.ellezo.remotesign.login.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ellezo.remotesign.R;
import com.ellezo.remotesign.bean.parameter.LoginParameter;
import com.ellezo.remotesign.bean.result.LoginResult;
import com.ellezo.remotesign.common.view.BaseActivity;
import com.ellezo.remotesign.request.RequestService;
import com.ellezo.remotesign.request.RetrofitHelper;
import com.ellezo.remotesign.utils.RemoteSignConstants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 远程签约账号登录界面（修改密码后重新登录）
 */
public class LoginActivity extends BaseActivity {

    private EditText mAccountEt;
    private EditText mPasswordEt;
    private Button mLoginBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_login);
        mAccountEt = (EditText) findViewById(R.id.et_login_account);
        mPasswordEt = (EditText) findViewById(R.id.et_login_password);
        mLoginBtn = (Button) findViewById(R.id.btn_login_submit);

        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLogin();
            }
        });
        findViewById(R.id.fl_login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 账号登录，成功后保存token并关闭登录界面
     */
    private void doLogin() {
        // Both values are trimmed, so spaces around the password are dropped before sending.
        String account = mAccountEt.getText().toString().trim();
        String password = mPasswordEt.getText().toString().trim();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            showErrorInfo("请输入账号和密码");
            return;
        }
        LoginParameter parameter = new LoginParameter();
        parameter.setAccount(account);
        parameter.setPassword(password);
        // The manager login type is kept as a string constant and parsed to int for the parameter.
        parameter.setAccountType(Integer.parseInt(RemoteSignConstants.LoginConstants.LOGIN_TYPE_MANAGER));

        // The spinner shows before enqueue, and every callback branch hides it again.
        showLoadingDialog();
        Call<LoginResult> call = RetrofitHelper.getInstance().createLoginRetrofit(RequestService.class).doLogin(parameter.toJson());
        call.enqueue(new Callback<LoginResult>() {
            @Override
            public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
                dismissLoadingDialog();
                LoginResult result = response.body();
                // Success needs an HTTP success, a parsed body and code "0"; for example, HTTP 200
                // with code "1" goes to the error branch with the server's msg.
                if (response.isSuccessful() && result != null && "0".equals(result.getCode())) {
                    // A successful response with no data stores an empty token rather than null.
                    RetrofitHelper.getInstance().setToken(result.getData() != null ? result.getData().getToken() : "");
                    finish();
                } else {
                    // Uses the server msg when a body exists; if that msg is empty, showErrorInfo
                    // falls back to its own default text.
                    showErrorInfo(result != null ? result.getMsg() : getResources().getString(R.string.request_error_default));
                }
            }

            @Override
            public void onFailure(Call<LoginResult> call, Throwable t) {
                // Covers network errors and calls that never reach the server, always with the
                // default error text.
                dismissLoadingDialog();
                showErrorInfo(getResources().getString(R.string.request_error_default));
            }
        });
    }
}
