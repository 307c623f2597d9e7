/*
 * Carries the five String values of an e-signing submission; callers fill it through setters, and
 * nothing in the class reads them back.
 */
package com.cysato.taimengbao.entity.newonline;

/**
 * 电子签约提交(请求体)
 */
public class WxSingSubmit {

    /** 申请编号 */
    private String applyNum;
    /** 手机号 */
    private String phoneNum;
    /** 设备标识 */
    private String appId;
    /** 设备 ip */
    private String ip;
    /** 验证码 */
    private String msgCode;

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * The code is stored as given; nothing here trims it or checks its length or format.
     */
    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }
}
