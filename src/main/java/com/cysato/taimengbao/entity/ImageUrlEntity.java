/*
 * Carries one uploaded picture address, read through getUrl; it stays null until filled.
 */
package com.cysato.taimengbao.entity;

/**
 * 图片上传结果
 */
public class ImageUrlEntity {

    /** 图片地址 */
    private String url;

    public String getUrl() {
        return url;
    }
}
