/*
 * Generic request callback: a typed result on success, otherwise an error or failure signal with
 * no details.
 */
package com.cysato.taimengbao.model;

public interface IDataCallBack<T> {
    void onSuccess(T result);//请求数据成功

    void onError();//请求数据有错

    void onFailer();//请求数据失败
}
