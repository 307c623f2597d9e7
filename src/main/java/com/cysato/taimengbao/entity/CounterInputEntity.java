/*
 * Collects the calculator's request inputs as strings: vehicle type and finance product ids,
 * prices, term, down payment and pay mode. Its field names match
 * CalculatorRecordsEntity.Content.Condition, which stores the same figures as floats, so moving
 * values between the two needs parsing. payMode has no counterpart in Condition.
 */
package com.cysato.taimengbao.entity;

import java.io.Serializable;

public class CounterInputEntity implements Serializable{


        //车辆类型ID
        private String carTypeId;
        //金融产品ID
        private String financeProductId;
        //售价
        private String sellingPrice;
        //GPS价格
        private String gpsPrice;
        //其它费用
        private String otherPrice;

        //金融期数
        private String financePeriod;
        //首付额(万元)
        private String downPay;

        //支付方式
        private String payMode;

        public String getGpsPrice() {
            return gpsPrice;
        }

        public void setGpsPrice(String gpsPrice) {
            this.gpsPrice = gpsPrice;
        }

        public String getCarTypeId() {
            return carTypeId;
        }

        public void setCarTypeId(String carTypeId) {
            this.carTypeId = carTypeId;
        }

        public String getFinanceProductId() {
            return financeProductId;
        }

        public void setFinanceProductId(String financeProductId) {
            this.financeProductId = financeProductId;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }

        public void setSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public String getOtherPrice() {
            return otherPrice;
        }

        public void setOtherPrice(String otherPrice) {
            this.otherPrice = otherPrice;
        }

        /**
         * The term is text here but a float in Condition. Parsing and range checks are left to the
         * caller.
         */
        public String getFinancePeriod() {
            return financePeriod;
        }

        public void setFinancePeriod(String financePeriod) {
            this.financePeriod = financePeriod;
        }

        /**
         * No conversion or validation happens in setDownPay, so whatever scale the caller uses is
         * stored as given.
         */
        public String getDownPay() {
            return downPay;
        }

        public void setDownPay(String downPay) {
            this.downPay = downPay;
        }
        public String getPayMode() {
            return payMode;
        }
        public void setPayMode(String payMode) {
            this.payMode = payMode;
        }

}
