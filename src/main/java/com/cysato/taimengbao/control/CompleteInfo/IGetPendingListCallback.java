/*
 * Pairs a success callback taking the raw response with a finish callback that takes no arguments.
 */
package com.cysato.taimengbao.control.CompleteInfo;

/**
 * 获取未完善的信息
 */
public interface IGetPendingListCallback {

    /**
     * 获取未完善的信息 成功
     */
    void getSuccess(String response);

    void getFinish();
}
