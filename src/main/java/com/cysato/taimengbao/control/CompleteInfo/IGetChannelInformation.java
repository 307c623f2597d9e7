/*
 * Single success callback that hands over the raw response string.
 */
package com.cysato.taimengbao.control.CompleteInfo;

public interface IGetChannelInformation {

    /**
     * 获取渠道信息接口回调
     */
    void getSuccess(String response);
}
