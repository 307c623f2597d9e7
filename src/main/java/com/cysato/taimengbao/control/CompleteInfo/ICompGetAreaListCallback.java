/*
 * Success callback that carries the raw response together with an int type value.
 */
package com.cysato.taimengbao.control.CompleteInfo;

public interface ICompGetAreaListCallback {

    /**
     * 获取地区列表成功回调
     */
    void getSuccess(String response,int type);


}
