/*
 * Read-only detail of one article, product or notice: its id, title, HTML body, publish time and
 * list of pictures.
 */
package com.cysato.taimengbao.entity;

import java.util.List;

/**
 * 资讯 / 产品 / 公告详情
 */
public class NewsDetailEntity {

    /** 资讯 id */
    private String id;
    /** 标题 */
    private String title;
    /** 正文(html) */
    private String content;
    /** 发布时间 */
    private String createTime;
    /** 图片地址 */
    private List<String> imgUrls;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns the field itself, not a copy, and it may be null or empty when there are no
     * pictures.
     */
    public List<String> getImgUrls() {
        return imgUrls;
    }
}
