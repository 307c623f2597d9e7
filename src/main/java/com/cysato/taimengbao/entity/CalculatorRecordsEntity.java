/*
 * Models a list of saved calculator records. The outer object holds a list of Content entries, and
 * each entry pairs a request id and time with the Condition that was submitted and the Record
 * computed from it. Content, Condition and Record are inner, non-static classes. Each instance is
 * tied to an enclosing instance, so outside its parent it can only be built with the form
 * outer.new Content(). All numbers are floats, and every member starts at zero or null until it is
 * set.
 */
package com.cysato.taimengbao.entity;

import com.cysato.base.BaseEntity;

import java.util.ArrayList;

public class CalculatorRecordsEntity extends BaseEntity {

    /**
     * The list is stored and returned as given, with no copy. Changes made through the getter's
     * result therefore show up in this object. It is null until setContent runs.
     */
    private ArrayList<Content> content;

    public ArrayList<Content> getContent() {
        return content;
    }

    public void setContent(ArrayList<Content> content) {
        this.content = content;
    }

    /**
     * Because Content is not static, creating one needs a CalculatorRecordsEntity instance. Each
     * Condition or Record in turn needs a Content instance.
     */
    public class Content{

        //请求ID
        private String id;
        //请求时间
        private long time;
        //请求的条件
        private Condition condition;
        //计算结果
        private Record record;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * time is a raw long, and this class fixes no unit or zone for it. Callers must agree on
         * its meaning before formatting it.
         */
        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public Condition getCondition() {
            return condition;
        }

        public void setCondition(Condition condition) {
            this.condition = condition;
        }

        public Record getRecord() {
            return record;
        }

        public void setRecord(Record record) {
            this.record = record;
        }

        /**
         * Condition keeps the inputs of a calculation as typed numbers. CounterInputEntity carries
         * fields with the same names as strings, so moving values between the two needs parsing or
         * formatting.
         */
        public class Condition{

            //车辆类型ID
            private String carTypeId;
            //车辆类型名称
            private String carTypeName;
            //金融产品ID
            private String financeProductId;
            //金融产品名称
            private String financeProductName;
            //售价
            private float sellingPrice;
            //GPS价格
            private float gpsPrice;
            //其它费用
            private float otherPrice;
            //金融期数
            private float financePeriod;
            //首付比例
            private float downPay;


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

            public float getSellingPrice() {
                return sellingPrice;
            }

            public void setSellingPrice(float sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            public float getGpsPrice() {
                return gpsPrice;
            }

            public void setGpsPrice(float gpsPrice) {
                this.gpsPrice = gpsPrice;
            }

            public float getOtherPrice() {
                return otherPrice;
            }

            public void setOtherPrice(float otherPrice) {
                this.otherPrice = otherPrice;
            }

            /**
             * The number of periods is stored as a float, so a value such as 36 comes back as
             * 36.0. It needs a cast before it is used as a count or an index.
             */
            public float getFinancePeriod() {
                return financePeriod;
            }

            public void setFinancePeriod(float financePeriod) {
                this.financePeriod = financePeriod;
            }

            /**
             * Record has its own downPay field. The two fields are distinct, and setting one does
             * not change the other.
             */
            public float getDownPay() {
                return downPay;
            }

            public void setDownPay(float downPay) {
                this.downPay = downPay;
            }


            public String getCarTypeName() {
                return carTypeName;
            }

            public void setCarTypeName(String carTypeName) {
                this.carTypeName = carTypeName;
            }

            public String getFinanceProductName() {
                return financeProductName;
            }

            public void setFinanceProductName(String financeProductName) {
                this.financeProductName = financeProductName;
            }
        }


        /**
         * Record only holds results and computes nothing, so every figure is whatever its setter
         * was given. A float keeps about seven significant digits, which limits how exactly large
         * amounts keep their fractional part.
         */
        public class Record{

            //融资总额
            private float financeAmount;
            //月付
            private float monthPay;
            //日付
            private float dayPay;
            //首付金额
            private float downPay;
            //保证金
            private float deposit;
            //总融资利息
            private float totalInterest;
            //年化利息
            private float yearInterest;
            //豆估计年收益
            private float yearEarnings;

            public float getFinanceAmount() {
                return financeAmount;
            }

            public void setFinanceAmount(float financeAmount) {
                this.financeAmount = financeAmount;
            }

            public float getMonthPay() {
                return monthPay;
            }

            public void setMonthPay(float monthPay) {
                this.monthPay = monthPay;
            }

            public float getDayPay() {
                return dayPay;
            }

            public void setDayPay(float dayPay) {
                this.dayPay = dayPay;
            }

            public float getDownPay() {
                return downPay;
            }

            public void setDownPay(float downPay) {
                this.downPay = downPay;
            }

            public float getDeposit() {
                return deposit;
            }

            public void setDeposit(float deposit) {
                this.deposit = deposit;
            }

            public float getTotalInterest() {
                return totalInterest;
            }

            public void setTotalInterest(float totalInterest) {
                this.totalInterest = totalInterest;
            }

            public float getYearInterest() {
                return yearInterest;
            }

            public void setYearInterest(float yearInterest) {
                this.yearInterest = yearInterest;
            }

            public float getYearEarnings() {
                return yearEarnings;
            }

            public void setYearEarnings(float yearEarnings) {
                this.yearEarnings = yearEarnings;
            }
        }

    }

}
