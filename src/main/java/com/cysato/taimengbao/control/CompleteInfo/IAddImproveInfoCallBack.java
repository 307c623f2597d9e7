/*
 * Single success callback whose argument is the raw response string.
 */
package com.cysato.taimengbao.control.CompleteInfo;

public interface IAddImproveInfoCallBack {

    /**
     * 添加完善信息成功回调
     */
    void addImproveInfoSuccess(String response);
}
