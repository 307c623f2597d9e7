/*
 * Carries a user code together with a new password for a password update; the object is
 * Serializable, and either constructor may be used.
 */
package com.cysato.taimengbao.entity;

import java.io.Serializable;

public class UserUpdateEntity implements Serializable {

    private String userCode;
    private String newPwd;

    public UserUpdateEntity(String userCode, String newPwd) {
        this.userCode = userCode;
        this.newPwd = newPwd;
    }

    /**
     * The no-argument constructor leaves both fields null until the setters are called.
     */
    public UserUpdateEntity() {
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }
}
