/*
 * getSuccess receives the raw response, while getFinish carries no data.
 */
package com.cysato.taimengbao.control.CompleteInfo;

public interface ISendBackCallback {

    /**
     * 退回接口回调 成功
     */
    void getSuccess(String response);

    /**
     * 退回接口回调 finish
     */
    void getFinish();
}
