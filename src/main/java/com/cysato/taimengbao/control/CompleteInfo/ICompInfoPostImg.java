package com.cysato.taimengbao.control.CompleteInfo;

/**
 * 上牌补充资料提交图片接口回调
 */
public interface ICompInfoPostImg {

    /**
     * 上牌补充资料提交图片接口回调 成功
     */
    void postImgSuccess(String response, int picType);

    /**
     * 上牌补充资料提交图片接口回调 失败
     */
    void postImgFailed(String response);
}
