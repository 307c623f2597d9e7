/*
 * Response to uploading an ID photo; data gives the stored photo's address plus the name and ID
 * number recognized from it, which the field comments tie to the front side.
 */
package com.ellezo.remotesign.bean.result;

/**
 * 上传证件照片（身份证识别）的返回
 */
public class UploadPhotoResult extends BaseResult {

    private PhotoInfo data;

    public PhotoInfo getData() {
        return data;
    }

    public static class PhotoInfo {
        private String url;// 照片地址
        private String name;// 识别出的姓名（正面）
        private String idCard;// 识别出的身份证号（正面）

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public String getIdCard() {
            return idCard;
        }
    }
}
