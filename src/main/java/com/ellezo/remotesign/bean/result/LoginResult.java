/*
 * Login response whose data holds the session token, which LoginActivity passes to
 * RetrofitHelper.setToken once the code is "0".
 */
package com.ellezo.remotesign.bean.result;

/**
 * 登录返回
 */
public class LoginResult extends BaseResult {

    private LoginInfo data;

    public LoginInfo getData() {
        return data;
    }

    public static class LoginInfo {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
