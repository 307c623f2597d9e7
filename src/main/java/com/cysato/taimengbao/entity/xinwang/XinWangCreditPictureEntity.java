/*
 * Serializable holder for five string fields, the borrower's picture references plus an agreement
 * id, with a plain getter and setter for each. No field is checked or converted, so every value is
 * read back exactly as it was set, null included.
 */
package com.cysato.taimengbao.entity.xinwang;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field changes it and stops older serialized copies from reading back.
 */
public class XinWangCreditPictureEntity implements Serializable {
    private String frontImg;//贷款人身份证正面
    private String behindImg;//贷款人身份证反面
    private String agreementId;
    private String userPhoto;//合照
    private String handHoldLetterOfCredit;//手持承诺函

    public String getFrontImg() {
        return frontImg;
    }

    public void setFrontImg(String frontImg) {
        this.frontImg = frontImg;
    }

    public String getBehindImg() {
        return behindImg;
    }

    public void setBehindImg(String behindImg) {
        this.behindImg = behindImg;
    }

    public String getAgreementId() {
        return agreementId;
    }

    public void setAgreementId(String agreementId) {
        this.agreementId = agreementId;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getHandHoldLetterOfCredit() {
        return handHoldLetterOfCredit;
    }

    public void setHandHoldLetterOfCredit(String handHoldLetterOfCredit) {
        this.handHoldLetterOfCredit = handHoldLetterOfCredit;
    }
}
