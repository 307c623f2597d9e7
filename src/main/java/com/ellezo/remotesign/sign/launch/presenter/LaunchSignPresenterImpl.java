/*
 * Drives the remote signing launch screen by chaining asynchronous requests, where each success
 * callback starts the next step. doSDKLogin sets the request token, and uploadSignImg sends the
 * portrait photo. submitSignInfo records signOn and the submit result, getSignRule stores the
 * rule, and handleSignStatusResult branches to automatic signing, liveness detection or a video
 * call. The video branch fetches a messaging token, logs in, places the call and then requests
 * wait messages. Later steps read state that earlier steps wrote (mParameter, signOn,
 * mSubmitResult, mRuleResult, isFrontCamera), so init must run first and the chain's order
 * matters.
 */
package com.ellezo.remotesign.sign.launch.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.LocationClient;
import com.ellezo.remotesign.bean.parameter.CallParameter;
import com.ellezo.remotesign.bean.parameter.LaunchSignParameter;
import com.ellezo.remotesign.bean.result.BankListResult;
import com.ellezo.remotesign.bean.result.LoginResult;
import com.ellezo.remotesign.bean.result.NimTokenResult;
import com.ellezo.remotesign.bean.result.RuleResult;
import com.ellezo.remotesign.bean.result.SignFieldResult;
import com.ellezo.remotesign.bean.result.SubmitSignResult;
import com.ellezo.remotesign.bean.result.UploadSignImgResult;
import com.ellezo.remotesign.bean.result.WaitMsgResult;
import com.ellezo.remotesign.common.callback.DataCallback;
import com.ellezo.remotesign.location.BDLocationUtils;
import com.ellezo.remotesign.location.LocationResultCallback;
import com.ellezo.remotesign.location.MyLocationListener;
import com.ellezo.remotesign.message.QuitMessage;
import com.ellezo.remotesign.message.VideoEndMessage;
import com.ellezo.remotesign.request.RetrofitHelper;
import com.ellezo.remotesign.sign.NimManager;
import com.ellezo.remotesign.sign.launch.model.LaunchSignModel;
import com.ellezo.remotesign.sign.launch.view.ILaunchSignView;
import com.ellezo.remotesign.utils.Commons;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.module.AVChatControllerCallback;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import org.greenrobot.eventbus.EventBus;

public class LaunchSignPresenterImpl implements ILaunchSignPresenter {
    private ILaunchSignView mLaunchSignView;
    private NimManager mNimManger;
    private LaunchSignModel mLaunchSignModel;
    private LocationClient mLocationClient = null;
    private MyLocationListener myLocationListener = null;
    private LaunchSignParameter mParameter;//入参
    /**
     * Set when submission succeeds. handleSignStatusResult, the messaging login and callVideo read
     * its sign rule and operator ids from it.
     */
    private SubmitSignResult mSubmitResult;//提交信息的返回数据
    /**
     * Written by getSignRule or setRuleResult; handleLivingDetection needs it set, with data,
     * before it runs.
     */
    private RuleResult mRuleResult;
    /**
     * Stored by submitSignInfo before the submit request is sent, then passed on to video and
     * automatic signing.
     */
    private String signOn;
    /**
     * Recorded by uploadSignImg and later forwarded to NimManager.callVideo; stays false until an
     * upload with a valid path and parameter starts.
     */
    private boolean isFrontCamera = false;

    @Override
    public void init(ILaunchSignView mLaunchSignView, LocationResultCallback callback) {
        this.mLaunchSignView = mLaunchSignView;
        this.mNimManger = new NimManager(mLaunchSignView.getContext());
        mNimManger.setPresenter(this);
        // Location is set up only when both callback and the view's context are non-null;
        // otherwise startLocation and stopLocation do nothing.
        initBDLocation(callback, mLaunchSignView.getContext());
        this.mLaunchSignModel = new LaunchSignModel();
    }

    @Override
    public void getSignField(String bankCode,String businessType) {
        // An empty bankCode sends no request, and both outcomes hide the loading indicator.
        if (!TextUtils.isEmpty(bankCode)) {
            mLaunchSignView.showLoading(true);
            mLaunchSignModel.getSignField(bankCode,businessType, new DataCallback<SignFieldResult>() {
                @Override
                public void onSuccess(SignFieldResult mSignFieldResult) {
                    mLaunchSignView.showLoading(false);
                    if (mSignFieldResult.getData() != null) {
                        if (mSignFieldResult.getData().isEmpty()) {

                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    mLaunchSignView.showLoading(false);
                }
            });
        }
    }

    @Override
    public void doSDKLogin(LaunchSignParameter parameter, String site, String picPath, boolean isFrontCamera) {
        // A null parameter does nothing. The stored parameter later supplies the bank code for
        // getSignRule and the client fields for the call, and the sign loading dialog opened here
        // stays up until a later step closes it.
        if (parameter != null) {
            this.mParameter = parameter;
            mLaunchSignView.showSignLoadingDialog();
            mLaunchSignView.updateSignLoadingDialog("正在上传人像照片");
            mLaunchSignModel.doSDKLogin(parameter, new DataCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult mLoginResult) {
                    if (mLoginResult != null) {
                        // Later requests carry this token, which is an empty string when the login
                        // data is null. Only a non-null result continues to the upload with the
                        // same path, site and camera flag.
                        RetrofitHelper.getInstance().setToken(mLoginResult.getData()!=null?mLoginResult.getData().getToken():"");
                        uploadSignImg(picPath, parameter, site, isFrontCamera);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // A login failure closes the dialog before showing the message.
                    mLaunchSignView.dismissSignLoadingDialog();
                    mLaunchSignView.showErrorDialog(msg);
                }
            });
        }
    }

    /**
     * 初始化百度定位
     */

    private void initBDLocation(LocationResultCallback callback, Context context) {
        if (callback != null && context != null) {
            //声明LocationClient类
            mLocationClient = new LocationClient(context.getApplicationContext());
            // 注册监听函数
            myLocationListener = new MyLocationListener(callback);
            mLocationClient.registerLocationListener(myLocationListener);
            mLocationClient.setLocOption(BDLocationUtils.getLocationOption());
        }
    }

    @Override
    public void startLocation() {
        if (mLocationClient != null) {
            mLocationClient.start();
        }
    }

    @Override
    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    @Override
    public void getBankList(String assurerNo) {
        // An empty assurerNo sends no request and shows no loading state.
        if (!TextUtils.isEmpty(assurerNo)) {
            mLaunchSignView.showLoading(true);
            mLaunchSignModel.getBankList(assurerNo, new DataCallback<BankListResult>() {
                @Override
                public void onSuccess(BankListResult mBankListResult) {
                    mLaunchSignView.showLoading(false);
                    // A null result hides loading but leaves the list as it was.
                    if (mBankListResult != null) {
                        mLaunchSignView.updatePopList(mBankListResult.getData());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    mLaunchSignView.showLoading(false);
                    // Empty failure messages are not shown.
                    if (!TextUtils.isEmpty(msg)) {
                        mLaunchSignView.showErrorDialog(msg);
                    }
                }
            });
        }
    }

    @Override
    public void uploadSignImg(final String picPath, final LaunchSignParameter parameter, String site, boolean isFrontCamera) {
        // Needs a non-empty path and a parameter; otherwise nothing is sent and the camera flag
        // keeps its old value.
        if (!TextUtils.isEmpty(picPath) && parameter != null) {
            this.isFrontCamera = isFrontCamera;
            mLaunchSignModel.uploadSignImg(picPath, parameter, site, new DataCallback<UploadSignImgResult>() {
                @Override
                public void onSuccess(UploadSignImgResult mUploadSignImgResult) {
                    // The local photo is deleted whether the upload succeeds or fails.
                    Commons.deletePic(picPath);
                    if (mUploadSignImgResult != null && mUploadSignImgResult.getData() != null) {
                        // This local signOn shadows the field; submitSignInfo copies it into the
                        // field.
                        String signOn = mUploadSignImgResult.getData().getSignOn();
                        submitSignInfo(signOn);
                    } else {
                        mLaunchSignView.showErrorDialog("当前服务繁忙，请稍后再试");
                    }
                }

                @Override
                public void onFailure(String msg) {
                    Commons.deletePic(picPath);
                    mLaunchSignView.showErrorDialog(msg);
                }
            });
        }
    }

    @Override
    public void callVideo(String wyOperatorId) {
        // An empty operator id places no call.
        if (!TextUtils.isEmpty(wyOperatorId)) {
            mLaunchSignView.updateSignLoadingDialog("正在与银行后台人员连接，请稍后");
            AVChatControllerCallback callbackListener = new AVChatControllerCallback<AVChatData>() {
                @Override
                public void onSuccess(AVChatData data) {
                    // Once the call connects, the manager keeps the call data and registers its
                    // observers. Wait messages are then requested with the submit result's
                    // operatorId, not with the id passed to this method.
                    mNimManger.setAvChatData(data);
                    mNimManger.registerObserves(true);
                    getWaitMsg(mSubmitResult.getData().getSocketClinetInfo().getOperatorId());
                }

                @Override
                public void onFailed(int code, String s) {
                    mLaunchSignView.showErrorDialog("当前服务繁忙，请稍后再试");
                }
            };
            CallParameter parameter = new CallParameter();
            // Each value falls back when its source is null. With no submit result, canAuto is
            // false and timeout and signOn are empty. With no parameter, the id card, name and
            // loan amount are empty.
            parameter.setCanAuto(mSubmitResult != null ? mSubmitResult.getData().getSignRuleVo().isCanAuto() : false);
            parameter.setClientIdCard(mParameter != null ? mParameter.getClientIdCard() : "");
            parameter.setClientName(mParameter != null ? mParameter.getClientName() : "");
            parameter.setTimeout(mSubmitResult != null ? mSubmitResult.getData().getSignRuleVo().getTimes() : "");
            parameter.setCompany(mSubmitResult != null ? mParameter.getRegFrom() : "");
            parameter.setLoanAmount(mParameter != null ? mParameter.getLoanAmount() : "");
            parameter.setSignOn(mSubmitResult != null ? mSubmitResult.getData().getSignOn() : "");
            // The call parameters go to the manager as a JSON string, together with the callee id
            // and the camera flag recorded during upload.
            mNimManger.callVideo(wyOperatorId,callbackListener, parameter.toJsonString(),isFrontCamera);
        }
    }

    @Override
    public void stopGetWaitMsg() {
        mLaunchSignModel.stopGetWaitMsg();
    }

    @Override
    public void beginVideoSign(String account) {
        // This passes both the incoming account and the signOn stored after the upload.
        mLaunchSignView.beginVideoSign(account,this.signOn);
        mLaunchSignView.dismissSignLoadingDialog();
    }

    @Override
    public void handleLivingDetection() {
        // inVivo "0" goes straight to automatic signing. "1" starts the view's liveness check only
        // when vivoType is non-empty. Any other value, or "1" with an empty type, does nothing.
        if ("0".equals(mRuleResult.getData().getInVivo())) {
            beginAutoSign();
        } else if ("1".equals(mRuleResult.getData().getInVivo()) && !TextUtils.isEmpty(mRuleResult.getData().getVivoType())) {
            mLaunchSignView.beginLivingDetection(mRuleResult.getData().getVivoType());
        }
    }

    @Override
    public void beginAutoSign() {
        // A null or empty signOn and a missing parameter are both passed as empty strings, and the
        // dialog is closed after the view starts signing.
        mLaunchSignView.beginAutoSign(TextUtils.isEmpty(signOn) ? "" : signOn, mParameter != null ? mParameter.getBankCode() : "");
        mLaunchSignView.dismissSignLoadingDialog();
    }

    @Override
    public void endVideoSign(boolean isSuccess, boolean isTimeOut) {
        // The outcome goes out through the default EventBus, so subscribers registered there
        // handle the end of the video sign.
        EventBus.getDefault().post(new VideoEndMessage(isSuccess, isTimeOut));
    }

    @Override
    public void hangUP(boolean resetState) {
        mLaunchSignView.dismissSignLoadingDialog();
        // With resetState false, only the dialog is closed. With true, the manager also hangs up,
        // passing a new QuitMessage.
        if (resetState && mNimManger != null) {
            mNimManger.hangUp(new QuitMessage());
        }
    }

    @Override
    public void callRefused() {
        // Stops the wait-message requests before the busy message is shown.
        stopGetWaitMsg();
        mLaunchSignView.showErrorDialog("当前客户经理繁忙，请稍后发起面签！");
    }

    @Override
    public void cancleCurrentRequeest() {
        mLaunchSignModel.cancleCurrentRequeest();
    }

    @Override
    public void setRuleResult(RuleResult ruleResult) {
        this.mRuleResult = ruleResult;
    }

    /**
     * 提交面签信息，并根据银行编码获取面签规则
     * @param signOn
     */

    private void submitSignInfo(String signOn) {
        // An empty signOn stops the chain here. The field is written before the request is sent,
        // so it holds the new value even if submission fails.
        if (!TextUtils.isEmpty(signOn)) {
            mLaunchSignView.updateSignLoadingDialog("正在为您接入面签");
            LaunchSignPresenterImpl.this.signOn = signOn;
            mLaunchSignModel.submitSignInfo(signOn, new DataCallback<SubmitSignResult>() {
                @Override
                public void onSuccess(SubmitSignResult submitResult) {
                    if (submitResult != null) {
                        mSubmitResult = submitResult;
                        // The rule is looked up by the bank code of the parameter stored in
                        // doSDKLogin.
                        getSignRule(mParameter.getBankCode());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    mLaunchSignView.showErrorDialog(msg);
                }
            });
        }
    }

    /**
     * 获取面签规则
     * @param bankCode
     */

    private void getSignRule(String bankCode) {
        // An empty bank code ends the chain without any message.
        if (!TextUtils.isEmpty(bankCode)) {
            mLaunchSignModel.getSignRule(bankCode, new DataCallback<RuleResult>() {
                @Override
                public void onSuccess(RuleResult mRuleResult) {
                    if (mRuleResult != null) {
                        // The callback's parameter shadows the field, so the qualified name is
                        // needed to store it.
                        LaunchSignPresenterImpl.this.mRuleResult = mRuleResult;
                        handleSignStatusResult();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    mLaunchSignView.showErrorDialog(msg);
                }
            });
        }
    }

    /**
     * 根据signStatus处理面签状态
     * 0-->活体检测后自动面签
     * 1-->获取云信Token并发起视频面签
     * 3-->可自动面签时走活体检测，否则提示无坐席
     */

    private void handleSignStatusResult() {
        // If any level of the submit result is null, or the status is not "0", "1" or "3", nothing
        // further happens. For example, status "3" with canAuto true runs liveness handling just
        // like "0", and with canAuto false it shows the no-seat message.
        if (mSubmitResult != null && mSubmitResult.getData() != null && mSubmitResult.getData().getSignRuleVo() != null) {
            switch (mSubmitResult.getData().getSignRuleVo().getSignStatus()) {
                case "0":
                    handleLivingDetection();
                    break;
                case "1":
                    getNimToken();
                    break;
                case "3":
                    if (mSubmitResult.getData().getSignRuleVo().isCanAuto()) {
                        handleLivingDetection();
                    } else mLaunchSignView.showErrorDialog("当前客户经理无坐席，请稍后发起面签！");
                    break;
            }
        }
    }

    /**
     * 获取Nim SDK Token
     */

    private void getNimToken() {
        mLaunchSignModel.getNimToken(new DataCallback<NimTokenResult>() {
            @Override
            public void onSuccess(NimTokenResult mNimTokenResult) {
                if (mNimTokenResult != null) {
                    // The token response's account and token go straight into the messaging login.
                    initNimSDK(mNimTokenResult.getData().getAccount(), mNimTokenResult.getData().getToken());
                }
            }

            @Override
            public void onFailure(String msg) {
                mLaunchSignView.showErrorDialog(msg);
            }
        });
    }

    /**
     * 云信登录
     * @param account
     * @param token
     */

    private void initNimSDK(final String account, final String token) {
        // An empty account or token stops the chain here, and both login failure paths show the
        // same busy message.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            LoginInfo info = new LoginInfo(account, token);
            RequestCallback loginCallback = new RequestCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo param) {
                    // The account is given to AVChatKit before the call to the submit result's
                    // wyOperatorId is placed.
                    AVChatKit.setAccount(param.getAccount());
                    callVideo(mSubmitResult.getData().getSocketClinetInfo().getWyOperatorId());
                }
                @Override
                public void onFailed(int code) {
                    mLaunchSignView.showErrorDialog("当前服务繁忙，请稍后再试");
                }
                @Override
                public void onException(Throwable exception) {
                    mLaunchSignView.showErrorDialog("当前服务繁忙，请稍后再试");
                }
            };
            mNimManger.login(info,loginCallback);
        }
    }

    /**
     * 获取等待消息，并更新加载提示
     * @param wyOperatorId
     */

    private void getWaitMsg(String wyOperatorId) {
        try {
            // The id must parse as an int. For example, "1024" becomes 1024, while a non-numeric
            // value throws NumberFormatException; the catch absorbs it, so no request is sent.
            int operatorId = Integer.parseInt(wyOperatorId);
            mLaunchSignModel.getWaitMsg(operatorId, new DataCallback<WaitMsgResult>() {
                @Override
                public void onSuccess(WaitMsgResult waitMsgResult) {
                    // Only non-empty messages replace the dialog text; failures leave the dialog
                    // text unchanged.
                    if (waitMsgResult.getData()!=null&&!TextUtils.isEmpty(waitMsgResult.getData().getMsg())) {
                        mLaunchSignView.updateSignLoadingDialog(waitMsgResult.getData().getMsg());
                    }
                }

                @Override
                public void onFailure(String errorMsg) {

                }
            });
        } catch (Exception e) {

        }
    }
}
