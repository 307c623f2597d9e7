/*
 * Attachment model: each DataBean is a category with a title, a type, a required flag and a list
 * of uploaded picture addresses, which setData can replace.
 */
package com.cysato.taimengbao.entity.completeinformation;

import java.util.List;

/**
 * 完善信息附件: data 为各附件分类
 */
public class CompInfoBean2 {

    /** 附件分类 */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 附件分类
     */
    public static class DataBean {

        /** 分类名称 */
        private String title;
        /** 分类类型: 6 不可新增图片 */
        private String type;
        /** 是否必传: 1 必传 */
        private String isMust;
        /** 已上传的图片地址 */
        private List<String> data;

        public String getTitle() {
            return title;
        }

        /**
         * Use "6".equals(getType()) to find the categories where adding pictures is not allowed.
         */
        public String getType() {
            return type;
        }

        public String getIsMust() {
            return isMust;
        }

        public List<String> getData() {
            return data;
        }

        /**
         * Stores the reference as it is, so later edits to the list passed in also show here.
         */
        public void setData(List<String> data) {
            this.data = data;
        }
    }
}
