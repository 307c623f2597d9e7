/*
 * Request body for a verification code: application number, phone number and code. It has setters
 * only, so the object is filled and sent but never read back here.
 */
package com.cysato.taimengbao.entity.contractsign;

/**
 * 验证码请求体
 */
public class MsgCodeEntity {

    /** 申请编号 */
    private String applyNum;
    /** 手机号 */
    private String phoneNum;
    /** 验证码 */
    private String msgCode;

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }
}
