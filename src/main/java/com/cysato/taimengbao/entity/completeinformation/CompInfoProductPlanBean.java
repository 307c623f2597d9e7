/*
 * One group of product plan choices: typeName labels the group, and children holds the options,
 * each with its text and a selected flag. Both levels have setters, so the model can be built
 * locally and its selections toggled.
 */
package com.cysato.taimengbao.entity.completeinformation;

import java.util.List;

/**
 * 产品方案的一组选项(如 申请类型 / 车型 / 产品细分)
 */
public class CompInfoProductPlanBean {

    /** 组名 */
    private String typeName;
    /** 组内选项 */
    private List<Children> children;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<Children> getChildren() {
        return children;
    }

    public void setChildren(List<Children> children) {
        this.children = children;
    }

    /**
     * 选项
     */
    public static class Children {

        /** 选项文字 */
        private String value;
        /** 是否选中 */
        private boolean selected;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Nothing here clears the flags of the other options, so keeping only one choice per group
         * is up to the caller.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
