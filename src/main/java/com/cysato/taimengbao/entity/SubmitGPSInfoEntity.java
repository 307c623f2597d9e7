/*
 * Write-only request body for booking a GPS installation. Each setter fills one field, there are
 * no getters, and any field left unset stays null. The caller fills the application number, the
 * address parts, the brand, the method, the contact and the date before sending.
 */
package com.cysato.taimengbao.entity;

/**
 * GPS 安装预约(/gpsConvention/submitGpsInfo 的请求体)
 */
public class SubmitGPSInfoEntity {

    /** 申请编号 */
    private String applyNum;
    /** 安装省 */
    private String installProvince;
    /** 安装市 */
    private String installCity;
    /** 安装区县 */
    private String installCounty;
    /** 详细地址 */
    private String installAddress;
    /** GPS 品牌 */
    private String installBrand;
    /** 安装方式 */
    private String installWay;
    /** 联系人 */
    private String contactsName;
    /** 联系电话 */
    private String contactsPhone;
    /** 安装日期 */
    private String installDate;

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    /**
     * Province, city and county are separate strings, and none of them is checked against the
     * others.
     */
    public void setInstallProvince(String installProvince) {
        this.installProvince = installProvince;
    }

    public void setInstallCity(String installCity) {
        this.installCity = installCity;
    }

    public void setInstallCounty(String installCounty) {
        this.installCounty = installCounty;
    }

    public void setInstallAddress(String installAddress) {
        this.installAddress = installAddress;
    }

    public void setInstallBrand(String installBrand) {
        this.installBrand = installBrand;
    }

    public void setInstallWay(String installWay) {
        this.installWay = installWay;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    /**
     * Kept as a String, so leading zeros and symbols such as + are not lost.
     */
    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    /**
     * Stored as given, with no format check here, so the caller must supply the date format the
     * receiver expects.
     */
    public void setInstallDate(String installDate) {
        this.installDate = installDate;
    }
}
