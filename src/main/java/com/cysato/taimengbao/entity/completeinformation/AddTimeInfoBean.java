/*
 * Reply to saving a time item: the BaseEntity fields plus a DataBean that gives the changed item's
 * title and value, both read-only.
 */
package com.cysato.taimengbao.entity.completeinformation;

import com.cysato.base.BaseEntity;

/**
 * 保存时间项的结果
 */
public class AddTimeInfoBean extends BaseEntity {

    private DataBean data;

    /**
     * May be null, so check it before calling getTitle or getValue.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * 被修改的项
     */
    public static class DataBean {

        /** 项目名称 */
        private String title;
        /** 值 */
        private String value;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}
