/*
 * Default callback that turns request errors and failures into user-facing messages and stops the
 * loading dialog when a request finishes. onError and onFailure both pass through
 * showNotification, which shows a toast, or for the exact error "9500" a single relogin dialog
 * whose button calls SignOut. SignOut sends a logout request with a nested callback of this same
 * type, and that callback's onFinish clears the stored login state, closes the other activities
 * and opens the login screen. Toasts and dialogs appear only when the Context passed in is an
 * Activity.
 */
package com.cysato.api.okhttp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;

import com.baidu.ocr.ui.R;
import com.cysato.ActivityTaskManager;
import com.cysato.taimengbao.MyApplication;
import com.cysato.taimengbao.activity.LoginActivity;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import okhttp3.Call;

/**
 * @describtion 网络请求的抽象基类
 */

public abstract class BaseNetCallBack implements NetResultCallback {

    /**
     * Null when the no-argument constructor is used; then no toast or dialog is shown and onFinish
     * does not stop the loading dialog.
     */
    private Context context;
    /**
     * Built on the first "9500" error and kept, so later errors on the same callback reuse this
     * dialog instead of building another.
     */
    private AlertDialog reloginAlertDialog;

    public BaseNetCallBack() {
    }

    public BaseNetCallBack(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call call, String response) {
        //得到response回来的原始数据
    }

    @Override
    public void onSuccess(Call call, String response) {
        //这里是已经解析得到的data内容
    }

    @Override
    public void onError(Call call, String error) {
        // 这里是返回数据里的error
        Log.d("Luffy", "onError: error == "+error);
        // The emptiness check runs before contains, so a null error skips it. Any error text
        // containing "403" is replaced by the fixed permission message.
        if(!TextUtils.isEmpty(error) && error.contains("403")){
            showNotification("没有权限");
        }else{
            showNotification(error);
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
        //这里是处理网络错误的相关异常，etc...
        String msg = e.getMessage();

        // e.getMessage() may be null; the emptiness check keeps contains from being called on it,
        // and the null then reaches showNotification unchanged.
        if(!TextUtils.isEmpty(msg) && msg.contains("403")){
            showNotification("没有权限");
        }else{
            showNotification(msg);
        }
    }

    @Override
    public void inProgress(float progress) {
    }

    @Override
    public void onFinish() {
        if (context != null) {
            LoadingUtils.init(context).stopLoadingDialog();
        }
    }

    //网络请求错误
    private void showNotification(final String error) {
        if (context != null && context instanceof Activity) {
            // Only the exact string "9500" opens the relogin dialog; a longer message that merely
            // contains it is shown as a toast.
            if ("9500".equals(error)) {
                ShowReLoginDailog((Activity) context);
            } else {
                ToastUtil.showShortToast(context,error);
            }
        }
    }

    // 已经在其他设备登陆的dialog
    private void ShowReLoginDailog(final Activity curActivity) {
        if (reloginAlertDialog == null) {
            reloginAlertDialog = new AlertDialog.Builder(curActivity)
                    .setMessage("您的账号已在其他设备登录，请重新登录")
                    .setCancelable(false)
                    .setPositiveButton("确定", (dialog, which) -> SignOut(curActivity)).create();
        }
        // Showing only when it is not already visible lets repeated errors arrive without
        // re-showing the dialog.
        if (reloginAlertDialog != null && !reloginAlertDialog.isShowing()) {
            reloginAlertDialog.show();
        }
        // AlertDialog.getButton returns null until the dialog has been shown and its views
        // created, so this runs after show and checks for null.
        Button btn = reloginAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (btn != null) {
            btn.setTextColor(curActivity.getResources().getColor(R.color.colorPrimary));
        }
    }

    // 退出登录，回到登录页面
    private void SignOut(final Activity curActivity) {
        // The loading dialog started here is stopped by super.onFinish in the nested callback
        // below.
        LoadingUtils.init(curActivity).startLoadingDialog();
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder().url("http://wx.server.example/logout");
        builder.get(new BaseNetCallBack(curActivity) {
            @Override
            public void onFinish() {
                super.onFinish();
                // The cleanup sits in onFinish rather than onSuccess, so it does not depend on the
                // logout response being parsed as a success. The current activity is kept open
                // until it has started LoginActivity and then finishes itself.
                ActivityTaskManager.getInstance().closeAllActivityExceptOne(curActivity.getClass().getSimpleName());
                SharedPreferencesUtils.saveLoginSuccess(false);
                SharedPreferencesUtils.saveHQ(false);
                MyApplication.getInstance().isOtherLogined = false;
                MyApplication.getInstance().isLocalLogined = false;
                Intent intent = new Intent();
                intent.setClass(curActivity, LoginActivity.class);
                curActivity.startActivity(intent);
                curActivity.finish();
            }
        });
    }


}
