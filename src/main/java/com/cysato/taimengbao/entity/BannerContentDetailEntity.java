/*
 * Read-only banner or news item. imgUrls stays null unless it is filled, so check it before taking
 * the first image.
 */
package com.cysato.taimengbao.entity;

import java.util.List;

/**
 * 首页轮播/新闻/公告条目
 */
public class BannerContentDetailEntity {

    /** 资讯 id */
    private String id;
    /** 标题 */
    private String title;
    /** 图片地址, 取第一张展示 */
    private List<String> imgUrls;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }
}
