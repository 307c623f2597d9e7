/*
 * Wraps an ID-card recognition result in a single data field holding a PostCardDataEntity, which
 * is null until set.
 */
package com.cysato.taimengbao.entity;

import java.io.Serializable;

/**
 * 功能：人脸识别返回实体（识别身份证图片）
 */
public class PostCardDataDataEntity implements Serializable {

    private PostCardDataEntity data;

    public PostCardDataEntity getData() {
        return data;
    }

    public void setData(PostCardDataEntity data) {
        this.data = data;
    }
}
