/*
 * Holds one row of sales figures for an area. Counts, growth rates and ratios are kept as strings
 * exactly as received, while typeId and numCode are ints. Every member is a plain getter or
 * setter, so nothing here parses, formats or validates a value. Callers that compare or sum counts
 * such as planCount and realCount must convert them first and handle null or non-numeric text.
 */
package com.cysato.taimengbao.entity.SalesSearch;

import java.io.Serializable;

/**
 *
 * 销量数据详细信息
 */
public class SalesDetailEntity implements Serializable {
    private String area;//城市名称
    private String passCount;//审批通过
    /**
     * Stored as text like every rate field below; an empty or null value is passed to the reader
     * untouched.
     */
    private String hbGrowthRate;
    private String tbGrowthRate;
    private String cancelCount;
    private String id;
    /**
     * levelId is a String here, while NewChooseAreaSubEntity holds its levelId as an int, so
     * matching the two needs a conversion.
     */
    private String levelId;
    private String largArea;
    private String refuseCount;
    private String jjl;
    private String xclcvsl;
    private String qxl;
    private String xcsl;
    private String sytgl;
    private String escsl;
    private String planCount; //总计划(台)
    private String realCount; //总实销(台)
    private String arrivalRate;
    private String esclcvsl;
    /**
     * Unlike the text fields, typeId and numCode are primitives, so a missing value reads as 0
     * rather than null and cannot be told apart from an explicit zero.
     */
    private int typeId;
    private int numCode;  //用人数分级

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getNumCode() {
        return numCode;
    }

    public void setNumCode(int numCode) {
        this.numCode = numCode;
    }

    /**
     * realCount is text, so compare it with planCount only after parsing both, because string
     * comparison would put "9" above "10".
     */
    public String getRealCount() {
        return realCount;
    }

    public void setRealCount(String realCount) {
        this.realCount = realCount;
    }

    public String getQxl() {
        return qxl;
    }

    public void setQxl(String qxl) {
        this.qxl = qxl;
    }

    /**
     * Returns the text level id as stored, with no parsing, so null comes back if the field was
     * never set.
     */
    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getCancelCount() {
        return cancelCount;
    }

    public void setCancelCount(String cancelCount) {
        this.cancelCount = cancelCount;
    }

    public String getHbGrowthRate() {
        return hbGrowthRate;
    }

    public void setHbGrowthRate(String hbGrowthRate) {
        this.hbGrowthRate = hbGrowthRate;
    }

    public String getArrivalRate() {
        return arrivalRate;
    }

    public void setArrivalRate(String arrivalRate) {
        this.arrivalRate = arrivalRate;
    }

    public String getXcsl() {
        return xcsl;
    }

    public void setXcsl(String xcsl) {
        this.xcsl = xcsl;
    }

    public String getEscsl() {
        return escsl;
    }

    public void setEscsl(String escsl) {
        this.escsl = escsl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJjl() {
        return jjl;
    }

    public void setJjl(String jjl) {
        this.jjl = jjl;
    }

    public String getPassCount() {
        return passCount;
    }

    public void setPassCount(String passCount) {
        this.passCount = passCount;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getXclcvsl() {
        return xclcvsl;
    }

    public void setXclcvsl(String xclcvsl) {
        this.xclcvsl = xclcvsl;
    }

    public String getSytgl() {
        return sytgl;
    }

    public void setSytgl(String sytgl) {
        this.sytgl = sytgl;
    }

    public String getEsclcvsl() {
        return esclcvsl;
    }

    public void setEsclcvsl(String esclcvsl) {
        this.esclcvsl = esclcvsl;
    }

    public String getPlanCount() {
        return planCount;
    }

    public void setPlanCount(String planCount) {
        this.planCount = planCount;
    }

    public String getLargArea() {
        return largArea;
    }

    public void setLargArea(String largArea) {
        this.largArea = largArea;
    }

    public String getRefuseCount() {
        return refuseCount;
    }

    public void setRefuseCount(String refuseCount) {
        this.refuseCount = refuseCount;
    }

    public String getTbGrowthRate() {
        return tbGrowthRate;
    }

    public void setTbGrowthRate(String tbGrowthRate) {
        this.tbGrowthRate = tbGrowthRate;
    }
}
