/*
 * Gathers the borrower's images as Strings: both sides of the ID card, a driving licence, a bank
 * card, two credit-report images and an application form. Each field has its own getter and setter
 * and nothing ties them together, so any one of them may be null while the others are set.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

/**
 * 借款人认证 相关实体
 */

public class TwoCardImgEntity implements Serializable {

    private String frontImg;        //  身份证 front
    private String behindImg;       //  behind
    /**
     * driveLicenceImg has no counterpart in TogetherProposeEntity, which holds only ID card and
     * credit images for the joint borrower.
     */
    private String driveLicenceImg;

    private String bankImg;     // 银行卡相关

    // 征信照片
    private String letterOfCredit;
    private String handHoldLetterOfCredit;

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

    public String getDriveLicenceImg() {
        return driveLicenceImg;
    }

    public void setDriveLicenceImg(String driveLicenceImg) {
        this.driveLicenceImg = driveLicenceImg;
    }

    public String getBankImg() {
        return bankImg;
    }

    public void setBankImg(String bankImg) {
        this.bankImg = bankImg;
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

    // 申请表
    private String applyForm;

    /**
     * applyForm is declared after the other accessors, but it is an ordinary field like the rest
     * and is included when the object is serialized.
     */
    public String getApplyForm() {
        return applyForm;
    }

    public void setApplyForm(String applyForm) {
        this.applyForm = applyForm;
    }
}
