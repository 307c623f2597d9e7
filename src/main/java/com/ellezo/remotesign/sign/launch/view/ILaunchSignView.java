/*
 * Declares what a launch-sign screen offers to whatever drives it: loading and error display, a
 * signing progress dialog that is opened, updated and dismissed, entry into video, automatic or
 * liveness signing, and refreshes of the bank list and of the form modules shown.
 */
package com.ellezo.remotesign.sign.launch.view;

import android.content.Context;

import com.ellezo.remotesign.bean.result.BankListResult;

import java.util.List;

/**
 * 发起签约界面
 */
public interface ILaunchSignView {

    void showLoading(boolean isShow);

    void showErrorDialog(String errorInfo);

    /**
     * 签约进度对话框
     */
    void showSignLoadingDialog();

    /**
     * Changes the text of the dialog opened by showSignLoadingDialog.
     */
    void updateSignLoadingDialog(String info);

    void dismissSignLoadingDialog();

    /**
     * 进入视频面签
     */
    void beginVideoSign(String accid, String sessionID);

    /**
     * 进入自动面签
     */
    void beginAutoSign(String sessionID, String bankCode);

    void updatePopList(List<BankListResult.BankInfo> tempList);

    Context getContext();

    /**
     * 活体检测
     *
     * @param checkType "1"第三方 "2"工行
     */
    void beginLivingDetection(String checkType);

    /**
     * 显示需填写的模块
     */
    void updateSignModule(List<String> checkIndexStrings);
}
