/*
 * Request body for phone verification holding the account, the phone number and the SMS code,
 * written through setters only and not read back by this class.
 */
package com.cysato.taimengbao.entity.organization;

/**
 * 手机号认证(请求体)
 */
public class InputPhoneEntity {

    /** 账号 */
    private String userName;
    /** 手机号 */
    private String phoneNum;
    /** 验证码 */
    private String msgCode;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }
}
