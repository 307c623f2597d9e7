/*
 * Gives screens a shared loading spinner and a single error dialog, each built on first use and
 * then reused. showErrorInfo closes the spinner itself, so a request callback can call it alone.
 * The OK button closes the dialog and finishes the screen when the most recent call asked for
 * that. onDestroy dismisses both dialogs so no window outlives the activity.
 */
package com.ellezo.remotesign.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellezo.remotesign.R;

/**
 * 远程签约界面基类：加载框与错误提示框
 */
public class BaseActivity extends Activity {

    private Dialog mLoadingDialog;
    private Dialog mErrorDialog;
    private TextView mErrorMsgTv;
    /**
     * Overwritten on every showErrorInfo call and read when OK is pressed, so the latest call
     * decides whether the screen closes.
     */
    private boolean isFinishOnError = false;

    /**
     * 显示加载框，不可取消，由请求回调关闭
     */
    public void showLoadingDialog() {
        // Built once; the transparent window and bare ProgressBar make it a spinner with no dialog
        // frame, and the non-cancelable setting means only dismissLoadingDialog closes it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (mLoadingDialog.getWindow() != null) {
                mLoadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            mLoadingDialog.setContentView(new ProgressBar(this));
        }
        // Not shown once the activity is finishing, and not shown a second time while already
        // visible.
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 显示错误信息，点确定关闭提示框
     */
    public void showErrorInfo(String errorMsg) {
        showErrorInfo(errorMsg, false);
    }

    /**
     * 显示错误信息
     *
     * @param errorMsg 错误信息，为空时显示默认提示
     * @param isFinish 点确定后是否关闭当前界面
     */
    public void showErrorInfo(String errorMsg, boolean isFinish) {
        // Returns before touching either dialog while finishing, so a request callback that
        // arrives late does nothing.
        if (isFinishing()) {
            return;
        }
        dismissLoadingDialog();
        this.isFinishOnError = isFinish;
        if (mErrorDialog == null) {
            mErrorDialog = new Dialog(this);
            mErrorDialog.setCanceledOnTouchOutside(false);
            mErrorDialog.setCancelable(false);
            mErrorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (mErrorDialog.getWindow() != null) {
                mErrorDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            View errorView = View.inflate(this, R.layout.dialog_sigin_error, null);
            errorView.findViewById(R.id.tv_error_dialog_OK).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mErrorDialog.dismiss();
                    if (isFinishOnError) {
                        finish();
                    }
                }
            });
            mErrorMsgTv = (TextView) errorView.findViewById(R.id.tv_error_dialog_msg);
            mErrorDialog.setContentView(errorView);
        }
        // A null or empty message falls back to the default string resource; a new call while the
        // dialog is open only replaces the text.
        mErrorMsgTv.setText(TextUtils.isEmpty(errorMsg) ? getResources().getString(R.string.sign_dialog_error_default) : errorMsg);
        if (!mErrorDialog.isShowing()) {
            mErrorDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses both dialogs before super.onDestroy so neither stays attached to the destroyed
        // activity.
        dismissLoadingDialog();
        if (mErrorDialog != null && mErrorDialog.isShowing()) {
            mErrorDialog.dismiss();
        }
        super.onDestroy();
    }
}
