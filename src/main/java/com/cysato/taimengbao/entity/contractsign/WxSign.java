/*
 * Models a response envelope holding a status string, an error string and a DataBean payload. The
 * payload lists one application's financing terms, fee, tax and insurance amounts, the applicant's
 * identity and contact fields, the granting bank and an agreement URL. All values are Strings with
 * no validation or computation, and getData returns null if no payload was set. DataBean is a
 * static nested class, so it can be built and used without a WxSign instance. Neither class
 * implements Serializable.
 */
package com.cysato.taimengbao.entity.contractsign;

public class WxSign {

    /**
     * status and error are independent fields. Nothing here clears error when status changes or
     * requires data to be present for any status value, so callers check each one.
     */
    private String status;
    private String error;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so a DataBean holds no reference to a WxSign and can be created directly with new
     * WxSign.DataBean().
     */
    public static class DataBean {
        private String applyNum;
        private String monthPay;
        private String gps;
        private String carName;
        /**
         * Fee, tax and insurance amounts are separate strings, and no method sums them.
         * totalInvestment, financeAmount and creditFinanceAmount keep only the values they were
         * given and may disagree with the parts.
         */
        private String retrofittingFee;
        private String financeTerm;
        private String totalInvestment;
        private String name;
        private String phoneNum;
        private String grantBank;
        private String purchaseTax;
        private String otherFee;
        private String creditFinanceAmount;
        private String extendedWarranty;
        private String idCardNum;
        private String agreementH5Url;
        /**
         * startEndTime is a single string. This class does not split or parse it into two times.
         */
        private String startEndTime;
        private String rates;
        private String unexpected;
        private String xfws;
        private String vehicleTax;

        /**
         * Returns the agreement URL exactly as stored, with no check that it is well formed or
         * present.
         */
        public String getAgreementH5Url() {
            return agreementH5Url;
        }

        public void setAgreementH5Url(String agreementH5Url) {
            this.agreementH5Url = agreementH5Url;
        }

        public String getStartEndTime() {
            return startEndTime;
        }

        public void setStartEndTime(String startEndTime) {
            this.startEndTime = startEndTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdCardNum() {
            return idCardNum;
        }

        public void setIdCardNum(String idCardNum) {
            this.idCardNum = idCardNum;
        }

        public String getCarName() {
            return carName;
        }

        public void setCarName(String carName) {
            this.carName = carName;
        }

        public String getGrantBank() {
            return grantBank;
        }

        public void setGrantBank(String grantBank) {
            this.grantBank = grantBank;
        }

        public String getApplyNum() {
            return applyNum;
        }

        public void setApplyNum(String applyNum) {
            this.applyNum = applyNum;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public String getTotalInvestment() {
            return totalInvestment;
        }

        public void setTotalInvestment(String totalInvestment) {
            this.totalInvestment = totalInvestment;
        }

        /**
         * financeTerm and monthPay are plain text. Nothing here checks that monthPay multiplied by
         * the term matches any of the amount fields.
         */
        public String getFinanceTerm() {
            return financeTerm;
        }

        public void setFinanceTerm(String financeTerm) {
            this.financeTerm = financeTerm;
        }

        public String getMonthPay() {
            return monthPay;
        }

        public void setMonthPay(String monthPay) {
            this.monthPay = monthPay;
        }

        /**
         * financeAmount is declared between the accessors but is an ordinary instance field. Its
         * position in the class body does not affect its behaviour, and it starts as null like the
         * fields declared at the top.
         */
        private String financeAmount;

        public String getFinanceAmount() {
            return financeAmount;
        }

        public void setFinanceAmount(String financeAmount) {
            this.financeAmount = financeAmount;
        }

        public String getPurchaseTax() {
            return purchaseTax;
        }

        public void setPurchaseTax(String purchaseTax) {
            this.purchaseTax = purchaseTax;
        }

        public String getRetrofittingFee() {
            return retrofittingFee;
        }

        public void setRetrofittingFee(String retrofittingFee) {
            this.retrofittingFee = retrofittingFee;
        }

        public String getExtendedWarranty() {
            return extendedWarranty;
        }

        public void setExtendedWarranty(String extendedWarranty) {
            this.extendedWarranty = extendedWarranty;
        }

        public String getGps() {
            return gps;
        }

        public void setGps(String gps) {
            this.gps = gps;
        }

        public String getCompulsoryInsurance() {
            return compulsoryInsurance;
        }

        public void setCompulsoryInsurance(String compulsoryInsurance) {
            this.compulsoryInsurance = compulsoryInsurance;
        }

        /**
         * Declared after the methods that use it. Java lets methods refer to fields declared later
         * in the class, so this accessor pair works like the others.
         */
        private String compulsoryInsurance;

        public String getCommercialInsurance() {
            return commercialInsurance;
        }

        public void setCommercialInsurance(String commercialInsurance) {
            this.commercialInsurance = commercialInsurance;
        }

        /**
         * Like compulsoryInsurance, this field follows its accessors and defaults to null until
         * setCommercialInsurance is called.
         */
        private String commercialInsurance;

        public String getVehicleTax() {
            return vehicleTax;
        }

        public void setVehicleTax(String vehicleTax) {
            this.vehicleTax = vehicleTax;
        }

        public String getUnexpected() {
            return unexpected;
        }

        public void setUnexpected(String unexpected) {
            this.unexpected = unexpected;
        }

        /**
         * Returned as stored. This class attaches no meaning to the value.
         */
        public String getXfws() {
            return xfws;
        }

        public void setXfws(String xfws) {
            this.xfws = xfws;
        }

        public String getOtherFee() {
            return otherFee;
        }

        public void setOtherFee(String otherFee) {
            this.otherFee = otherFee;
        }

        public String getCreditFinanceAmount() {
            return creditFinanceAmount;
        }

        public void setCreditFinanceAmount(String creditFinanceAmount) {
            this.creditFinanceAmount = creditFinanceAmount;
        }

        /**
         * rates is text. Callers that compute with it must parse it and handle null or non-numeric
         * values.
         */
        public String getRates() {
            return rates;
        }

        public void setRates(String rates) {
            this.rates = rates;
        }
    }
}
