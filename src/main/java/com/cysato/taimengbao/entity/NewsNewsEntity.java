/*
 * One page of a news list: content holds the page's items, and hasNext tells whether another page
 * can be requested.
 */
package com.cysato.taimengbao.entity;

import java.util.List;

/**
 * 资讯分页列表
 */
public class NewsNewsEntity {

    /** 当前页内容 */
    private List<Content> content;
    /** 是否还有下一页 */
    private boolean hasNext;

    public List<Content> getContent() {
        return content;
    }

    /**
     * False by default, so a reply without the flag reads as the last page.
     */
    public boolean isHasNext() {
        return hasNext;
    }

    /**
     * 资讯条目
     */
    public static class Content {

        /** 资讯 id */
        private String id;
        /** 标题 */
        private String title;
        /** 标签: 最新 / 推荐 / 热门 */
        private String tag;
        /** 图片地址, 取第一张展示 */
        private List<String> imgUrls;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTag() {
            return tag;
        }

        /**
         * Returns the field itself. Check that it is non-null and non-empty before taking the
         * first element to show.
         */
        public List<String> getImgUrls() {
            return imgUrls;
        }
    }
}
