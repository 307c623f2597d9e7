/*
 * The launch-sign screen calls these operations on its presenter. They take one signing attempt
 * through login, photo upload, rule lookup and video or automatic signing, and they control
 * location updates.
 */
package com.ellezo.remotesign.sign.launch.presenter;

import com.ellezo.remotesign.bean.parameter.LaunchSignParameter;
import com.ellezo.remotesign.bean.result.RuleResult;
import com.ellezo.remotesign.location.LocationResultCallback;
import com.ellezo.remotesign.sign.launch.view.ILaunchSignView;

public interface ILaunchSignPresenter {
    /**
     * Call this first. The implementation builds its view link, messaging manager, location client
     * and network model here, and every later method relies on them.
     */
    void init(ILaunchSignView mLaunchSignView, LocationResultCallback callback);

    void getSignField(String bankCode,String businessType);

    void doSDKLogin(LaunchSignParameter parameter, String site, String picPath, boolean isFrontCamera);

    void startLocation();

    void stopLocation();

    void getBankList(String assurerNo);

    void uploadSignImg(String picPath, LaunchSignParameter parameter, String site, boolean isFrontCamera);

    void callVideo(String wyOperatorId);

    void stopGetWaitMsg();

    void setRuleResult(RuleResult ruleResult);

    void beginVideoSign(String account);

    void handleLivingDetection();

    void beginAutoSign();

    void endVideoSign(boolean isSuccess, boolean isTimeOut);

    void hangUP(boolean resetState);

    void callRefused();

    void cancleCurrentRequeest();
}
