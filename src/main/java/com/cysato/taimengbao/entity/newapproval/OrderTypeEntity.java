/*
 * Response whose data gives an authorization type and an image address for the QR code type.
 */
package com.cysato.taimengbao.entity.newapproval;

import com.cysato.base.BaseEntity;

/**
 * 授权方式
 */
public class OrderTypeEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** 类型: 1 二维码 */
        private String type;
        /** 二维码图片地址 */
        private String url;

        /**
         * The type is a string, so test for the text "1" before using the url as a QR image.
         */
        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
