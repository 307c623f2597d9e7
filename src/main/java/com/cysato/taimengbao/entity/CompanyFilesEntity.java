/*
 * Models one page of company files: the items on that page plus a flag saying whether further
 * pages exist. The content items are read-only, and createDate is held as epoch milliseconds, so
 * it must be converted before display.
 */
package com.cysato.taimengbao.entity;

import java.util.List;

/**
 * 公司资料分页列表
 */
public class CompanyFilesEntity {

    /** 当前页内容 */
    private List<Content> content;
    /** 是否最后一页 */
    private boolean last;

    public List<Content> getContent() {
        return content;
    }

    public boolean isLast() {
        return last;
    }

    /**
     * 资料条目
     */
    public static class Content {

        /** 资料 id */
        private String id;
        /** 标题 */
        private String title;
        /** 下载地址 */
        private String url;
        /** 创建时间(毫秒) */
        private long createDate;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public long getCreateDate() {
            return createDate;
        }
    }
}
