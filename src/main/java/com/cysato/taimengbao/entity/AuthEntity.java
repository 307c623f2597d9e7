/*
 * Holds two user counts, one for unauthenticated users and one for authenticated users, as plain
 * strings.
 */
package com.cysato.taimengbao.entity;

import java.io.Serializable;

public class AuthEntity implements Serializable{

    /** 未认证用户数*/
    private String noAuthCount;

    /** 已认证用户数*/
    private String authCount;

    /**
     * Both counts are stored as strings, so callers must parse them before any arithmetic. Each
     * getter returns null until its setter has run.
     */
    public String getNoAuthCount() {
        return noAuthCount;
    }

    public void setNoAuthCount(String noAuthCount) {
        this.noAuthCount = noAuthCount;
    }

    public String getAuthCount() {
        return authCount;
    }

    public void setAuthCount(String authCount) {
        this.authCount = authCount;
    }
}
