/*
 * Gathers a person's ID-card details, loan and car choices, bank card data, spouse details and
 * photos into one Serializable bean. Every field is a String, including income and the financing
 * amount. All accessors but one store or return the field unchanged. The exception is getNation,
 * which swaps a value failing GeneralUtils.isNotNullOrZeroLength for an empty string. toString
 * reports the other fields but leaves out nation.
 */
package com.cysato.taimengbao.entity.newapproval.approval;

import com.cysato.taimengbao.utils.GeneralUtils;

import java.io.Serializable;

/**
 * There is no constructor, so a new instance starts with all 24 fields null and is filled through
 * the setters.
 */
public class ApprovalMainInfoBean implements Serializable{

    /** 身份证号码 idCardNum  **/
    private String idCardNum;
    /** 姓名 name  **/
    private String name;
    /** 民族 nation  **/
    private String nation;
    /** 联系地址 address  **/
    private String address;
    /** 有效期 effectiveTerm **/
    private String effectiveTerm;
    /** 签发机关 issuingAuthority  **/
    private String issuingAuthority;
    /** 身份证正面photo  **/
    private String frontImg;
    /** 身份证反面photo  **/
    private String behindImg;
    /** 产品来源 wdkjk,zzdk,zddk  **/
    private String productSource;
    /** 申请类型 刷卡,按揭  **/
    private String applyType;
    /** 车辆类型 新车,二手车  **/
    private String carType;
    /** 车辆型号 调用型号查询接口  **/
    private String carModel;
    /** 开户银行 copy银行卡信息  **/
    private String bank;
    /** 账户号码 copy银行卡信息  **/
    private String accountNum;
    /** copy photo  **/
    private String bankImg;
    /** copy action_paycard_photo  **/
    private String bankCardBack;
    /** 银行预留手机号 copy action_paycard_phone  **/
    private String bankPhoneNum;
    /** 婚姻状况 "0", "1", "2"  **/
    private String maritalStatus;
    /** 配偶姓名  **/
    private String mateName;
    /** 配偶证件号码  **/
    private String mateIdty;
    /** 配偶手机号码  **/
    private String mateMobile;
    /** 融资意向 复制上一个界面借款咨询金额  **/
    private String intentionalFinancing;
    /** 用户头像  **/
    private String userPhoto;
    /** 年收入  **/
    private String income;

    public String getIdCardNum() {
        return idCardNum;
    }

    /**
     * Setters store what they receive with no trimming or format check, so an ID number with stray
     * spaces is kept as given.
     */
    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEffectiveTerm() {
        return effectiveTerm;
    }

    public void setEffectiveTerm(String effectiveTerm) {
        this.effectiveTerm = effectiveTerm;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public void setIssuingAuthority(String issuingAuthority) {
        this.issuingAuthority = issuingAuthority;
    }

    /**
     * frontImg and behindImg hold the two sides of the ID card as strings; the bean neither loads
     * nor checks them.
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

    public String getProductSource() {
        return productSource;
    }

    public void setProductSource(String productSource) {
        this.productSource = productSource;
    }

    /**
     * applyType and carType are free text; the field comments name the expected choices, but the
     * setters accept any value.
     */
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

    /**
     * The bank fields (bank, accountNum, bankImg, bankCardBack, bankPhoneNum) are separate;
     * changing one never updates another.
     */
    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public String getBankImg() {
        return bankImg;
    }

    public void setBankImg(String bankImg) {
        this.bankImg = bankImg;
    }

    public String getBankCardBack() {
        return bankCardBack;
    }

    public void setBankCardBack(String bankCardBack) {
        this.bankCardBack = bankCardBack;
    }

    public String getBankPhoneNum() {
        return bankPhoneNum;
    }

    public void setBankPhoneNum(String bankPhoneNum) {
        this.bankPhoneNum = bankPhoneNum;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    /**
     * Accepts any string, not only "0", "1" or "2".
     */
    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getMateName() {
        return mateName;
    }

    /**
     * The mate fields are set apart from maritalStatus; nothing here clears them when
     * maritalStatus changes, so earlier spouse values stay until overwritten.
     */
    public void setMateName(String mateName) {
        this.mateName = mateName;
    }

    public String getMateIdty() {
        return mateIdty;
    }

    public void setMateIdty(String mateIdty) {
        this.mateIdty = mateIdty;
    }

    public String getMateMobile() {
        return mateMobile;
    }

    public void setMateMobile(String mateMobile) {
        this.mateMobile = mateMobile;
    }

    public String getIntentionalFinancing() {
        return intentionalFinancing;
    }

    /**
     * Kept as text with no number parsing, so a value such as "" is stored as is.
     */
    public void setIntentionalFinancing(String intentionalFinancing) {
        this.intentionalFinancing = intentionalFinancing;
    }


    /**
     * userPhoto is a separate string from the ID-card photos; setting one leaves the others alone.
     */
    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getIncome() {
        return income;
    }

    /**
     * Like the financing amount, income is stored as text and never parsed or range-checked.
     */
    public void setIncome(String income) {
        this.income = income;
    }

    /**
     * Returns the stored nation only when GeneralUtils.isNotNullOrZeroLength(nation) is true;
     * otherwise it returns "" instead of the field, so on that path the raw value, null included,
     * is never handed back.
     */
    public String getNation() {
        if (GeneralUtils.isNotNullOrZeroLength(nation)){
            return nation;
        }else{
            return "";
        }
    }

    /**
     * Stores null or empty as given; the substitution with "" happens only on read.
     */
    public void setNation(String nation) {
        this.nation = nation;
    }

    /**
     * Fields are read directly, so a null one prints in quotes as 'null'; for example, with name
     * unset the output contains name='null'. The nation field is left out.
     */
    @Override
    public String toString() {
        return "ApprovalMainInfoBean{" +
                "idCardNum='" + idCardNum + '\'' +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", effectiveTerm='" + effectiveTerm + '\'' +
                ", issuingAuthority='" + issuingAuthority + '\'' +
                ", frontImg='" + frontImg + '\'' +
                ", behindImg='" + behindImg + '\'' +
                ", productSource='" + productSource + '\'' +
                ", applyType='" + applyType + '\'' +
                ", carType='" + carType + '\'' +
                ", carModel='" + carModel + '\'' +
                ", bank='" + bank + '\'' +
                ", accountNum='" + accountNum + '\'' +
                ", bankImg='" + bankImg + '\'' +
                ", bankCardBack='" + bankCardBack + '\'' +
                ", bankPhoneNum='" + bankPhoneNum + '\'' +
                ", maritalStatus='" + maritalStatus + '\'' +
                ", mateName='" + mateName + '\'' +
                ", mateIdty='" + mateIdty + '\'' +
                ", mateMobile='" + mateMobile + '\'' +
                ", intentionalFinancing='" + intentionalFinancing + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", income='" + income + '\'' +
                '}';
    }
}
