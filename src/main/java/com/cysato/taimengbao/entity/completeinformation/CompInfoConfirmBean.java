/*
 * Reply for the confirmation page: DataBean holds a list of title and value pairs for the customer
 * details and a list of attachment strings.
 */
package com.cysato.taimengbao.entity.completeinformation;

import com.cysato.base.BaseEntity;

import java.util.List;

/**
 * 完善信息确认页数据
 */
public class CompInfoConfirmBean extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * 键名即服务端返回的中文分区名
     */
    public static class DataBean {

        /**
         * This field and 附件信息 keep their Chinese names; renaming either one changes the name any
         * name-based filling looks for.
         */
        private List<客户信息Bean> 客户信息;
        private List<String> 附件信息;

        public List<客户信息Bean> get客户信息() {
            return 客户信息;
        }

        /**
         * Returns the stored list itself, not a copy; it may be null.
         */
        public List<String> get附件信息() {
            return 附件信息;
        }

        /**
         * 客户信息项
         */
        public static class 客户信息Bean {

            /** 项目名称 */
            private String title;
            /** 填写值 */
            private String value;

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
