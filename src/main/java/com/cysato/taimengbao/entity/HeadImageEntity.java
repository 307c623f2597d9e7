/*
 * Holds an upload reply: the BaseEntity fields plus a nested Data whose url is read through
 * getData().getUrl().
 */
package com.cysato.taimengbao.entity;

import com.cysato.base.BaseEntity;

/**
 * 图片上传结果
 */
public class HeadImageEntity extends BaseEntity {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /** 上传后的图片地址 */
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
