/*
 * Keeps one progress dialog for the whole app in a lazily created singleton. init stores the
 * context and message for the next call, and startLoadingDialog shows or updates the dialog on
 * that Activity. stopLoadingDialog dismisses it and clears the context, so init must come before
 * each start.
 */
package com.cysato.taimengbao.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 网络请求时的加载框。整个应用同一时间只显示一个：
 * LoadingUtils.init(context).startLoadingDialog() 显示，LoadingUtils.init(context).stopLoadingDialog() 关闭
 */
public class LoadingUtils {

    private static final String DEFAULT_MESSAGE = "加载中...";

    private static LoadingUtils instance;

    private Context context;
    private String message;
    private ProgressDialog dialog;
    /**
     * 显示加载框的页面
     */
    private Activity dialogActivity;

    private LoadingUtils() {
    }

    public static LoadingUtils init(Context context) {
        return init(context, DEFAULT_MESSAGE);
    }

    /**
     * @param message 加载框上的提示文字
     */
    public static LoadingUtils init(Context context, String message) {
        if (instance == null) {
            instance = new LoadingUtils();
        }
        instance.context = context;
        instance.message = message;
        return instance;
    }

    /**
     * 显示加载框：已在同一页面显示时只更新文字；只有 Activity 能显示
     */
    public void startLoadingDialog() {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // If the dialog is already showing on the same page, only the text changes and no second
        // dialog appears.
        if (dialog != null && dialog.isShowing() && dialogActivity == context) {
            dialog.setMessage(message);
            return;
        }
        // The activity is captured before stopLoadingDialog runs, because that call sets context
        // to null.
        Activity activity = (Activity) context;
        stopLoadingDialog();
        dialogActivity = activity;
        dialog = new ProgressDialog(dialogActivity);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 关闭加载框
     */
    public void stopLoadingDialog() {
        if (dialog != null) {
            // Dismissing after the owning activity is destroyed would fail, since its window is
            // gone. The references are dropped either way.
            if (dialog.isShowing() && !dialogActivity.isDestroyed()) {
                dialog.dismiss();
            }
            dialog = null;
            dialogActivity = null;
        }
        context = null;
    }
}
