/*
 * Carries the maintained or viewed credit details for up to four parties of one application: the
 * main borrower, that borrower's spouse, a second borrower and a guarantor. Each party gets the
 * same set of string slots behind its own getter and setter: an ID number, a name, front and back
 * ID-card images, a face image, an authorization-letter image and a held-authorization image. The
 * record adds its own id, an update time kept as text and a public isOpen flag. Nothing links or
 * validates the slots, so a party left unfilled simply keeps null values.
 */
package com.cysato.taimengbao.entity;

import java.io.Serializable;

/**
 * 功能：信息详情 维护/查看
 */
public class CreditDetailEntity implements Serializable {

    //主贷人
    private String idCardNum,name,idCardPostiveImg,idCardOppositeImg,faceImg;
    //主贷人配偶
    private String spouseIdCardNum,spouseName,spouseIdCardPostiveImg,spouseIdCardOppositeImg,spouseFaceImg;
    //第二借款人
    private String togetherIdCardNum,togetherName,togetherIdCardPostiveImg,togetherIdCardOppositeImg,togetherFaceImg;
    //担保人
    private String guarantorIdCardNum,guarantorName,guarantorIdCardPostiveImg,guarantorIdCardOppositeImg,guarantorFaceImg;

    /**
     * Kept as plain text. No date format is parsed or enforced here, so ordering or comparing
     * records by it depends on whatever string the caller supplies.
     */
    private String updateTime;

    //id
    private String id;

    //主贷人授权书 持证授权书
    private String authBookImg,holdAuthBookImg;
    //主贷人配偶 授权书 持证授权书
    private String spouseAuthBookImg,spouseHoldAuthBookImg;
    //第二借款人 授权书 持证授权书
    private String togetherHoldAuthBookImg,togetherAuthBookImg;
    //担保人 授权书 持证授权书
    private String guarantorAuthBookImg,guarantorHoldAuthBookImg;

    /**
     * Public field with no accessors, read and written directly. It starts as false, and because
     * it is neither transient nor static it is written along with the other fields when the object
     * is serialized.
     */
    public boolean isOpen;

    /**
     * Main-borrower accessors. The unprefixed names (idCardNum, name, faceImg and so on) belong to
     * this party, while the other parties reuse the same names behind a spouse, together or
     * guarantor prefix.
     */
    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCardPostiveImg() {
        return idCardPostiveImg;
    }

    public void setIdCardPostiveImg(String idCardPostiveImg) {
        this.idCardPostiveImg = idCardPostiveImg;
    }

    public String getIdCardOppositeImg() {
        return idCardOppositeImg;
    }

    public void setIdCardOppositeImg(String idCardOppositeImg) {
        this.idCardOppositeImg = idCardOppositeImg;
    }

    public String getFaceImg() {
        return faceImg;
    }

    public void setFaceImg(String faceImg) {
        this.faceImg = faceImg;
    }

    /**
     * Spouse accessors mirror the main-borrower set one to one. Adding a slot to one party
     * therefore means adding the matching prefixed field and accessor pair for each of the others
     * to keep the groups aligned.
     */
    public String getSpouseIdCardNum() {
        return spouseIdCardNum;
    }

    public void setSpouseIdCardNum(String spouseIdCardNum) {
        this.spouseIdCardNum = spouseIdCardNum;
    }

    public String getSpouseName() {
        return spouseName;
    }

    public void setSpouseName(String spouseName) {
        this.spouseName = spouseName;
    }

    public String getSpouseIdCardPostiveImg() {
        return spouseIdCardPostiveImg;
    }

    public void setSpouseIdCardPostiveImg(String spouseIdCardPostiveImg) {
        this.spouseIdCardPostiveImg = spouseIdCardPostiveImg;
    }

    public String getSpouseIdCardOppositeImg() {
        return spouseIdCardOppositeImg;
    }

    public void setSpouseIdCardOppositeImg(String spouseIdCardOppositeImg) {
        this.spouseIdCardOppositeImg = spouseIdCardOppositeImg;
    }

    public String getSpouseFaceImg() {
        return spouseFaceImg;
    }

    public void setSpouseFaceImg(String spouseFaceImg) {
        this.spouseFaceImg = spouseFaceImg;
    }

    /**
     * Second-borrower accessors use the together prefix. Values are stored as given, with no check
     * that the ID number or name differ from the main borrower's.
     */
    public String getTogetherIdCardNum() {
        return togetherIdCardNum;
    }

    public void setTogetherIdCardNum(String togetherIdCardNum) {
        this.togetherIdCardNum = togetherIdCardNum;
    }

    public String getTogetherName() {
        return togetherName;
    }

    public void setTogetherName(String togetherName) {
        this.togetherName = togetherName;
    }

    public String getTogetherIdCardPostiveImg() {
        return togetherIdCardPostiveImg;
    }

    public void setTogetherIdCardPostiveImg(String togetherIdCardPostiveImg) {
        this.togetherIdCardPostiveImg = togetherIdCardPostiveImg;
    }

    public String getTogetherIdCardOppositeImg() {
        return togetherIdCardOppositeImg;
    }

    public void setTogetherIdCardOppositeImg(String togetherIdCardOppositeImg) {
        this.togetherIdCardOppositeImg = togetherIdCardOppositeImg;
    }

    public String getTogetherFaceImg() {
        return togetherFaceImg;
    }

    public void setTogetherFaceImg(String togetherFaceImg) {
        this.togetherFaceImg = togetherFaceImg;
    }

    /**
     * Guarantor accessors, the same shape as the other three parties. An unfilled guarantor leaves
     * every one of these returning null.
     */
    public String getGuarantorIdCardNum() {
        return guarantorIdCardNum;
    }

    public void setGuarantorIdCardNum(String guarantorIdCardNum) {
        this.guarantorIdCardNum = guarantorIdCardNum;
    }

    public String getGuarantorName() {
        return guarantorName;
    }

    public void setGuarantorName(String guarantorName) {
        this.guarantorName = guarantorName;
    }

    public String getGuarantorIdCardPostiveImg() {
        return guarantorIdCardPostiveImg;
    }

    public void setGuarantorIdCardPostiveImg(String guarantorIdCardPostiveImg) {
        this.guarantorIdCardPostiveImg = guarantorIdCardPostiveImg;
    }

    public String getGuarantorIdCardOppositeImg() {
        return guarantorIdCardOppositeImg;
    }

    public void setGuarantorIdCardOppositeImg(String guarantorIdCardOppositeImg) {
        this.guarantorIdCardOppositeImg = guarantorIdCardOppositeImg;
    }

    public String getGuarantorFaceImg() {
        return guarantorFaceImg;
    }

    public void setGuarantorFaceImg(String guarantorFaceImg) {
        this.guarantorFaceImg = guarantorFaceImg;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Record id held as a String. It is separate from the ID-card numbers, and nothing here
     * generates or checks it.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Authorization-letter accessors. Each party has two image slots, the letter itself and the
     * held version. The together pair is declared in the opposite order to the others, which has
     * no effect on behaviour.
     */
    public String getAuthBookImg() {
        return authBookImg;
    }

    public void setAuthBookImg(String authBookImg) {
        this.authBookImg = authBookImg;
    }

    public String getHoldAuthBookImg() {
        return holdAuthBookImg;
    }

    public void setHoldAuthBookImg(String holdAuthBookImg) {
        this.holdAuthBookImg = holdAuthBookImg;
    }

    public String getSpouseAuthBookImg() {
        return spouseAuthBookImg;
    }

    public void setSpouseAuthBookImg(String spouseAuthBookImg) {
        this.spouseAuthBookImg = spouseAuthBookImg;
    }

    public String getSpouseHoldAuthBookImg() {
        return spouseHoldAuthBookImg;
    }

    public void setSpouseHoldAuthBookImg(String spouseHoldAuthBookImg) {
        this.spouseHoldAuthBookImg = spouseHoldAuthBookImg;
    }

    public String getTogetherHoldAuthBookImg() {
        return togetherHoldAuthBookImg;
    }

    public void setTogetherHoldAuthBookImg(String togetherHoldAuthBookImg) {
        this.togetherHoldAuthBookImg = togetherHoldAuthBookImg;
    }

    public String getTogetherAuthBookImg() {
        return togetherAuthBookImg;
    }

    public void setTogetherAuthBookImg(String togetherAuthBookImg) {
        this.togetherAuthBookImg = togetherAuthBookImg;
    }

    public String getGuarantorAuthBookImg() {
        return guarantorAuthBookImg;
    }

    public void setGuarantorAuthBookImg(String guarantorAuthBookImg) {
        this.guarantorAuthBookImg = guarantorAuthBookImg;
    }

    public String getGuarantorHoldAuthBookImg() {
        return guarantorHoldAuthBookImg;
    }

    public void setGuarantorHoldAuthBookImg(String guarantorHoldAuthBookImg) {
        this.guarantorHoldAuthBookImg = guarantorHoldAuthBookImg;
    }
}
