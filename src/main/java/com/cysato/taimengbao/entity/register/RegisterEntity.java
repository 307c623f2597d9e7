/*
 * Write-only registration request body: the caller sets name, phone number, password, invitation
 * code and SMS verification code, and the class exposes no getter for any of them.
 */
package com.cysato.taimengbao.entity.register;

/**
 * 注册(请求体)
 */
public class RegisterEntity {

    /** 姓名 */
    private String name;
    /** 手机号 */
    private String phoneNum;
    /** 密码 */
    private String password;
    /** 邀请码 */
    private String code;
    /** 短信验证码 */
    private String msgCode;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }
}
