/*
 * The outer class only scopes SalesAreaDetailEntity, a flat area record. A tree can be built by
 * linking each record to the one whose levelId equals its parentId.
 */
package com.cysato.taimengbao.entity;

/**
 * 销售区域
 */
public class SalesAreaDataEntity {

    /**
     * 区域节点, 以 parentId 指向上级区域("0" 为顶级)
     */
    public static class SalesAreaDetailEntity {

        /** 区域 id */
        private String levelId;
        /** 区域名称 */
        private String areaName;
        /** 上级区域 id */
        private String parentId;

        public String getLevelId() {
            return levelId;
        }

        public void setLevelId(String levelId) {
            this.levelId = levelId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        /**
         * Test for the top-level value with "0".equals(getParentId()), not ==, because == compares
         * references rather than text.
         */
        public String getParentId() {
            return parentId;
        }
    }
}
