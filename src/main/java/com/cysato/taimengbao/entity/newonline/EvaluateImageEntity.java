/*
 * One assessment image with a class label, a sequence number and an address, all strings with
 * getters and setters. Because the sequence number is a string, sorting by it compares text, so
 * "10" comes before "2" unless it is parsed first.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

/**
 * 评估图片
 */
public class EvaluateImageEntity implements Serializable {

    /** 图片类别(如 登记证 / 车辆内饰) */
    private String imageClass;
    /** 图片序号 */
    private String imageSeqNum;
    /** 图片地址(上传前为本地路径) */
    private String imageUrl;

    public String getImageClass() {
        return imageClass;
    }

    public void setImageClass(String imageClass) {
        this.imageClass = imageClass;
    }

    public String getImageSeqNum() {
        return imageSeqNum;
    }

    public void setImageSeqNum(String imageSeqNum) {
        this.imageSeqNum = imageSeqNum;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
