/*
 * Carries one row of an overdue-rate ranking: areaName, the rate, a dates field, intoName, overdue
 * and remain values, and three id strings. Every value is a String, so a rate arrives as text such
 * as the sample's 23% with its percent sign, and it must be parsed before any numeric sorting.
 */
package com.cysato.taimengbao.entity;

import java.io.Serializable;

/**
 * 功能：逾期率排名实体
 */
public class OverdueRateEntity implements Serializable{

    /**
     * areaName : 他的逾期率项目
     * overdueRate : 23%
     * dates : 待定
     * intoName :
     * pId :
     * intoPId :
     * levelId :
     */

    private String areaName;
    private String overdueRate;
    private String dates;
    private String intoName;
    /**
     * The overdue and remain fields are not in the sample above. Like the rest, they are nullable
     * strings with plain accessors.
     */
    private String overdue;
    private String remain;
    private String pId;
    private String intoPId;
    private String levelId;

    public String getOverdueRate() {
        return overdueRate;
    }

    public void setOverdueRate(String overdueRate) {
        this.overdueRate = overdueRate;
    }

    public String getRemain() {
        return remain;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getOverdue() {
        return overdue;
    }

    public void setOverdue(String overdue) {
        this.overdue = overdue;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getIntoPId() {
        return intoPId;
    }

    public void setIntoPId(String intoPId) {
        this.intoPId = intoPId;
    }

    public String getIntoName() {
        return intoName;
    }

    public void setIntoName(String intoName) {
        this.intoName = intoName;
    }

    /**
     * The accessor names keep the field's lowercase p, giving getpId and setpId rather than
     * getPId.
     */
    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }
}
