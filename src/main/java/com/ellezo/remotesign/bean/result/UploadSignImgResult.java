/*
 * Response to a signature image upload, where data carries only the sign number as a string.
 */
package com.ellezo.remotesign.bean.result;

/**
 * 上传签字图像的返回
 */
public class UploadSignImgResult extends BaseResult {

    private SignImg data;

    public SignImg getData() {
        return data;
    }

    public static class SignImg {
        private String signOn;// 签约编号

        public String getSignOn() {
            return signOn;
        }
    }
}
