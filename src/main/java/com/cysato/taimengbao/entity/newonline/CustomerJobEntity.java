/*
 * Serializable work section of an application: employer, post, employer type, years of service,
 * title, industry, address, phone and yearly after-tax income. Every value is a String kept
 * exactly as set, so income and years of service are never parsed or range checked here.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

//工作信息
public class CustomerJobEntity implements Serializable {
    private String workUnit;//任职单位
    private String workUnitPost;//单位职务
    private String workUnitNature;//单位性质
    /**
     * Working years are text, and no unit or range is enforced.
     */
    private String workingLife;//单位工龄
    private String workUnitTitle;//职称
    private String workUnitIndustry;//单位行业
    /**
     * There are two address pairs: workUnitProv/workUnitCity and
     * workUnitAddressProv/workUnitAddressProvCity. The class never copies one pair into the other,
     * so a caller that fills only one pair leaves the other null.
     */
    private String workUnitProv;//单位地址 省
    private String workUnitCity;//单位地址 市
    private String workUnitPhone;//单位电话
    /**
     * Income is kept as text, so any sum or comparison must parse it first and handle null or
     * non-numeric input.
     */
    private String annualPayAfterTax;//个人年税后收入
    private String workUnitAddressProv;//单位地址-省
    private String workUnitAddressProvCity;//单位地址-地级市
    /**
     * The detailed address is never combined with either province/city pair here, so callers must
     * build any full address string themselves.
     */
    private String workUnitAddress;//详细地址

    public String getWorkUnit() {
        return workUnit;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    public String getWorkUnitPost() {
        return workUnitPost;
    }

    public void setWorkUnitPost(String workUnitPost) {
        this.workUnitPost = workUnitPost;
    }

    public String getWorkUnitNature() {
        return workUnitNature;
    }

    public void setWorkUnitNature(String workUnitNature) {
        this.workUnitNature = workUnitNature;
    }

    public String getWorkingLife() {
        return workingLife;
    }

    public void setWorkingLife(String workingLife) {
        this.workingLife = workingLife;
    }

    public String getWorkUnitTitle() {
        return workUnitTitle;
    }

    public void setWorkUnitTitle(String workUnitTitle) {
        this.workUnitTitle = workUnitTitle;
    }

    public String getWorkUnitIndustry() {
        return workUnitIndustry;
    }

    public void setWorkUnitIndustry(String workUnitIndustry) {
        this.workUnitIndustry = workUnitIndustry;
    }

    public String getWorkUnitProv() {
        return workUnitProv;
    }

    public void setWorkUnitProv(String workUnitProv) {
        this.workUnitProv = workUnitProv;
    }

    public String getWorkUnitCity() {
        return workUnitCity;
    }

    public void setWorkUnitCity(String workUnitCity) {
        this.workUnitCity = workUnitCity;
    }

    public String getWorkUnitPhone() {
        return workUnitPhone;
    }

    public void setWorkUnitPhone(String workUnitPhone) {
        this.workUnitPhone = workUnitPhone;
    }

    public String getAnnualPayAfterTax() {
        return annualPayAfterTax;
    }

    public void setAnnualPayAfterTax(String annualPayAfterTax) {
        this.annualPayAfterTax = annualPayAfterTax;
    }

    public String getWorkUnitAddressProv() {
        return workUnitAddressProv;
    }

    public void setWorkUnitAddressProv(String workUnitAddressProv) {
        this.workUnitAddressProv = workUnitAddressProv;
    }

    public String getWorkUnitAddressProvCity() {
        return workUnitAddressProvCity;
    }

    public void setWorkUnitAddressProvCity(String workUnitAddressProvCity) {
        this.workUnitAddressProvCity = workUnitAddressProvCity;
    }

    public String getWorkUnitAddress() {
        return workUnitAddress;
    }

    public void setWorkUnitAddress(String workUnitAddress) {
        this.workUnitAddress = workUnitAddress;
    }
}
