/*
 * Holds a parent area's plan and actual sales totals together with its SalesPlanDetailEntity rows;
 * nothing here computes or checks the totals against the rows.
 */
package com.cysato.taimengbao.entity.SalesSearch;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 销量数据二级菜单
 */
public class SalesPlanDataEntity implements Serializable{
    private String area;
    private String planCount;//销量计划
    private String realCount;//实际销量完成数
    private String levelId;
    /**
     * The child rows stay null until setSalePlans is called, and the getter returns the stored
     * list itself, so changes made through it affect this object.
     */
    private ArrayList<SalesPlanDetailEntity> salePlans;

    public ArrayList<SalesPlanDetailEntity> getSalePlans() {
        return salePlans;
    }

    public void setSalePlans(ArrayList<SalesPlanDetailEntity> salePlans) {
        this.salePlans = salePlans;
    }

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
