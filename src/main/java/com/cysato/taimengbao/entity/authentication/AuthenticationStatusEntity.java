/*
 * Carries three verification statuses as strings with plain accessors; no set of values is defined
 * here, so what each status string means is left to the reader.
 */
package com.cysato.taimengbao.entity.authentication;

import java.io.Serializable;

public class AuthenticationStatusEntity implements Serializable {
    private String phoneState;//手机认证
    private String idCardState;//身份证认证
    private String userInfoState;//用户认证

    /**
     * Returns null until set, so callers comparing it should put the literal on the left of
     * equals.
     */
    public String getPhoneState() {
        return phoneState;
    }

    public void setPhoneState(String phoneState) {
        this.phoneState = phoneState;
    }

    public String getIdCardState() {
        return idCardState;
    }

    public void setIdCardState(String idCardState) {
        this.idCardState = idCardState;
    }

    public String getUserInfoState() {
        return userInfoState;
    }

    public void setUserInfoState(String userInfoState) {
        this.userInfoState = userInfoState;
    }
}
