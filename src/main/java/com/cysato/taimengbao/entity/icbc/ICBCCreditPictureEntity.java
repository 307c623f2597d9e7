/*
 * Carries ten picture strings: five for the person and five matching ones for the spouse. They are
 * read and written only through plain getters and setters. No checking, decoding or loading
 * happens here, so whatever string a setter receives is exactly what the getter returns.
 */
package com.cysato.taimengbao.entity.icbc;

import java.io.Serializable;

/**
 * Every field is a String, so Java's default serialization can write the whole object without
 * extra handling.
 */
public class ICBCCreditPictureEntity implements Serializable {
    private String frontImg;              //身份证正面照
    private String behindImg;             //身份证背面照
    private String fingerprintImage;      //本人指纹
    private String handHoldLetterOfCredit;//手持意向书
    private String signImage;             //个人
    /**
     * The spouse fields line up one for one with the person's fields above: fingerprint, hand-held
     * letter, signature, and the front and back of the ID card.
     */
    private String mateFingerprintImage;  //配偶指纹
    private String mateHandHoldLetterOfCredit;//配偶手持意向书
    private String mateSignImage;   ////配偶
    private String mateFrontImg;    ////配偶身份证正面照
    private String mateBehindImg;   ////配偶身份证背面照

    /**
     * Each field stays null until its setter is called, and setters accept null or empty strings
     * without complaint.
     */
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

    public String getFingerprintImage() {
        return fingerprintImage;
    }

    public void setFingerprintImage(String fingerprintImage) {
        this.fingerprintImage = fingerprintImage;
    }

    public String getHandHoldLetterOfCredit() {
        return handHoldLetterOfCredit;
    }

    public void setHandHoldLetterOfCredit(String handHoldLetterOfCredit) {
        this.handHoldLetterOfCredit = handHoldLetterOfCredit;
    }

    public String getSignImage() {
        return signImage;
    }

    public void setSignImage(String signImage) {
        this.signImage = signImage;
    }

    /**
     * The spouse accessors are independent of the person's; setting one side never copies to or
     * clears the other.
     */
    public String getMateFingerprintImage() {
        return mateFingerprintImage;
    }

    public void setMateFingerprintImage(String mateFingerprintImage) {
        this.mateFingerprintImage = mateFingerprintImage;
    }

    public String getMateHandHoldLetterOfCredit() {
        return mateHandHoldLetterOfCredit;
    }

    public void setMateHandHoldLetterOfCredit(String mateHandHoldLetterOfCredit) {
        this.mateHandHoldLetterOfCredit = mateHandHoldLetterOfCredit;
    }

    public String getMateSignImage() {
        return mateSignImage;
    }

    public void setMateSignImage(String mateSignImage) {
        this.mateSignImage = mateSignImage;
    }

    public String getMateFrontImg() {
        return mateFrontImg;
    }

    public void setMateFrontImg(String mateFrontImg) {
        this.mateFrontImg = mateFrontImg;
    }

    public String getMateBehindImg() {
        return mateBehindImg;
    }

    public void setMateBehindImg(String mateBehindImg) {
        this.mateBehindImg = mateBehindImg;
    }
}
