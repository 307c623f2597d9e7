/*
 * Request body that pushes an order with a customer phone and an invitation code. Both are fixed
 * at construction and have no setters.
 */
package com.cysato.taimengbao.entity.invitationCode;

/**
 * 邀请码推单(/sysUsers/pushOrder 的请求体)
 */
public class PostPhoneInfo {

    /** 客户手机号 */
    private String phone;
    /** 邀请码(推荐人账号) */
    private String userName;

    public PostPhoneInfo(String phone, String userName) {
        this.phone = phone;
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserName() {
        return userName;
    }
}
