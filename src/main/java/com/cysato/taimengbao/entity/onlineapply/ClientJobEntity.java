/*
 * Mutable record of an applicant's employment details for one local row: a String clientId,
 * descriptive String fields and an int completion status, each with a getter and setter. All
 * values are stored as given; nothing here checks phone formats, numeric income or that clientId
 * is set.
 */
package com.cysato.taimengbao.entity.onlineapply;

/**
 * 客户工作信息(本地 ClientJobInfo 表)
 */
public class ClientJobEntity {

    private String clientId;
    /** 单位名称 */
    private String company;
    /** 单位性质 */
    private String companyProperty;
    /** 所属行业 */
    private String industryInvolved;
    /** 职务 */
    private String job;
    /** 职称 */
    private String title;
    /** 工作年限 */
    private String workingLife;
    /** 单位所在地 */
    private String companyLocation;
    /** 单位电话 */
    private String companyPhone;
    /** 单位地址 */
    private String companyAddress;
    /** 月收入 */
    private String salary;
    /** 填写状态: 1 已完成 */
    private int status;

    /**
     * clientId has the same name and String type as in SpouseEntity, EmergencyContactEntity and
     * PersonInfoEntity, so one value fits all of them.
     */
    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompanyProperty() {
        return companyProperty;
    }

    public void setCompanyProperty(String companyProperty) {
        this.companyProperty = companyProperty;
    }

    public String getIndustryInvolved() {
        return industryInvolved;
    }

    public void setIndustryInvolved(String industryInvolved) {
        this.industryInvolved = industryInvolved;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * workingLife is a String, so a length of service has to be parsed by the caller before any
     * comparison.
     */
    public String getWorkingLife() {
        return workingLife;
    }

    public void setWorkingLife(String workingLife) {
        this.workingLife = workingLife;
    }

    /**
     * companyLocation and companyAddress are separate fields; filling one leaves the other null.
     */
    public String getCompanyLocation() {
        return companyLocation;
    }

    public void setCompanyLocation(String companyLocation) {
        this.companyLocation = companyLocation;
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
     * salary is text, so "8000" and "8,000" are both accepted and compare unequal; parse it before
     * any arithmetic.
     */
    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    /**
     * A new instance has status 0, not the completed value 1.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
