/*
 * Mutable record of a co-applicant or guarantor for one local row: the owner clientId, a
 * personType that tells the two roles apart, identity, contact, job and housing details, and a
 * completion status. Every field has a getter and setter, and all but status are Strings, so no
 * value is checked here. One record type serves both roles, so code that treats them differently
 * has to look at personType.
 */
package com.cysato.taimengbao.entity.onlineapply;

/**
 * 共申人 / 担保人信息(本地 PersonInfo 表)
 */
public class PersonInfoEntity {

    private String clientId;
    /** 共申人 / 担保人 */
    private String personType;
    /** 与申请人关系 */
    private String relationship;
    /** 姓名 */
    private String name;
    /** 性别 */
    private String sex;
    /** 证件类型 */
    private String certificateType;
    /** 证件号码 */
    private String certificateCode;
    /** 手机号 */
    private String mobilePhone;
    /** 婚姻状况 */
    private String maritalStatus;
    /** 户口类型 */
    private String huKouType;
    /** 职务 */
    private String job;
    /** 工作单位 */
    private String company;
    /** 单位电话 */
    private String companyPhone;
    /** 居住时间 */
    private String livingTime;
    /** 居住状况 */
    private String livingSituation;
    /** 居住地区 */
    private String livingLocation;
    /** 居住地址 */
    private String livingAddress;
    /** 填写状态: 1 已完成 */
    private int status;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * personType is free text; the class does not restrict it to two values, so a misspelled type
     * is stored unchanged.
     */
    public String getPersonType() {
        return personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    /**
     * EmergencyContactEntity uses the same field name, relationship, for its own tie.
     */
    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Named sex here but gender in ApplyBaseInfoEntity, so copying between the two must map the
     * names by hand.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    /**
     * certificateCode matches SpouseEntity but differs from certificateNum in ApplyBaseInfoEntity.
     */
    public String getCertificateCode() {
        return certificateCode;
    }

    public void setCertificateCode(String certificateCode) {
        this.certificateCode = certificateCode;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    /**
     * maritalStatus and huKouType differ in spelling from marryStatus and hukouType in
     * ApplyBaseInfoEntity.
     */
    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getHuKouType() {
        return huKouType;
    }

    public void setHuKouType(String huKouType) {
        this.huKouType = huKouType;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    /**
     * livingTime, livingSituation, livingLocation and livingAddress are independent Strings; a
     * region can be set without a street address, or the reverse.
     */
    public String getLivingTime() {
        return livingTime;
    }

    public void setLivingTime(String livingTime) {
        this.livingTime = livingTime;
    }

    public String getLivingSituation() {
        return livingSituation;
    }

    public void setLivingSituation(String livingSituation) {
        this.livingSituation = livingSituation;
    }

    public String getLivingLocation() {
        return livingLocation;
    }

    public void setLivingLocation(String livingLocation) {
        this.livingLocation = livingLocation;
    }

    public String getLivingAddress() {
        return livingAddress;
    }

    public void setLivingAddress(String livingAddress) {
        this.livingAddress = livingAddress;
    }

    /**
     * status is 0 on a new instance until setStatus marks it.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
