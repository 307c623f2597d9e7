/*
 * Request body for creating a subordinate account; it is filled once through its constructor and
 * has no setters.
 */
package com.cysato.taimengbao.entity.organization;

/**
 * 新增下级账号(/sysUsers/addSysUser 的请求体)
 */
public class InputUserEntity {

    /** 密码 */
    private String password;
    /** 上级账号 */
    private String upperUserName;
    /** 新账号 */
    private String userName;

    /**
     * All three parameters are Strings, so passing them in the wrong order still compiles; the
     * order is password, then the upper account, then the new account.
     */
    public InputUserEntity(String password, String upperUserName, String userName) {
        this.password = password;
        this.upperUserName = upperUserName;
        this.userName = userName;
    }

    /**
     * upperUserName has no getter, so only password and userName can be read back.
     */
    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }
}
