/*
 * Form model in three levels: CompInfoBean1 holds groups, each DataBeanX holds a title and its
 * items, and each DataBean is one field with its label, value, kind, required flag, input type,
 * unit and option list. parentposition lets an item keep the index of its group in the outer list,
 * so an item from a flattened list can be matched back to its group. setValue writes the user's
 * answer into the model.
 */
package com.cysato.taimengbao.entity.completeinformation;

import java.util.List;

/**
 * 完善信息表单(本人/配偶/车辆/金融): data 为各分组
 */
public class CompInfoBean1 {

    /** 分组 */
    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    /**
     * 分组
     */
    public static class DataBeanX {

        /** 分组标题 */
        private String title;
        /** 分组内的填写项 */
        private List<DataBean> data;

        public String getTitle() {
            return title;
        }

        /**
         * Returns the live item list, so a setValue call on one of its elements changes this model
         * directly.
         */
        public List<DataBean> getData() {
            return data;
        }

        /**
         * 填写项
         */
        public static class DataBean {

            /** 项目名称 */
            private String title;
            /** 填写值 */
            private String value;
            /** 项目类型(决定输入方式) */
            private String type;
            /** 是否必填: 1 必填 */
            private String isMust;
            /** 输入类型 */
            private String inputType;
            /** 单位 */
            private String company;
            /** 可选值 */
            private List<String> list;
            /** 所在分组的位置 */
            private int parentposition;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Text, not a number: test with "1".equals(getIsMust()), which also returns false for
             * null, instead of parsing it.
             */
            public String getIsMust() {
                return isMust;
            }

            public void setIsMust(String isMust) {
                this.isMust = isMust;
            }

            public String getInputType() {
                return inputType;
            }

            public String getCompany() {
                return company;
            }

            /**
             * Returns the field itself, not a copy; it may be null for items without fixed
             * choices.
             */
            public List<String> getList() {
                return list;
            }

            public int getParentposition() {
                return parentposition;
            }

            /**
             * Set this to the index of the enclosing group in CompInfoBean1.getData(); for
             * example, the third group gives 2.
             */
            public void setParentposition(int parentposition) {
                this.parentposition = parentposition;
            }
        }
    }
}
