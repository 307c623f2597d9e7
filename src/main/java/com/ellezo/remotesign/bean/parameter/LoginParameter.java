/*
 * Collects login fields through setters and turns them into the login request body with toJson.
 */
package com.ellezo.remotesign.bean.parameter;

import com.alibaba.fastjson.JSONObject;

/**
 * 登录参数
 */
public class LoginParameter {

    private String name;// 姓名
    private String account;// 账号
    private String password;// 密码
    private String regFrom;// 签约渠道
    private String assurerno;// 银编号
    private int accountType;// 账号类型

    public void setName(String name) {
        this.name = name;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRegFrom(String regFrom) {
        this.regFrom = regFrom;
    }

    public void setAssurerno(String assurerno) {
        this.assurerno = assurerno;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    /**
     * @return 登录接口的请求体
     */
    public JSONObject toJson() {
        // Builds a fresh JSONObject on each call, so later setter calls do not change an object
        // already returned. Unset strings go in as null, and accountType as 0.
        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("account", account);
        json.put("password", password);
        json.put("regFrom", regFrom);
        json.put("assurerno", assurerno);
        // Put as a number, not a string.
        json.put("accountType", accountType);
        return json;
    }
}
