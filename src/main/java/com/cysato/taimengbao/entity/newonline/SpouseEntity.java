/*
 * Holds the spouse's name, mobile, ID number, employer and employer address with a getter and
 * setter each; values are plain text stored without checks and null until set.
 */
package com.cysato.taimengbao.entity.newonline;

/**
 * 配偶信息
 */
public class SpouseEntity {

    /** 配偶姓名 */
    private String mateName;
    /** 配偶手机号 */
    private String mateMobile;
    /** 配偶证件号 */
    private String mateIdty;
    /** 工作单位 */
    private String company;
    /** 单位地址 */
    private String address;

    public String getMateName() {
        return mateName;
    }

    public void setMateName(String mateName) {
        this.mateName = mateName;
    }

    public String getMateMobile() {
        return mateMobile;
    }

    public void setMateMobile(String mateMobile) {
        this.mateMobile = mateMobile;
    }

    public String getMateIdty() {
        return mateIdty;
    }

    /**
     * Takes the ID number kept in mateIdty; MateEntity holds the spouse's card images separately.
     */
    public void setMateIdty(String mateIdty) {
        this.mateIdty = mateIdty;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
