/*
 * Mutable record of an applicant's basic personal details for one local row: an int id, creator
 * and creation time, profile fields and a completion status. Most fields have a getter and setter,
 * but creator and date have only getters, so they cannot be changed through this class and stay
 * null and 0 on a fresh instance. Every descriptive field is a String, so coded values such as
 * gender, marital status or education are stored as given with no check.
 */
package com.cysato.taimengbao.entity.onlineapply;

/**
 * 客户基本信息(本地 ClientBaseInfo 表)
 */
public class ApplyBaseInfoEntity {

    private int id;
    /** 创建人 */
    private String creator;
    /** 创建时间 */
    private long date;
    /** 姓名 */
    private String name;
    /** 性别 */
    private String gender;
    /** 证件类型 */
    private String certificateType;
    /** 证件号码 */
    private String certificateNum;
    /** 手机号 */
    private String mobilePhone;
    /** 固定电话 */
    private String telephone;
    /** 婚姻状况 */
    private String marryStatus;
    /** 户口类型 */
    private String hukouType;
    /** 学历 */
    private String education;
    /** 是否有房 */
    private String hasHouse;
    /** 车辆用途 */
    private String carUseFor;
    /** 是否有驾照 */
    private String hasDrivingLicense;
    /** 用车城市 */
    private String carUseCity;
    /** 出生日期 */
    private String birthDay;
    /** 填写状态: 1 已完成 */
    private int status;

    /**
     * id is an int defaulting to 0, while the related entities in this package carry a String
     * clientId instead.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreator() {
        return creator;
    }

    /**
     * date is a long while birthDay is a String, so the two dates are kept in different forms and
     * need different handling.
     */
    public long getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    /**
     * The number is certificateNum here but certificateCode in PersonInfoEntity and SpouseEntity,
     * so copying between them must map the names by hand.
     */
    public String getCertificateNum() {
        return certificateNum;
    }

    public void setCertificateNum(String certificateNum) {
        this.certificateNum = certificateNum;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * Naming differs here too: marryStatus and hukouType here versus maritalStatus and huKouType
     * in PersonInfoEntity, and gender here versus sex there.
     */
    public String getMarryStatus() {
        return marryStatus;
    }

    public void setMarryStatus(String marryStatus) {
        this.marryStatus = marryStatus;
    }

    public String getHukouType() {
        return hukouType;
    }

    public void setHukouType(String hukouType) {
        this.hukouType = hukouType;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    /**
     * hasHouse and hasDrivingLicense are Strings rather than booleans, so the yes or no value is
     * whatever text the caller stores.
     */
    public String getHasHouse() {
        return hasHouse;
    }

    public void setHasHouse(String hasHouse) {
        this.hasHouse = hasHouse;
    }

    public String getCarUseFor() {
        return carUseFor;
    }

    public void setCarUseFor(String carUseFor) {
        this.carUseFor = carUseFor;
    }

    public String getHasDrivingLicense() {
        return hasDrivingLicense;
    }

    public void setHasDrivingLicense(String hasDrivingLicense) {
        this.hasDrivingLicense = hasDrivingLicense;
    }

    public String getCarUseCity() {
        return carUseCity;
    }

    public void setCarUseCity(String carUseCity) {
        this.carUseCity = carUseCity;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    /**
     * status is 0 on a new instance, so a record does not read as finished until setStatus(1) is
     * called.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
