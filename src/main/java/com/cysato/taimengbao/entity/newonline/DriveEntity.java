/*
 * Holds a driving licence's details: holder, sex, nationality, address, birth and first-issue
 * dates, permitted vehicle classes, licence number, validity and photo. Every field has a getter
 * and setter, so the object can be filled in one step and corrected in another. The dates are
 * plain strings in the documented forms, and nothing here checks that form. Serializable allows
 * the whole object to be serialized in one piece.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

/**
 * 驾驶证信息
 */
public class DriveEntity implements Serializable {

    /** 姓名 */
    private String name;
    /** 性别: 男 / 女 */
    private String sex;
    /** 国籍 */
    private String nationality;
    /** 住址 */
    private String address;
    /** 出生日期 yyyyMMdd */
    private String dateOfBirth;
    /** 初次领证日期 yyyyMMdd */
    private String firstIssueDate;
    /** 准驾车型 */
    private String quasiDriveType;
    /** 证号 */
    private String licenceNum;
    /** 有效期限 yyyyMMdd-yyyyMMdd */
    private String effectiveTerm;
    /** 驾驶证照片(本地路径或上传后的地址) */
    private String licenceImg;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * Expects eight digits: four for the year, then two each for month and day. Any other form is
     * stored unchanged.
     */
    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getFirstIssueDate() {
        return firstIssueDate;
    }

    /**
     * Uses the same eight-digit form as the birth date, and it is not checked either.
     */
    public void setFirstIssueDate(String firstIssueDate) {
        this.firstIssueDate = firstIssueDate;
    }

    public String getQuasiDriveType() {
        return quasiDriveType;
    }

    public void setQuasiDriveType(String quasiDriveType) {
        this.quasiDriveType = quasiDriveType;
    }

    public String getLicenceNum() {
        return licenceNum;
    }

    public void setLicenceNum(String licenceNum) {
        this.licenceNum = licenceNum;
    }

    public String getEffectiveTerm() {
        return effectiveTerm;
    }

    /**
     * Two eight-digit dates joined by a hyphen make 17 characters. Splitting on the hyphen gives
     * the start and the end.
     */
    public void setEffectiveTerm(String effectiveTerm) {
        this.effectiveTerm = effectiveTerm;
    }

    public String getLicenceImg() {
        return licenceImg;
    }

    /**
     * One field serves both before and after upload, so callers must know which stage they are in
     * before using the value as an address.
     */
    public void setLicenceImg(String licenceImg) {
        this.licenceImg = licenceImg;
    }
}
