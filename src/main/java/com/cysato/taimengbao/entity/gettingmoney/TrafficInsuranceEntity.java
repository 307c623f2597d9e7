/*
 * Holds a compulsory traffic insurance policy, both as a response payload and, through DataBean,
 * as the body for submitting a policy. The policy carries the insurer, policy number, start and
 * end dates, and four amounts: reference, actual, tax reference and tax direct. Every value is a
 * string with a getter and setter, except applyNum, which is write-only.
 */
package com.cysato.taimengbao.entity.gettingmoney;

import com.cysato.base.BaseEntity;

/**
 * 交强险保单信息
 */
public class TrafficInsuranceEntity extends BaseEntity {

    /**
     * Null when the response carries no policy, so check it before filling a form from it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * 保单(也是提交保单的请求体)
     */
    public static class DataBean {

        /** 申请编号 */
        private String applyNum;
        /** 保险公司 */
        private String insurancecompanyName;
        /** 保单号 */
        private String policyNumber;
        /** 起保日期 */
        private String startTime;
        /** 终保日期 */
        private String endTime;
        /** 参考金额 */
        private String referAmount;
        /** 实际金额 */
        private String practicalAmount;
        /** 车船税参考金额 */
        private String taxreferAmount;
        /** 车船税直赔金额 */
        private String taxstraightToCompensateAmount;

        /**
         * No getter exists for applyNum. Set it before submitting so the request names the
         * application.
         */
        public void setApplyNum(String applyNum) {
            this.applyNum = applyNum;
        }

        public String getInsurancecompanyName() {
            return insurancecompanyName;
        }

        public void setInsurancecompanyName(String insurancecompanyName) {
            this.insurancecompanyName = insurancecompanyName;
        }

        public String getPolicyNumber() {
            return policyNumber;
        }

        public void setPolicyNumber(String policyNumber) {
            this.policyNumber = policyNumber;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        /**
         * Both dates are free text, and nothing here checks that the end follows the start.
         */
        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * The amounts are strings, so sums or comparisons need parsing, and the caller must handle
         * empty or null text.
         */
        public String getReferAmount() {
            return referAmount;
        }

        public void setReferAmount(String referAmount) {
            this.referAmount = referAmount;
        }

        public String getPracticalAmount() {
            return practicalAmount;
        }

        public void setPracticalAmount(String practicalAmount) {
            this.practicalAmount = practicalAmount;
        }

        public String getTaxreferAmount() {
            return taxreferAmount;
        }

        public void setTaxreferAmount(String taxreferAmount) {
            this.taxreferAmount = taxreferAmount;
        }

        /**
         * This pairs with taxreferAmount: one is the reference tax figure, and this is the amount
         * paid directly.
         */
        public String getTaxstraightToCompensateAmount() {
            return taxstraightToCompensateAmount;
        }

        public void setTaxstraightToCompensateAmount(String taxstraightToCompensateAmount) {
            this.taxstraightToCompensateAmount = taxstraightToCompensateAmount;
        }
    }
}
