/*
 * Immutable event carrying whether signing succeeded and its sign number, both set once in the
 * constructor and never changed.
 */
package com.ellezo.remotesign.message;

/**
 * 签约成功的消息，发起方据此拿到签约编号
 */
public class SignSuccessMessage {

    private boolean success;// 是否成功
    private String signNo;// 签约编号

    public SignSuccessMessage(boolean success, String signNo) {
        this.success = success;
        this.signNo = signNo;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getSignNo() {
        return signNo;
    }
}
