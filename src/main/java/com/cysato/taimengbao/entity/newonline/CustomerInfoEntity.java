/*
 * Serializable personal section of an application: household type, education, marriage, housing,
 * the actual driver's name and phone, actual residence province and city, and two credit report
 * references. All values are Strings stored and returned without checks or code mapping.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

//个人信息
public class CustomerInfoEntity implements Serializable {
    private String accountType;//户口类型
    private String diploma;//学历
    private String marriage;//婚姻状况
    private String houseOwnership;//房产归属情况
    private String realDriverName;//实际驾驶人姓名
    /**
     * The mobile number is kept as text with no format check, so leading zeros or separators
     * survive exactly as given.
     */
    private String realDriverMobile;//实际驾驶人联系电话
    /**
     * Province and city are separate fields, and nothing checks that the city belongs to the
     * province.
     */
    private String realDrivingProv;//实际居住地 省
    private String realDrivingCity;//实际居住地 市
    /**
     * These two fields have the same names as two in CreditEntitiy, but the classes share no
     * reference. Values set here are not seen there, so callers must copy them if they use both.
     */
    private String letterOfCredit;//征信报告路径
    private String handHoldLetterOfCredit;//手持征信报告照片

    public String getDiploma() {
        return diploma;
    }

    public void setDiploma(String diploma) {
        this.diploma = diploma;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getHouseOwnership() {
        return houseOwnership;
    }

    public void setHouseOwnership(String houseOwnership) {
        this.houseOwnership = houseOwnership;
    }

    public String getRealDriverName() {
        return realDriverName;
    }

    public void setRealDriverName(String realDriverName) {
        this.realDriverName = realDriverName;
    }

    public String getRealDriverMobile() {
        return realDriverMobile;
    }

    public void setRealDriverMobile(String realDriverMobile) {
        this.realDriverMobile = realDriverMobile;
    }

    public String getRealDrivingProv() {
        return realDrivingProv;
    }

    public void setRealDrivingProv(String realDrivingProv) {
        this.realDrivingProv = realDrivingProv;
    }

    public String getRealDrivingCity() {
        return realDrivingCity;
    }

    public void setRealDrivingCity(String realDrivingCity) {
        this.realDrivingCity = realDrivingCity;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getLetterOfCredit() {
        return letterOfCredit;
    }

    public void setLetterOfCredit(String letterOfCredit) {
        this.letterOfCredit = letterOfCredit;
    }

    public String getHandHoldLetterOfCredit() {
        return handHoldLetterOfCredit;
    }

    public void setHandHoldLetterOfCredit(String handHoldLetterOfCredit) {
        this.handHoldLetterOfCredit = handHoldLetterOfCredit;
    }
}
