/*
 * Receives the outcome of a card-status list request: response, error, failure, finish.
 */
package com.cysato.taimengbao.control.ICBCcardlist;

public interface CheckListCallBack {
    void onSuccess(String object);
    void onError(String msg);
    void onFinish();
    void onFailure(Exception e);
}
