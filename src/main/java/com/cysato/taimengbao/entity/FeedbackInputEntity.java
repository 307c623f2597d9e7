/*
 * Request body for feedback; its content and image address are set only in the constructor and
 * cannot be changed afterwards.
 */
package com.cysato.taimengbao.entity;

/**
 * 意见反馈(/sysUsers/feedback 的请求体)
 */
public class FeedbackInputEntity {

    /** 反馈内容 */
    private String content;
    /** 反馈图片地址 */
    private String imgUrl;

    public FeedbackInputEntity(String content, String imgUrl) {
        this.content = content;
        this.imgUrl = imgUrl;
    }

    public String getContent() {
        return content;
    }
}
