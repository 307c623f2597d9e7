/*
 * Holds the output of a finance calculator as a mutable bean built on BaseEntity: down-payment
 * share and amount, monthly and daily payment, deposit, total and yearly interest, yearly
 * earnings, plus the car and finance choices the figures belong to. Every value, including the
 * amounts and the percentage, is a String, so nothing here parses, rounds or validates, and any
 * arithmetic has to convert the text first. Fields start as null and are filled and read only
 * through the plain accessors, with no required order between calls.
 */
package com.cysato.taimengbao.entity;

import com.cysato.base.BaseEntity;

/**
 * 功能：计算器结果entity
 */
public class CounterResultDataEntity extends BaseEntity {

    /**
     * 分期首付比例（百分比）
     */
    private String downPayPercent;

    /**
     * 月供
     */
    private String monthPay;

    /**
     * 日供
     */
    private String dayPay;

    /**
     * 首付
     */
    private String downPay;

    /**
     * 保证金
     */
    private String deposit;

    /**
     * 融资利息
     */
    private String yearInterest;

    /**
     * 融资收益
     */
    private String yearEarnings;

    /**
     * 车系
     */
    private String carType;

    /**
     * 车型
     */
    private String carModel;

    /**
     * 车价
     */
    private String carPrices;

    /**
     * gps类型
     */
    private String gpsPrices;

    /**
     * These four fields have no notes of their own but follow the same rule as the others: plain
     * strings stored as given, null until their setters run.
     */
    private String carSafe;
    private String financeName;
    private String financeTime;
    private String financeAmount;

    public String getDownPayPercent() {
        return downPayPercent;
    }

    /**
     * Stores the text as given. A percentage is not checked to lie between 0 and 100, and no
     * percent sign is added or removed.
     */
    public void setDownPayPercent(String downPayPercent) {
        this.downPayPercent = downPayPercent;
    }

    public String getFinanceAmount() {
        return financeAmount;
    }

    public void setFinanceAmount(String financeAmount) {
        this.financeAmount = financeAmount;
    }

    public String getMonthPay() {
        return monthPay;
    }

    public void setMonthPay(String monthPay) {
        this.monthPay = monthPay;
    }

    public String getDayPay() {
        return dayPay;
    }

    public void setDayPay(String dayPay) {
        this.dayPay = dayPay;
    }

    public String getDownPay() {
        return downPay;
    }

    public void setDownPay(String downPay) {
        this.downPay = downPay;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    /**
     * Reads totalInterest, which is declared below these accessors. Java lets a method use a field
     * declared later in the class, so moving the declaration changes nothing.
     */
    public String getTotalInterest() {
        return totalInterest;
    }

    public void setTotalInterest(String totalInterest) {
        this.totalInterest = totalInterest;
    }

    /**
     * 总利息
     */
    private String totalInterest;

    public String getYearInterest() {
        return yearInterest;
    }

    public void setYearInterest(String yearInterest) {
        this.yearInterest = yearInterest;
    }

    public String getYearEarnings() {
        return yearEarnings;
    }

    public void setYearEarnings(String yearEarnings) {
        this.yearEarnings = yearEarnings;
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

    public String getCarPrices() {
        return carPrices;
    }

    public void setCarPrices(String carPrices) {
        this.carPrices = carPrices;
    }

    public String getGpsPrices() {
        return gpsPrices;
    }

    public void setGpsPrices(String gpsPrices) {
        this.gpsPrices = gpsPrices;
    }

    public String getCarSafe() {
        return carSafe;
    }

    public void setCarSafe(String carSafe) {
        this.carSafe = carSafe;
    }

    public String getFinanceName() {
        return financeName;
    }

    public void setFinanceName(String financeName) {
        this.financeName = financeName;
    }

    public String getFinanceTime() {
        return financeTime;
    }

    public void setFinanceTime(String financeTime) {
        this.financeTime = financeTime;
    }
}
