/*
 * Write-only request body for identity data: the setters fill the user name, the bank card number
 * and the WeChat id, and any unset field stays null.
 */
package com.cysato.taimengbao.entity.authentication;

/**
 * 认证用户信息(/userInfo/addUserInfo 的请求体)
 */
public class InputUserInfoEntity {

    /** 用户名 */
    private String userName;
    /** 银行卡号 */
    private String bankNum;
    /** 微信号 */
    private String weChat;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setBankNum(String bankNum) {
        this.bankNum = bankNum;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }
}
