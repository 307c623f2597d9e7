/*
 * One emergency contact for an applicant, stored as a local row: the owner clientId, a serial
 * number that tells contacts apart, contact details and a completion status, all with getters and
 * setters.
 */
package com.cysato.taimengbao.entity.onlineapply;

/**
 * 紧急联系人(本地 EmergencyContact 表)
 */
public class EmergencyContactEntity {

    private String clientId;
    /** 联系人序号 */
    private int serialCode;
    /** 姓名 */
    private String contactName;
    /** 电话 */
    private String contactPhone;
    /** 地址 */
    private String contactAddress;
    /** 关系 */
    private String relationship;
    /** 填写状态: 1 已完成 */
    private int status;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * serialCode defaults to 0; when one clientId has several contacts, this number is what
     * separates them, so each needs its own value, for example 1 and 2.
     */
    public int getSerialCode() {
        return serialCode;
    }

    public void setSerialCode(int serialCode) {
        this.serialCode = serialCode;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    /**
     * status starts at 0 and becomes 1 only through setStatus.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
