/*
 * Plain value holder for launching a signing. Each field is set and read on its own, with no
 * validation or conversion, so every value reaches the request in the form the caller stored.
 * Amounts, coordinates and identifiers are strings, while the instalment count, business type and
 * user type are ints.
 */
package com.ellezo.remotesign.bean.parameter;

import java.util.List;

/**
 * 发起签约的参数，由界面填写后转成上传签字图像的请求参数
 */
public class LaunchSignParameter {

    /**
     * String fields stay null and int fields stay 0 until their setters are called.
     */
    private String clientName;// 客户姓名
    private String clientIdCard;// 客户身份证号
    private String bankCode;// 银行编码
    private String assurerBankNo;// 银编号
    private String regFrom;// 签约渠道
    private String orderNo;// 订单号
    private String carType;// 车型
    private String loanAmount;// 成交金额
    private String actualLoanAmount;// 贷款金额
    /**
     * lat and lng are kept as text exactly as given; no format is enforced here.
     */
    private String lat;
    private String lng;
    private String idCardFront;// 身份证正面地址
    private String idCardVerso;// 身份证反面地址
    private String site;// 签约地点
    private String signOn;// 签约编号
    /**
     * The setter keeps the list it is given, not a copy, so later changes to that list show up
     * here.
     */
    private List<String> fileListUrl;// 其它资料地址
    /**
     * 0 when unset, which cannot be told apart from an explicit 0.
     */
    private int instalmentNum;// 分期期数
    private int businessType;// 业务类型
    private int userType;// 用户类型

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientIdCard() {
        return clientIdCard;
    }

    public void setClientIdCard(String clientIdCard) {
        this.clientIdCard = clientIdCard;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getAssurerBankNo() {
        return assurerBankNo;
    }

    public void setAssurerBankNo(String assurerBankNo) {
        this.assurerBankNo = assurerBankNo;
    }

    public String getRegFrom() {
        return regFrom;
    }

    public void setRegFrom(String regFrom) {
        this.regFrom = regFrom;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getActualLoanAmount() {
        return actualLoanAmount;
    }

    public void setActualLoanAmount(String actualLoanAmount) {
        this.actualLoanAmount = actualLoanAmount;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getIdCardFront() {
        return idCardFront;
    }

    public void setIdCardFront(String idCardFront) {
        this.idCardFront = idCardFront;
    }

    public String getIdCardVerso() {
        return idCardVerso;
    }

    public void setIdCardVerso(String idCardVerso) {
        this.idCardVerso = idCardVerso;
    }

    /**
     * site has a setter but no getter in this class.
     */
    public void setSite(String site) {
        this.site = site;
    }

    public String getSignOn() {
        return signOn;
    }

    public void setSignOn(String signOn) {
        this.signOn = signOn;
    }

    public List<String> getFileListUrl() {
        return fileListUrl;
    }

    public void setFileListUrl(List<String> fileListUrl) {
        this.fileListUrl = fileListUrl;
    }

    public int getInstalmentNum() {
        return instalmentNum;
    }

    /**
     * No range check is made; any int, including a negative one, is accepted.
     */
    public void setInstalmentNum(int instalmentNum) {
        this.instalmentNum = instalmentNum;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * The int is passed through as set; its meaning is not encoded here.
     */
    public void setUserType(int userType) {
        this.userType = userType;
    }
}
