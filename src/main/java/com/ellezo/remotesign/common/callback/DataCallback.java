package com.ellezo.remotesign.common.callback;

/**
 * 网络请求结果回调
 *
 * @param <T> 返回数据类型
 */
public interface DataCallback<T> {

    /**
     * 请求成功（code为"0"）
     */
    void onSuccess(T t);

    /**
     * 请求失败
     *
     * @param msg 错误信息
     */
    void onFailure(String msg);
}
