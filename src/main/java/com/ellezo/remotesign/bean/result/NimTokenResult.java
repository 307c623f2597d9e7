/*
 * Response whose data holds an account name and its token for the messaging service, both plain
 * strings exposed only through getters.
 */
package com.ellezo.remotesign.bean.result;

/**
 * 云信账号及token
 */
public class NimTokenResult extends BaseResult {

    private NimToken data;

    public NimToken getData() {
        return data;
    }

    public static class NimToken {
        private String account;// 云信账号
        private String token;// 云信token

        public String getAccount() {
            return account;
        }

        public String getToken() {
            return token;
        }
    }
}
