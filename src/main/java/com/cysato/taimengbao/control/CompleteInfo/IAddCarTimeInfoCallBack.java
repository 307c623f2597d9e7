/*
 * One-method callback that receives the server reply as an unparsed String.
 */
package com.cysato.taimengbao.control.CompleteInfo;

public interface IAddCarTimeInfoCallBack {

    /**
     * 添加车辆时间信息成功回调
     */
    void addCarTimeInfoSuccess(String response);
}
