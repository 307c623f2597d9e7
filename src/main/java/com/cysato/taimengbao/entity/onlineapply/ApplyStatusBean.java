/*
 * Holds eight status values, one per application section, with plain accessors. Two of them are
 * typed String and the other six Object, so code reading the Object ones must check or cast the
 * runtime type itself.
 */
package com.cysato.taimengbao.entity.onlineapply;

public class ApplyStatusBean {
    /**
     * Typed Object, so any value can be stored here, whether a number, a string or null; nothing
     * in this class restricts it.
     */
    private Object approvalAttachmentState;
    /**
     * One of only two String-typed states, the bank card state being the other; all eight start as
     * null until set.
     */
    private String idCardInfoState;
    private Object driveLicenceInfoState;
    private String bankCardInfoState;
    private Object otherInfoState;
    private Object mateInfoState;
    private Object contactInfoState;
    private Object maritalStatusState;

    public Object getApprovalAttachmentState() {
        return approvalAttachmentState;
    }

    public void setApprovalAttachmentState(Object approvalAttachmentState) {
        this.approvalAttachmentState = approvalAttachmentState;
    }

    public String getIdCardInfoState() {
        return idCardInfoState;
    }

    public void setIdCardInfoState(String idCardInfoState) {
        this.idCardInfoState = idCardInfoState;
    }

    public Object getDriveLicenceInfoState() {
        return driveLicenceInfoState;
    }

    public void setDriveLicenceInfoState(Object driveLicenceInfoState) {
        this.driveLicenceInfoState = driveLicenceInfoState;
    }

    public String getBankCardInfoState() {
        return bankCardInfoState;
    }

    public void setBankCardInfoState(String bankCardInfoState) {
        this.bankCardInfoState = bankCardInfoState;
    }

    public Object getOtherInfoState() {
        return otherInfoState;
    }

    public void setOtherInfoState(Object otherInfoState) {
        this.otherInfoState = otherInfoState;
    }

    public Object getMateInfoState() {
        return mateInfoState;
    }

    public void setMateInfoState(Object mateInfoState) {
        this.mateInfoState = mateInfoState;
    }

    public Object getContactInfoState() {
        return contactInfoState;
    }

    public void setContactInfoState(Object contactInfoState) {
        this.contactInfoState = contactInfoState;
    }

    /**
     * Returns whatever object was last set, or null if setMaritalStatusState was never called; no
     * conversion to String takes place.
     */
    public Object getMaritalStatusState() {
        return maritalStatusState;
    }

    public void setMaritalStatusState(Object maritalStatusState) {
        this.maritalStatusState = maritalStatusState;
    }
}
