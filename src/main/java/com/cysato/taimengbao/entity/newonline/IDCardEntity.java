/*
 * Holds the ID card fields plus images and the product and vehicle choices made alongside them,
 * with a getter and setter for every field. Implementing Serializable with only String fields lets
 * the whole object go through Java serialization as is. Setters store whatever text they receive
 * without checking format.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

/**
 * 身份证信息
 */
public class IDCardEntity implements Serializable {

    /** 姓名 */
    private String name;
    /** 性别: 男 / 女 */
    private String sex;
    /** 民族 */
    private String nation;
    /** 出生日期 yyyyMMdd */
    private String dateOfBirth;
    /** 住址 */
    private String address;
    /** 身份证号 */
    private String idCardNum;
    /** 签发机关 */
    private String issuingAuthority;
    /** 有效期限 yyyyMMdd-yyyyMMdd */
    private String effectiveTerm;
    /** 正面照片(本地路径或上传后的地址) */
    private String frontImg;
    /** 反面照片(本地路径或上传后的地址) */
    private String behindImg;
    /** 产品品种 */
    private String productSource;
    /** 申请类型 */
    private String applyType;
    /** 车辆类型 */
    private String carType;
    /** 车型 */
    private String carModel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Holds the display text itself rather than a code, per the field note.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * Per the field note the value has 8 digits in yyyyMMdd form, so year, month and day sit at
     * substring ranges 0-4, 4-6 and 6-8.
     */
    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public void setIssuingAuthority(String issuingAuthority) {
        this.issuingAuthority = issuingAuthority;
    }

    public String getEffectiveTerm() {
        return effectiveTerm;
    }

    /**
     * Per the field note two 8-digit dates joined by a hyphen, 17 characters in all; splitting on
     * "-" yields start then end.
     */
    public void setEffectiveTerm(String effectiveTerm) {
        this.effectiveTerm = effectiveTerm;
    }

    public String getFrontImg() {
        return frontImg;
    }

    /**
     * Per the field note may hold either a local file path or an uploaded address, so a reader
     * cannot assume one form; the same holds for behindImg.
     */
    public void setFrontImg(String frontImg) {
        this.frontImg = frontImg;
    }

    public String getBehindImg() {
        return behindImg;
    }

    public void setBehindImg(String behindImg) {
        this.behindImg = behindImg;
    }

    public String getProductSource() {
        return productSource;
    }

    public void setProductSource(String productSource) {
        this.productSource = productSource;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }
}
