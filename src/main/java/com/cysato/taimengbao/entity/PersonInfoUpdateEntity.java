/*
 * Write-only request body for profile changes: the setters fill the email, phone and avatar
 * address, and any field left unset stays null.
 */
package com.cysato.taimengbao.entity;

/**
 * 修改个人信息的请求体
 */
public class PersonInfoUpdateEntity {

    /** 邮箱 */
    private String email;
    /** 手机号 */
    private String phoneNum;
    /** 头像地址 */
    private String headImg;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
