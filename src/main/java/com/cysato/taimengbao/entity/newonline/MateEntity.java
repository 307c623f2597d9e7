/*
 * Holds the spouse's four document images as String references, one getter and setter pair each,
 * with no check on their form.
 */
package com.cysato.taimengbao.entity.newonline;

/**
 * 配偶资料图片
 */
public class MateEntity {

    /** 配偶身份证正面 */
    private String mateIdCardFrontImg;
    /** 配偶身份证反面 */
    private String mateIdCardBehindImg;
    /** 配偶手持征信授权书 */
    private String mateHandHoldLetterOfCredit;
    /** 配偶征信授权书 */
    private String mateLetterOfCredit;

    public String getMateIdCardFrontImg() {
        return mateIdCardFrontImg;
    }

    /**
     * Front and back of the ID card are separate fields, so one can be set while the other stays
     * null.
     */
    public void setMateIdCardFrontImg(String mateIdCardFrontImg) {
        this.mateIdCardFrontImg = mateIdCardFrontImg;
    }

    public String getMateIdCardBehindImg() {
        return mateIdCardBehindImg;
    }

    public void setMateIdCardBehindImg(String mateIdCardBehindImg) {
        this.mateIdCardBehindImg = mateIdCardBehindImg;
    }

    public String getMateHandHoldLetterOfCredit() {
        return mateHandHoldLetterOfCredit;
    }

    /**
     * The handheld photo of the authorization letter is a separate image from mateLetterOfCredit,
     * so both fields must be set to carry both pictures.
     */
    public void setMateHandHoldLetterOfCredit(String mateHandHoldLetterOfCredit) {
        this.mateHandHoldLetterOfCredit = mateHandHoldLetterOfCredit;
    }

    public String getMateLetterOfCredit() {
        return mateLetterOfCredit;
    }

    public void setMateLetterOfCredit(String mateLetterOfCredit) {
        this.mateLetterOfCredit = mateLetterOfCredit;
    }
}
