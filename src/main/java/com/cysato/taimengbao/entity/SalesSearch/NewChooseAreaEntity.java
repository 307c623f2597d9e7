/*
 * Holds a named area with its qyjb value and a list of NewChooseAreaSubEntity children, all read
 * and written through plain getters and setters with no checks.
 */
package com.cysato.taimengbao.entity.SalesSearch;

import java.util.ArrayList;

public class NewChooseAreaEntity {
    private String areaName;
    private String qyjb;
    /**
     * The child list stays null until setAreaList is called, so callers must check it before
     * iterating.
     */
    private ArrayList<NewChooseAreaSubEntity> areaList;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getQyjb() {
        return qyjb;
    }

    public void setQyjb(String qyjb) {
        this.qyjb = qyjb;
    }

    public ArrayList<NewChooseAreaSubEntity> getAreaList() {
        return areaList;
    }

    public void setAreaList(ArrayList<NewChooseAreaSubEntity> areaList) {
        this.areaList = areaList;
    }

}
