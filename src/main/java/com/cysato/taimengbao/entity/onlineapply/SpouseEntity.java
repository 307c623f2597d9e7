/*
 * Mutable record of the applicant's spouse for one local row: the owner clientId, identity and
 * phone, job details and a completion status, each with a getter and setter. Its job fields share
 * names with ClientJobEntity (company, job, companyPhone, companyAddress, salary), so values can
 * be compared or copied field by field.
 */
package com.cysato.taimengbao.entity.onlineapply;

/**
 * 配偶信息(本地 SpouseInfo 表)
 */
public class SpouseEntity {

    private String clientId;
    /** 姓名 */
    private String name;
    /** 手机号 */
    private String mobilePhone;
    /** 证件类型 */
    private String certificateType;
    /** 证件号码 */
    private String certificateCode;
    /** 工作单位 */
    private String company;
    /** 职务 */
    private String job;
    /** 单位电话 */
    private String companyPhone;
    /** 单位地址 */
    private String companyAddress;
    /** 月收入 */
    private String salary;
    /** 填写状态: 1 已完成 */
    private int status;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * There is no gender or birth date here, only the name, phone and certificate pair.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    /**
     * certificateCode matches PersonInfoEntity's name for this value and differs from
     * certificateNum in ApplyBaseInfoEntity.
     */
    public String getCertificateCode() {
        return certificateCode;
    }

    public void setCertificateCode(String certificateCode) {
        this.certificateCode = certificateCode;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    /**
     * salary is a String, so arithmetic needs parsing, and a blank value stays blank rather than
     * becoming 0.
     */
    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    /**
     * status is 0 until it is set; the completed value is 1.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
