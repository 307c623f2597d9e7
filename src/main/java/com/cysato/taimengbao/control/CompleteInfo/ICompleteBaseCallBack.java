package com.cysato.taimengbao.control.CompleteInfo;

/**
 * 上牌补充资料接口回调
 */
public interface ICompleteBaseCallBack {

    /**
     * 上牌补充资料接口回调 成功
     */
    void getSuccess(String response);

    /**
     * 上牌补充资料接口回调 失败
     */
    void getError(String response);

    /**
     * 上牌补充资料接口回调 finish
     */
    void getFinish();
}
