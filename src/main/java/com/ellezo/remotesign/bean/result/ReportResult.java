/*
 * Defines the Report record for a remote signing report. It covers the client's identity, bank and
 * order details, car type, loan amount, location, ID card images, site and sign number, all held
 * as strings. The outer class declares nothing beyond what BaseResult gives it, so Report stands
 * as its own nested type.
 */
package com.ellezo.remotesign.bean.result;

/**
 * 远程签章报告
 */
public class ReportResult extends BaseResult {

    /**
     * Every field is a String with a getter and no setter, so numeric values such as loanAmount,
     * lat and lng arrive as text and must be parsed by whoever reads them.
     */
    public static class Report {
        private String clientName;
        private String clientIdCard;
        private String bankCode;
        private String assurerBankNo;
        private String regFrom;
        private String orderNo;
        private String carType;
        private String loanAmount;
        private String lat;
        private String lng;
        private String idCardFront;
        private String idCardVerso;
        private String site;
        /**
         * signOn is the sign number, under the same field name that SubmitSignResult and
         * UploadSignImgResult use.
         */
        private String signOn;

        public String getClientName() {
            return clientName;
        }

        public String getClientIdCard() {
            return clientIdCard;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getAssurerBankNo() {
            return assurerBankNo;
        }

        public String getRegFrom() {
            return regFrom;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getCarType() {
            return carType;
        }

        public String getLoanAmount() {
            return loanAmount;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getIdCardFront() {
            return idCardFront;
        }

        public String getIdCardVerso() {
            return idCardVerso;
        }

        public String getSite() {
            return site;
        }

        public String getSignOn() {
            return signOn;
        }
    }
}
