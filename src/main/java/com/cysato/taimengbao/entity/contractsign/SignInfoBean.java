/*
 * Carries one application's signing summary: the applicant's identity and contact details,
 * employer and origin, the car name, and the loan figures such as period count, monthly repayment,
 * total, investment and several price components. Every value, including money amounts and counts,
 * is a String, so the class does no parsing, rounding or arithmetic. Nothing ties totalAmount to
 * the individual prices it might be made of. Unlike the sibling entities in this package it does
 * not implement Serializable. The nested ProtocolBean pairs a name with a url and is declared as
 * an inner, non-static class.
 */
package com.cysato.taimengbao.entity.contractsign;

public class SignInfoBean {

    private String periodNum;
    private String applyNum;
    private String carName;
    private String bankCardNum;
    private String phoneNum;
    private String employer;
    private String origin;
    /**
     * monthlyRepayment, totalAmount and the price fields below are kept as text. A caller that
     * needs numbers must parse them itself and deal with null or malformed values.
     */
    private String monthlyRepayment;
    private String totalAmount;
    private String insurancePrice;
    private String sellingPrice;
    private String otherPrice;
    private String idCard;
    private String gpsPrice;
    private String investmentAmount;
    /**
     * userName and idCard are stored separately from bankCardNum and phoneNum, and no setter
     * checks that they belong together.
     */
    private String userName;

    public String getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getBankCardNum() {
        return bankCardNum;
    }

    public void setBankCardNum(String bankCardNum) {
        this.bankCardNum = bankCardNum;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getEmployer() {
        return employer;
    }

    public void setEmployer(String employer) {
        this.employer = employer;
    }

    public String getInvestmentAmount() {
        return investmentAmount;
    }

    public void setInvestmentAmount(String investmentAmount) {
        this.investmentAmount = investmentAmount;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getInsurancePrice() {
        return insurancePrice;
    }

    public void setInsurancePrice(String insurancePrice) {
        this.insurancePrice = insurancePrice;
    }

    public String getGpsPrice() {
        return gpsPrice;
    }

    public void setGpsPrice(String gpsPrice) {
        this.gpsPrice = gpsPrice;
    }

    public String getOtherPrice() {
        return otherPrice;
    }

    public void setOtherPrice(String otherPrice) {
        this.otherPrice = otherPrice;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getPeriodNum() {
        return periodNum;
    }

    public void setPeriodNum(String periodNum) {
        this.periodNum = periodNum;
    }

    public String getMonthlyRepayment() {
        return monthlyRepayment;
    }

    public void setMonthlyRepayment(String monthlyRepayment) {
        this.monthlyRepayment = monthlyRepayment;
    }

    /**
     * ProtocolBean is not static, so each instance is tied to an enclosing SignInfoBean and can
     * only be created through one, as in bean.new ProtocolBean(). It also keeps a hidden reference
     * to that outer object for as long as it lives.
     */
    public class ProtocolBean {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
