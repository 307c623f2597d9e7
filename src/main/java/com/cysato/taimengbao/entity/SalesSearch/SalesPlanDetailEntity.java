/*
 * Holds one area's sales plan, actual count and level id as text; it is the row type collected by
 * SalesPlanDataEntity, and all four members are plain accessors.
 */
package com.cysato.taimengbao.entity.SalesSearch;

import java.io.Serializable;

public class SalesPlanDetailEntity implements Serializable{
    private String area;
    private String planCount;//销量计划
    private String realCount;//实际销量完成数
    /**
     * This is text like the same field on SalesPlanDataEntity, so parent and child level ids can
     * be compared with equals.
     */
    private String levelId;

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPlanCount() {
        return planCount;
    }

    public void setPlanCount(String planCount) {
        this.planCount = planCount;
    }

    public String getRealCount() {
        return realCount;
    }

    public void setRealCount(String realCount) {
        this.realCount = realCount;
    }
}
