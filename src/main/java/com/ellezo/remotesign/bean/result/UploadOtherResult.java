/*
 * Upload response whose data is the image address string, which the caller returns as PHOTO_URL.
 */
package com.ellezo.remotesign.bean.result;

/**
 * 上传其它资料图片的返回，data为图片地址
 */
public class UploadOtherResult extends BaseResult {

    private String data;

    public String getData() {
        return data;
    }
}
