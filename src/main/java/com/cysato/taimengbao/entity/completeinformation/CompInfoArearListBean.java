/*
 * Reply holding one level of a cascading list. The id of each DataBean item is passed back to
 * fetch the next level, and isChecked marks the current choice.
 */
package com.cysato.taimengbao.entity.completeinformation;

import com.cysato.base.BaseEntity;

import java.util.List;

/**
 * 地区(或车型)逐级列表
 */
public class CompInfoArearListBean extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 地区
     */
    public static class DataBean {

        /** 地区 id, 用于查询下一级 */
        private String id;
        /** 名称 */
        private String name;
        /** 是否选中: 1 选中, 0 未选中 */
        private String isChecked;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIsChecked() {
            return isChecked;
        }

        /**
         * Takes "1" or "0" as strings. Test with "1".equals(getIsChecked()), which returns false
         * on null.
         */
        public void setIsChecked(String isChecked) {
            this.isChecked = isChecked;
        }
    }
}
