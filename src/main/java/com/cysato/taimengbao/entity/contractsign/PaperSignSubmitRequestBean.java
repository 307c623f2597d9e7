/*
 * Request body for submitting a signature: application number, phone, verification code, device ip
 * and device type. Only setters exist, so each field must be set before sending. Any field left
 * unset stays null.
 */
package com.cysato.taimengbao.entity.contractsign;

/**
 * 签约提交请求体
 */
public class PaperSignSubmitRequestBean {

    /** 申请编号 */
    private String applyNum;
    /** 手机号 */
    private String phoneNum;
    /** 验证码 */
    private String msgCode;
    /** 设备 ip */
    private String ip;
    /** 设备类型 */
    private String devType;

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }
}
