/*
 * Groups the contract status strings for an application's applicant, joint party and guarantee
 * party together with a GPS-info status and the string flag isICBC. Name and ID-card details for
 * each of those three parties are kept in the shared inner ApplicantInfo type. Each party object
 * may be null regardless of its status string, because no setter links the two. Both classes
 * implement Serializable.
 */
package com.cysato.taimengbao.entity.contractsign;

import java.io.Serializable;

public class SignStatusEntity implements Serializable {

    private String gpsInfoStatus;
    private String applyContractStatus;
    private String jointContractStatus;
    private String guaranteeContractStatus;
    /**
     * isICBC is a String rather than a boolean, so callers compare its text and must allow for
     * null.
     */
    private String isICBC;
    /**
     * applicantInfo, jointInfo and guaranteeInfo are separate references. Passing the same
     * ApplicantInfo to two setters makes both fields share one object, so a later change through
     * either getter shows in both.
     */
    private ApplicantInfo applicantInfo;
    private ApplicantInfo jointInfo;
    private ApplicantInfo guaranteeInfo;

    public String getApplyContractStatus() {
        return applyContractStatus;
    }

    public void setApplyContractStatus(String applyContractStatus) {
        this.applyContractStatus = applyContractStatus;
    }

    public String getJointContractStatus() {
        return jointContractStatus;
    }

    public void setJointContractStatus(String jointContractStatus) {
        this.jointContractStatus = jointContractStatus;
    }

    public String getGuaranteeContractStatus() {
        return guaranteeContractStatus;
    }

    public void setGuaranteeContractStatus(String guaranteeContractStatus) {
        this.guaranteeContractStatus = guaranteeContractStatus;
    }

    public String getGpsInfoStatus() {
        return gpsInfoStatus;
    }

    public void setGpsInfoStatus(String gpsInfoStatus) {
        this.gpsInfoStatus = gpsInfoStatus;
    }

    public String getIsICBC() {
        return isICBC;
    }

    public void setIsICBC(String isICBC) {
        this.isICBC = isICBC;
    }

    public ApplicantInfo getApplicantInfo() {
        return applicantInfo;
    }

    public void setApplicantInfo(ApplicantInfo applicantInfo) {
        this.applicantInfo = applicantInfo;
    }

    public ApplicantInfo getJointInfo() {
        return jointInfo;
    }

    public void setJointInfo(ApplicantInfo jointInfo) {
        this.jointInfo = jointInfo;
    }

    public ApplicantInfo getGuaranteeInfo() {
        return guaranteeInfo;
    }

    public void setGuaranteeInfo(ApplicantInfo guaranteeInfo) {
        this.guaranteeInfo = guaranteeInfo;
    }

    /**
     * ApplicantInfo is an inner, non-static class. Instances are created through an enclosing
     * object, as in status.new ApplicantInfo(), and keep a hidden reference to it. Serializing an
     * ApplicantInfo therefore also serializes its enclosing SignStatusEntity, which works because
     * that class implements Serializable too.
     */
    public class ApplicantInfo implements Serializable {

        private String name;
        private String idCard;

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
