/*
 * Immutable request body for creating an account. The constructor sets all five values at once,
 * and the getters expose all of them except upperUserCode.
 */
package com.cysato.taimengbao.entity;

/**
 * 新增账号(/sysUsers/addUserWx 的请求体)
 */
public class UserInPutEntity {

    /** 手机号 */
    private String phone;
    /** 账号 */
    private String userName;
    /** 账号类型 */
    private String userType;
    /** 初始密码 */
    private String password;
    /** 上级账号 */
    private String upperUserCode;

    /**
     * Argument order matters: phone, account name, type, password, then the upper account.
     * Swapping two String arguments still compiles.
     */
    public UserInPutEntity(String phone, String userName, String userType, String password, String upperUserCode) {
        this.phone = phone;
        this.userName = userName;
        this.userType = userType;
        this.password = password;
        this.upperUserCode = upperUserCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public String getPassword() {
        return password;
    }
}
