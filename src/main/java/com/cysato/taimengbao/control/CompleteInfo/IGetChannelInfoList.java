package com.cysato.taimengbao.control.CompleteInfo;

/**
 * 查询上牌渠道列表接口回调
 */
public interface IGetChannelInfoList {

    /**
     * 查询上牌渠道列表接口回调 成功
     */
    void getChannelInfoListSuccess(String response);

}
