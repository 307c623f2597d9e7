/*
 * Builds a recursive tree: each RealShowDataBean node carries one SalesAreaDetailEntity and an
 * ArrayList of child nodes of the same type.
 */
package com.cysato.taimengbao.entity.statistics;

import com.cysato.base.BaseEntity;
import com.cysato.taimengbao.entity.SalesAreaDataEntity;

import java.util.ArrayList;

public class RealShowDataBean extends BaseEntity {

    /**
     * Public as well as exposed by accessors, so code can read or write it directly, bypassing the
     * getter and setter.
     */
    public SalesAreaDataEntity.SalesAreaDetailEntity parentArea;
    /**
     * Null until setChildData stores a list; getChildData returns that same reference.
     */
    private ArrayList<RealShowDataBean> childData;


    public SalesAreaDataEntity.SalesAreaDetailEntity getParentArea() {
        return parentArea;
    }

    public void setParentArea(SalesAreaDataEntity.SalesAreaDetailEntity parentArea) {
        this.parentArea = parentArea;
    }

    public ArrayList<RealShowDataBean> getChildData() {
        return childData;
    }

    public void setChildData(ArrayList<RealShowDataBean> childData) {
        this.childData = childData;
    }
}
