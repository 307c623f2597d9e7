/*
 * Callback pair reporting an image upload's outcome: an error message or the uploaded URL.
 */
package com.cysato.taimengbao.control.livingidentify;

/**
 * 上传 信用证
 */

public interface IPostImg {

    void postImgFailed(String error);

    void postImgSuccess(String url);
}
