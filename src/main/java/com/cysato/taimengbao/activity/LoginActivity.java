/*
 * Runs the sign-in screen: saved credentials prefill the fields, and the login button checks the
 * input and the agreement checkbox, then sends a GET with a Basic Authorization header.
 * dealLoginSuccess parses the reply into a LoginDataEntity and picks a second step from its
 * needVerify value: none, face liveness, or fingerprint with a device-lock fallback. Face liveness
 * uses Baidu by default and Megvii otherwise, and either way runs behind a camera permission
 * check. The face route uploads the captured image and calls faceLogin, whose reply goes back
 * through dealLoginSuccess. Finished verification ends in redirectToNext, which reads the stored
 * loginEntity, so that field must be set first.
 */
package com.cysato.taimengbao.activity;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.cysato.ActivityTaskManager;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseAppActivity;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.MyApplication;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.authentication.AuthenticationActivity;
import com.cysato.taimengbao.activity.newonline.MyLivenessActivity;
import com.cysato.taimengbao.activity.news.WebViewActivity_;
import com.cysato.taimengbao.control.livingidentify.IPostImg;
import com.cysato.taimengbao.control.livingidentify.LivingIdentifyControl;
import com.cysato.taimengbao.entity.LoginEntity;
import com.cysato.taimengbao.helper.FaceConfigHelper;
import com.cysato.taimengbao.service.LocationService;
import com.cysato.taimengbao.ui.BDFaceLivenessActivity;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.PermessionUtils;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;
import com.cysato.taimengbao.utils.ToastUtil;
import com.cysato.taimengbao.utils.fingerprint.FingerprintCallback;
import com.cysato.taimengbao.utils.fingerprint.FingerprintVerifyManager;
import com.cysato.ui.MyEdittextOnFocus;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.util.ConUtil;

import java.io.File;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * The PermissionsDispatcher annotation pairs this class with LoginActivityPermissionsDispatcher,
 * which performs the camera check before skipToLivenessActivity runs.
 */
@RuntimePermissions
public class LoginActivity extends BaseAppActivity implements View.OnClickListener, IPostImg {
    private EditText loginNameEt, loginPasswordEt;
    private String userName, passWord;
    private boolean isExit;
    /**
     * Counts agreement dialogs confirmed in a row through TAG_PROTOCOL events. The checkbox only
     * stays checked once this reaches 2. It drops back to 0 whenever the checkbox listener takes
     * its else branch or a TAG_DISAGREE_PROTOCOL event arrives.
     */
    private int showProtpcolCount;//记录显示用户协议次数
    // 是否使用百度人脸识别，默认使用百度人脸识别；false则使用旷视的人脸识别
    private boolean isUseBaiDuFaceLiveness = true;
    /**
     * Request code for the Megvii liveness screen; its OK result carries a "faceUrl" extra that
     * onActivityResult passes to faceLogin.
     */
    private static final int REQUEST_CODE_LIVENESS = 996;
    //实现线程之间消息通信，NoLeakHandler是自己定义的Handler
    @SuppressLint("HandlerLeak")
    private NoLeakHandler loginNoLeakHandler = new NoLeakHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LoginActivityPermissionsDispatcher.skipToLivenessActivityWithPermissionCheck(LoginActivity.this);
                    break;

                case 2:
                    ToastUtils.show("授权失败");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Set only by dealLoginSuccess. redirectToNext dereferences it, along with its record and user
     * role, so every route into redirectToNext must come after a successful login reply.
     */
    private LoginEntity.LoginDataEntity loginEntity = null;
    private LocationService locationService;
    /**
     * Fingerprint success goes straight to the main screen. Choosing the password, missing
     * hardware, or no enrolled fingers all fall back to the device lock screen. Failure and cancel
     * do nothing, which leaves the user on this screen.
     */
    private FingerprintCallback fingerprintCallback = new FingerprintCallback() {
        @Override
        public void onSucceeded() {
            redirectToNext();
        }

        @Override
        public void onFailed() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onUsepwd() {
            toPhoneUnLock();
        }

        @Override
        public void onHwUnavailable() {
            toPhoneUnLock();
        }

        @Override
        public void onNoneEnrolled() {
            toPhoneUnLock();
        }
    };

    //用于标记
    private final int REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 1015;
    private CheckBox cb;

    @Override
    protected void initBaseData() {
        // Saved credentials are kept in the fields, and initView later copies them into the text
        // boxes.
        userName = SharedPreferencesUtils.init().getUserName();
        passWord = SharedPreferencesUtils.getPassWord();
    }

    @Override
    protected int getResLayoutId() {

        return R.layout.activity_login;
    }

    @Override
    protected void initModelImpl() {

    }

    @Override
    protected void initView() {

        loginNameEt = findViewById(R.id.login_EditText_name);
        loginPasswordEt = findViewById(R.id.login_EditText_passWord);
        Button loginBtn = findViewById(R.id.login_Button_commit);
        Button btnRegister = findViewById(R.id.btnRegister);
        ImageView ivClearPasswd = findViewById(R.id.iv_passwd_clear);
        ImageView ivClearName = findViewById(R.id.iv_username_clear);

        cb = findViewById(R.id.cb_user_agreements);
        TextView tvUserAgreements = findViewById(R.id.tv_user_agreements);
        TextView tvPrivacyPolicy = findViewById(R.id.tv_privacy_policy);
        loginBtn.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        ivClearPasswd.setOnClickListener(this);
        ivClearName.setOnClickListener(this);
        tvUserAgreements.setOnClickListener(this);
        tvPrivacyPolicy.setOnClickListener(this);
        loginNameEt.setOnFocusChangeListener(new MyEdittextOnFocus(ivClearName));
        loginPasswordEt.setOnFocusChangeListener(new MyEdittextOnFocus(ivClearPasswd));

        // Works with onEventMainThread as a two-dialog gate. Trace: the count is 0 and the user
        // ticks the box. The listener unticks it, which re-enters the listener with false and
        // resets the count to 0, then shows the user agreement. The first TAG_PROTOCOL event makes
        // the count 1 and shows the privacy dialog. The second makes it 2 and ticks the box. The
        // listener then sees a tick with a count of 2, takes the else branch, and resets the count
        // to 0 while the box stays ticked.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && showProtpcolCount < 2) {
                    cb.setChecked(false);
                    ProtocolDialogFragment bottomSheetDialogFragment = new ProtocolDialogFragment();
                    Bundle args = new Bundle();
                    args.putString("url", "http://agreement.example/NEWGA/base/20200106//bb82babb53244a5ab0707d8aae788e97.html");
                    bottomSheetDialogFragment.setArguments(args);
                    bottomSheetDialogFragment.show(getSupportFragmentManager(), "protocol_dialog");
                } else {
                    showProtpcolCount = 0;
                }
            }
        });
        // Prefills from initBaseData; an empty stored value simply leaves the box empty.
        loginNameEt.setText(userName);
        loginPasswordEt.setText(passWord);
        // Starts location updates as soon as the screen is built; results land in MyApplication
        // through mListener.
        startBaiduLBS();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_Button_commit:
                // Trimmed values replace the fields, and both login requests build their Basic
                // header from these fields.
                userName = loginNameEt.getText().toString().trim();
                passWord = loginPasswordEt.getText().toString().trim();
                //调用登录的方法
                if (checkLoginConditions()) {
                    login();
                }
                break;
            case R.id.btnRegister: //注册
                Intent registerIntent = new Intent();
                registerIntent.setClass(this, RegisterActivity_.class);
                startActivity(registerIntent);
                break;
            case R.id.iv_username_clear:
                loginNameEt.setText("");
                break;
            case R.id.iv_passwd_clear:
                loginPasswordEt.setText("");
                break;
            case R.id.tv_user_agreements:
                Intent intent = new Intent(this, WebViewActivity_.class);
                intent.putExtra("url", "http://agreement.example/NEWGA/base/20200106//bb82babb53244a5ab0707d8aae788e97.html");
                startActivity(intent);
                break;
            case R.id.tv_privacy_policy:
                // 隐私政策
                Intent privacyIntent = new Intent(this, WebViewActivity_.class);
                privacyIntent.putExtra("url", "http://privacy.example:8767/App/privacy.html");
                startActivity(privacyIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(NoticeEvent event) {
        super.onEventMainThread(event);
        Log.e(TAG, "onEventMainThread: event.tag == " + event.tag);
        Log.e(TAG, "onEventMainThread: showProtpcolCount == " + showProtpcolCount);
        // Each confirmation advances the gate: the first shows the privacy policy dialog and keeps
        // the box unticked, the second ticks it.
        if ("TAG_PROTOCOL".equals(event.tag)) {
            showProtpcolCount++;
            if (showProtpcolCount < 2) {
                Log.e(TAG, "onEventMainThread: showProtpcolCount1111 == " + showProtpcolCount);
                cb.setChecked(false);
                ProtocolDialogFragment bottomSheetDialogFragment = new ProtocolDialogFragment();
                Bundle args = new Bundle();
                args.putString("url", "http://privacy.example:8767/App/privacy.html");
                bottomSheetDialogFragment.setArguments(args);
                bottomSheetDialogFragment.show(getSupportFragmentManager(), "privacy_dialog");
            } else {
                cb.setChecked(true);
            }
        }
        // Declining either dialog restarts the two-step gate from zero.
        if ("TAG_DISAGREE_PROTOCOL".equals(event.tag)) {
            showProtpcolCount = 0;
        }
    }

    /**
     * 获得相机权限后跳转人脸识别
     */
    @NeedsPermission("android.permission.CAMERA")
    public void skipToLivenessActivity() {
        // Only called once the camera permission is held, either from the dispatcher or after a
        // grant.
        if (isUseBaiDuFaceLiveness) {
            toDoBaiDuFaceLiveness();
        } else {
            toDoFaceLiveness();
        }
    }

    /**
     * 跳转人脸识别界面【旷视】
     */
    private void toDoFaceLiveness() {
        Intent intent = new Intent(this, MyLivenessActivity.class);
        intent.putExtra("from", "LoginActivity");
        // Unlike the Baidu path, this result carries a face URL directly, so no upload step
        // follows.
        startActivityForResult(intent, REQUEST_CODE_LIVENESS);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is required; without it a grant after the system prompt would never reach
        // skipToLivenessActivity or the denied dialog.
        LoginActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied("android.permission.CAMERA")
    void showDeniedForCamera() {
        showPermissionDenied();
    }

    /**
     * 权限被拒绝之后的提示
     */
    public void showPermissionDenied() {
        // The dialog cannot be dismissed by tapping outside, so the user must pick cancel, which
        // does nothing, or the button that opens PermessionUtils' permission screen.
        new AlertDialog.Builder(this).setTitle(com.cysato.taimengbao.R.string.permissIntro).setCancelable(false).
                setMessage(com.cysato.taimengbao.R.string.permissIntroContent)
                .setNegativeButton(com.cysato.taimengbao.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(com.cysato.taimengbao.R.string.permissGive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermessionUtils.getInstance().goToPermessionView(LoginActivity.this);
                    }
                })
                .create().show();
    }

    /**
     * 根据人脸信息登录
     *
     * @param fileName 人脸图片名称
     */
    private void faceLogin(String fileName) {
        // Sends the same Basic credentials as login plus the face image reference. A success reply
        // goes through dealLoginSuccess exactly like a password login.
        LoadingUtils.init(LoginActivity.this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("https://api.example/liveDetectionlogin")
                .addHeader("Authorization", "Basic " + CommonUtils.getBase64(userName + ":" + passWord))//设置请求头
                .addRequestParams("deviceType", "3")
                .addRequestParams("login", "1")
                .addRequestParams("faceUrl", fileName)
                .get(new BaseNetCallBack(this) {

                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        Log.i("WWWWWWWWWWWW", response);
                    }

                    @Override
                    public void onSuccess(Call call, String response) {
                        LoginEntity.LoginDataEntity entity = new Gson().fromJson(response, LoginEntity.LoginDataEntity.class);
                        if (entity != null) {
                            dealLoginSuccess(entity);
                        }
                    }

                    @Override
                    public void onError(Call call, String errorMessage) {
                        // An error message of exactly "9500" suppresses the dialog. Every error
                        // still marks the login as unsuccessful in preferences.
                        if (!errorMessage.equals("9500")) {
                            new AlertDialog.Builder(LoginActivity.this)
                                    .setTitle("提示")
                                    .setMessage(errorMessage)
                                    .setCancelable(false)
                                    .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                                    .create().show();
                        }
                        SharedPreferencesUtils.saveLoginSuccess(false);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        // This exact failure message sends the user to AuthenticationActivity with
                        // the typed user name. Any other failure only shows its message.
                        if ("未完成认证".equals(e.getMessage())) {
                            Intent intent = new Intent(LoginActivity.this, AuthenticationActivity.class);
                            intent.putExtra("userName", userName);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(e.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Pairs with the loading dialog started at the top of this method,
                        // whatever the outcome.
                        LoadingUtils.init(LoginActivity.this).stopLoadingDialog();
                    }
                });
    }

    /**
     * Stores the entity for redirectToNext, then branches on needVerify. "disable" stops with a
     * toast; null or empty logs in directly; "face" starts liveness; "default" starts fingerprint.
     * Any other value does nothing, so the user stays here once the request's loading dialog
     * closes.
     */
    private void dealLoginSuccess(LoginEntity.LoginDataEntity entity) {
        loginEntity = entity;
        //是否需要验证 default || face || disable
        String needVerify = entity.getNeedVerify();
        // Credentials are saved before the disable check, so even a disabled account is prefilled
        // next time.
        SharedPreferencesUtils.init().saveUserPassword(userName, passWord);
        if ("disable".equals(needVerify)) {//因账号人脸比对次数过多被禁用
            ToastUtils.show("因账号人脸比对次数过多被禁用");
            return;
        }

        if (GeneralUtils.isNullOrZeroLength(needVerify)) { //不需要验证,直接登录成功
            redirectToNext();
        } else if ("face".equals(needVerify)) { //人脸识别
            if (isUseBaiDuFaceLiveness) {
                // The Baidu flow needs no license fetch, so it jumps to the same handler message
                // the Megvii license thread sends on success.
                loginNoLeakHandler.sendEmptyMessage(1);
            } else {
                authorizationFace();
            }
        } else if ("default".equals(needVerify)) { //指纹解锁
            toFingerPrint();
        }
    }

    /**
     * 跳转百度人脸识别
     */
    @SuppressLint("CheckResult")
    private void toDoBaiDuFaceLiveness() {
        // Face settings are initialised before launch. onActivityResult expects result code 1001
        // with an "imgpath" extra for request 1000.
        FaceConfigHelper.initFaceConfig(this);
        Intent starter = new Intent(mContext, BDFaceLivenessActivity.class);
        startActivityForResult(starter, 1000);
    }

    /**
     * 保存登录信息并跳转主页
     */
    public void redirectToNext() {
        // Persists login flags and profile fields from loginEntity and marks the app as logged in.
        // Finishing afterwards removes the login screen from the back stack.
        SharedPreferencesUtils.saveLoginSuccess(true);
        SharedPreferencesUtils.saveHQ(loginEntity.isHplUser());
        SharedPreferencesUtils.saveMainAccountIsNormal(loginEntity.isMainAccountIsNormal());
        SharedPreferencesUtils.saveLoginTime(new Date(loginEntity.getRecord().getTime()));
        SharedPreferencesUtils.init().saveLoginAddress(loginEntity.getRecord().getAddress());
        SharedPreferencesUtils.init().saveCode(loginEntity.getCode());
        SharedPreferencesUtils.init().saveUserName(loginEntity.getUserName());
        SharedPreferencesUtils.init().saveAreaName(loginEntity.getAreaName());
        SharedPreferencesUtils.init().saveUserRole(loginEntity.getUserRole().getRoleName());
        SharedPreferencesUtils.init().saveUserType(loginEntity.getUserType());
        MyApplication.getInstance().isLocalLogined = true;
        startActivity(new Intent(this, MainActivity_.class));
        finish();
    }

    /**
     * 指纹验证
     */
    private void toFingerPrint() {
        // Only the builder is created here; results arrive through fingerprintCallback.
        new FingerprintVerifyManager.Builder(mContext)
                .callback(fingerprintCallback).build();
    }

    //手机自带的手势密码或者密码解锁
    public void toPhoneUnLock() {
        // The manager is kept in a field because showAuthenticationScreen reads it. With no
        // manager, no secure lock, or a version below Lollipop, the user proceeds without a
        // credential check.
        mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        if (mKeyguardManager != null) {
            if (!mKeyguardManager.isKeyguardSecure()) {
                redirectToNext();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                showAuthenticationScreen();
            } else {
                redirectToNext();
            }
        } else {
            redirectToNext();
        }
    }

    /**
     * Starts the system screen for confirming the device credential.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void showAuthenticationScreen() {
        // Null title and description leave the system screen's default text. The result returns
        // under REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS, where only RESULT_OK continues to the
        // main screen.
        Intent intent = mKeyguardManager.createConfirmDeviceCredentialIntent(null, null);
        if (intent != null) {
            startActivityForResult(intent, REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS);
        }
    }

    /**
     * 监听百度位置变化
     */
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes and server errors are ignored and the service keeps running. Any other
            // fix stops it, but only one with a non-empty city updates the shared coordinates,
            // city and province.
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                if (!TextUtils.isEmpty(location.getCity())) {
                    //详细地址：北京  东城区  景山街道  景山前街4号故宫博物院
                    String address = location.getCity()
                            + location.getDistrict()
                            + location.getStreet()
                            + location.getAddrStr();
                    MyApplication.getInstance().setLatitude(location.getLatitude());
                    MyApplication.getInstance().setLongitude(location.getLongitude());
                    MyApplication.getInstance().setCity(location.getCity());
                    MyApplication.getInstance().setProvince(location.getProvince());
                    Log.i("HHHHHHHHH-1", location.getProvince() + location.getCity());
                }
                locationService.stop();
            }
        }
    };

    @Override
    protected void onStop() {
        // Unregisters before stopping so the listener gets no further callbacks after this screen
        // leaves view.
        if (null != mListener) {
            if (locationService != null) {
                locationService.unregisterListener(mListener); //注销掉监听
                locationService.stop(); //停止定位服务
            }
        }
        super.onStop();
    }

    /**
     * 【百度地址】
     */
    private void startBaiduLBS() {
        // Uses the service owned by MyApplication, so the options and listener registration apply
        // to that shared instance.
        if (null != mListener) {
            MyApplication application = MyApplication.getInstance();
            locationService = application.locationService;
            locationService.registerListener(mListener);
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
            // 定位
            locationService.start();
        }
    }

    private KeyguardManager mKeyguardManager;

    /**
     * 联网获取旷视活体检测授权
     */
    private void authorizationFace() {
        // The UUID is read on the calling thread and then captured by the worker. The license
        // fetch and check run on a new thread, and their outcome returns through
        // loginNoLeakHandler so permission and UI work happen on the main thread.
        String uuid = ConUtil.getUUIDString(this);
        Log.i(TAG, "onCreate: uuid == " + uuid);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Manager manager = new Manager(LoginActivity.this);
                //新建授权类, 通过这个类来获取复制授权状态
                LivenessLicenseManager licenseManager = new LivenessLicenseManager(LoginActivity.this);
                manager.registerLicenseManager(licenseManager);
                manager.takeLicenseFromNetwork(uuid);
                long time = licenseManager.checkCachedLicense(); //通过查看联网返回的数据，获取授权码到期时间
//                                                                 (返回值是long类型的时间戳 若为-1则是失败 其余为成功)
                if (time > 0) {//-1是授权失败
                    loginNoLeakHandler.sendEmptyMessage(1);
                } else {
                    loginNoLeakHandler.sendEmptyMessage(2);
                }

            }
        }).start();
    }

    //返回键的功能回调。
    @Override
    public void onBackPressed() {
        // Back does not close this screen directly; it goes through the two-press exit check.
        exitBy2Click();
    }
    /**
     * Password login. The Authorization header is the Base64 of "userName:passWord" from the
     * trimmed fields, and deviceType and login are fixed query values. A parsed success goes to
     * dealLoginSuccess.
     */
    private void login() {
        LoadingUtils.init(LoginActivity.this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("https://api.example/user")
                .addHeader("Authorization", "Basic " + CommonUtils.getBase64(userName + ":" + passWord))//设置请求头
                .addRequestParams("deviceType", "3")
                .addRequestParams("login", "1")
                .get(new BaseNetCallBack(this) {

                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        Log.i("WWWWWWWWWWWW", response);
                    }

                    @Override
                    public void onSuccess(Call call, String response) {
                        LoginEntity.LoginDataEntity entity = new Gson().fromJson(response, LoginEntity.LoginDataEntity.class);
                        if (entity != null) {

                            dealLoginSuccess(entity);
                        }
                    }

                    @Override
                    public void onError(Call call, String errorMessage) {
                        // Plain errors only toast here, whereas faceLogin shows a dialog. Both
                        // mark the login as unsuccessful.
                        ToastUtils.show(errorMessage);
                        SharedPreferencesUtils.saveLoginSuccess(false);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if ("未完成认证".equals(e.getMessage())) {
                            Intent intent = new Intent(LoginActivity.this, AuthenticationActivity.class);
                            intent.putExtra("userName", userName);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(e.getMessage());
                        }

                    }

                    @Override
                    public void onFinish() {
                        LoadingUtils.init(LoginActivity.this).stopLoadingDialog();
                    }
                });
    }

    /**
     * Checks in order: account, then password, then agreement. Only the first missing item is
     * reported, so an empty account hides a missing password.
     */
    private boolean checkLoginConditions() {
        if (GeneralUtils.isNullOrZeroLength(userName)) {
            ToastUtils.show("请输入账号");
            return false;
        }
        if (GeneralUtils.isNullOrZeroLength(passWord)) {
            ToastUtils.show("请输入密码");
            return false;
        }
        if (!cb.isChecked()) {
            ToastUtils.show("请勾选以确认同意用户协议与隐私政策");
            return false;
        }

        return true;
    }


    //登陆页面的人脸识功能
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //百度人脸识别
        if (requestCode == 1000 && resultCode == 1001) {
            // The Baidu result gives a local image path. LivingIdentifyControl uploads it and
            // reports back through postImgSuccess or postImgFailed on this activity.
            String datapath = data.getStringExtra("imgpath");
            LivingIdentifyControl.postImage(this, new File(datapath), this);
        }
        // A Megvii result without data is ignored silently.
        if (REQUEST_CODE_LIVENESS == requestCode && resultCode == RESULT_OK) {
            if (data != null) {
                String faceUrl = data.getStringExtra("faceUrl");
                faceLogin(faceUrl);
            }
        }

        // Any result other than RESULT_OK, including the user backing out, counts as a failed
        // unlock and keeps the user here.
        if (requestCode == REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS) {
            if (resultCode == RESULT_OK) {
                redirectToNext();
            } else {
                ToastUtil.showShortToast(this, "解锁失败");
            }
        }
    }

    /**
     * The first press arms isExit and shows a hint. A Timer thread clears the flag after 2000 ms,
     * so only a second press within that window closes every activity through ActivityTaskManager.
     */
    protected void exitBy2Click() {
        if (!isExit) {
            isExit = true; //准备退出
            //显示一个Toast,提示语为：再摁一次退出程序
            ToastUtil.showShortToast(this, getResources().getString(R.string.exit_app));
            //安排一个计时任务，2秒后执行（2000毫秒）
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            //退出程序
            ActivityTaskManager.getInstance().closeAllActivity();
        }
    }

    @Override
    public void postImgSuccess(String filePath) {
        faceLogin(filePath);

    }

    @Override
    public void postImgFailed(String errMsg) {
        // Upload failure only informs the user; login state is not changed.
        ToastUtil.showShortToast(mContext, errMsg);
    }
}
