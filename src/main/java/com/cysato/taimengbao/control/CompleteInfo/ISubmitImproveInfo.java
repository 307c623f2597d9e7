/*
 * Two success callbacks share one listener, each receiving the raw response string.
 */
package com.cysato.taimengbao.control.CompleteInfo;

public interface ISubmitImproveInfo {

    /**
     * 获取状态成功回调
     */
    void getTianStatusSuccess(String response);

    /**
     * 提交完善的信息
     */
    void submitImproveInfoSuccess(String response);
}
