/*
 * Shows the user's progress through three verification steps (phone, real name, and WeChat plus
 * bank card), and opens the login screen only once all three are marked done. On each onResume it
 * asks the server for the state of the user name passed in the intent. It writes the reply into
 * three status labels and three boolean flags. Event-bus notices can also set the flags, such as
 * the one BankActivity posts after a successful submit. Tapping a row opens that step's screen
 * with the user name, and the login button checks the flags first.
 */
package com.cysato.taimengbao.activity.authentication;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseAppActivity;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.LoginActivity;
import com.cysato.taimengbao.entity.authentication.AuthenticationStatusEntity;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;

import okhttp3.Call;

public class AuthenticationActivity extends BaseAppActivity {

    @BindView(R.id.bankdesc)
    TextView bankdesc;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * These flags are only ever set to true in this class and never reset. Once a step is seen as
     * done, it stays done for the life of this activity instance.
     */
    private boolean isPhoneAuthenticateSuccess;
    private boolean isNameAuthenticateSuccess;
    private boolean isWxBankAuthenticateSuccess;
    @BindView(R.id.tvPhoneStatus)
    TextView tvPhoneStatus;
    @BindView(R.id.tvNameStatus)
    TextView tvNameStatus;
    @BindView(R.id.tvBankStatus)
    TextView tvBankStatus;
    @BindView(R.id.rlPhone)
    RelativeLayout rlPhone;
    @BindView(R.id.rlName)
    RelativeLayout rlName;
    @BindView(R.id.rlBank)
    RelativeLayout rlBank;
    @BindView(R.id.login)
    Button login;
    private String userName;

    @Override
    protected void initBaseData() {
        // May be null if the intent carries no "userName" extra; it is passed on unchanged to the
        // status request and to each step screen.
        userName = getIntent().getStringExtra("userName");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("Luffy", "onResume: getStatus result");
        // Fetching here rather than once in setup refreshes the labels every time the user comes
        // back from a step screen.
        getStatus(userName);
    }

    @Override
    protected void initView() {
        bankdesc.setText("微信&银行卡信息");
    }


    @Override
    protected void initModelImpl() {
    }

    /**
     * Checks the steps in a fixed order and toasts only the first missing one. For example, if
     * phone is done but real name is not, it shows the real-name message and returns false without
     * looking at the bank flag.
     */
    private boolean isLogin() {
        if (!isPhoneAuthenticateSuccess) {
            ToastUtils.show("请先完成手机认证");
            return false;
        }
        if (!isNameAuthenticateSuccess) {
            ToastUtils.show("请先完成实名认证");
            return false;
        }
        if (!isWxBankAuthenticateSuccess) {
            ToastUtils.show("请先完成微信和银行卡认证");
            return false;
        }
        return true;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_authentication;
    }

    private void getStatus(String userName) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("https://auth.service.example/userInfo/getUserAuthState")
                .addRequestParams("userName", userName).get(new BaseNetCallBack(this) {
            @Override
            public void onSuccess(Call call, String result) {
                super.onSuccess(call, result);
                LogUtils.i("getStatus result ===  " + result);
                // The response body is parsed with Gson, and the entity's three state strings then
                // decide the labels, the row clickability and the flags.
                AuthenticationStatusEntity authenticationStatusEntity = new Gson().fromJson(result, AuthenticationStatusEntity.class);
                setStatus(authenticationStatusEntity);
            }
        });
    }

    private void setStatus(AuthenticationStatusEntity entity) {
        // The last argument only selects which flag setStatusValue may set; "bankState" reaches
        // its final else branch, as any other string would.
        setStatusValue(tvPhoneStatus, entity.getPhoneState(), rlPhone, "phoneState");
        setStatusValue(tvNameStatus, entity.getIdCardState(), rlName, "nameState");
        setStatusValue(tvBankStatus, entity.getUserInfoState(), rlBank, "bankState");
    }

    private void setStatusValue(TextView textView, String value, RelativeLayout relativeLayout, String type) {
        // A null or empty state counts as completed, just like "1". Any other value, for example
        // "0", takes the else branch. A completed row is made unclickable so its step screen
        // cannot be opened again.
        if (TextUtils.isEmpty(value) || "1".equals(value)) {
            textView.setText("已完成");
            relativeLayout.setClickable(false);
            if ("phoneState".equals(type)) {
                isPhoneAuthenticateSuccess = true;
            } else if ("nameState".equals(type)) {
                isNameAuthenticateSuccess = true;
            } else {
                isWxBankAuthenticateSuccess = true;
            }
        } else {
            // An unfinished step clears the label and reopens the row, but leaves its flag as it
            // was.
            textView.setText("");
            relativeLayout.setClickable(true);
        }
    }

    @Override
    public void onEventMainThread(NoticeEvent event) {
        Log.e("Luffy", "onEventMainThread: event.tag == " + event.tag);
        if ("TAG_PHONE_AUTHENTICATE_SUCCESS".equals(event.tag)) {
            isPhoneAuthenticateSuccess = true;
        }
        if ("TAG_NAME_AUTHENTICATE_SUCCESS".equals(event.tag)) {
            isNameAuthenticateSuccess = true;
        }
        if ("TAG_WX_AND_BANK_AUTHENTICATE_SUCCESS".equals(event.tag)) {
            isWxBankAuthenticateSuccess = true;
        }
    }

    @OnClick({R.id.ivBack, R.id.rlPhone, R.id.rlName, R.id.rlBank, R.id.login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlPhone:
                goIntent(userName, PhoneActivity.class);
                break;
            case R.id.rlName:
                goIntent(userName, NameActivity.class);
                break;
            case R.id.rlBank:
                goIntent(userName, BankActivity.class);
                break;
            case R.id.login:
                // LoginActivity is started without the user name, unlike the step screens.
                if (isLogin()) {
                    goIntent(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * Starts a step screen and forwards the current user name under the same "userName" key that
     * initBaseData reads.
     */
    private void goIntent(String userName, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("userName", userName);
        startActivity(intent);
    }

    private void goIntent(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }
}
