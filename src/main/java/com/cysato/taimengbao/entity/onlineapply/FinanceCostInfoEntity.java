/*
 * Holds the finance cost figures entered for one client: rates and their matching amounts for down
 * payment, tail payment, service charge and cash deposit, plus financing totals and a flag with a
 * rate and an amount for RenShen. Every amount and rate is kept as a String, so the class does no
 * parsing, rounding or arithmetic. Nothing links a rate to its amount, or the parts to
 * totalFinancingMoney, so callers must keep them consistent. Each getter returns its field as
 * stored, and each setter overwrites it without checks, so null or blank values pass straight
 * through.
 */
package com.cysato.taimengbao.entity.onlineapply;

/**
 * 金融成本实体类
 *
 */
public class FinanceCostInfoEntity {
    /**
     * Defaults to 0 before setId is called, while the String fields default to null and the
     * boolean to false.
     */
    private int id;//	主键id
    private String clientId;//	客户id
    private String downPaymentRate;//	首付比例
    private String downPayment;//	首付
    private String tailPaymentRate;//	尾款比例
    private String tailPayment;//	尾款
    private String financingAmount;// 	融资金额
    private String instalmentServiceCharge;//	个性化尾款分期服务费
    private String serviceChargeRate;//	服务费比例
    private String serviceCharge;//	服务费
    private String cashDepositRate;//	保证金比例
    private String cashDeposit;//	保证金
    private String totalFinancingMoney;//	融资总计金额
    /**
     * The field carries an is prefix, but its accessors are isRenShen and setRenShen, so bean
     * tools that take property names from accessors see the property as renShen.
     */
    private boolean isRenShen;//	人深服务费
    /**
     * The capitalised fields RenShenRate and RenShenMoney are reached only through their getters
     * and setters, which assign them without this because the parameter names differ in case.
     */
    private String RenShenRate;//	人深服务费率
    private String RenShenMoney;//	人深
    /**
     * A plain int with no range check, so any value is accepted.
     */
    private int status;//	状态

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getDownPaymentRate() {
        return downPaymentRate;
    }

    public void setDownPaymentRate(String downPaymentRate) {
        this.downPaymentRate = downPaymentRate;
    }

    public String getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(String downPayment) {
        this.downPayment = downPayment;
    }

    public String getTailPaymentRate() {
        return tailPaymentRate;
    }

    public void setTailPaymentRate(String tailPaymentRate) {
        this.tailPaymentRate = tailPaymentRate;
    }

    public String getTailPayment() {
        return tailPayment;
    }

    public void setTailPayment(String tailPayment) {
        this.tailPayment = tailPayment;
    }

    public String getFinancingAmount() {
        return financingAmount;
    }

    public void setFinancingAmount(String financingAmount) {
        this.financingAmount = financingAmount;
    }

    public String getInstalmentServiceCharge() {
        return instalmentServiceCharge;
    }

    public void setInstalmentServiceCharge(String instalmentServiceCharge) {
        this.instalmentServiceCharge = instalmentServiceCharge;
    }

    public String getServiceChargeRate() {
        return serviceChargeRate;
    }

    public void setServiceChargeRate(String serviceChargeRate) {
        this.serviceChargeRate = serviceChargeRate;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getCashDepositRate() {
        return cashDepositRate;
    }

    public void setCashDepositRate(String cashDepositRate) {
        this.cashDepositRate = cashDepositRate;
    }

    public String getCashDeposit() {
        return cashDeposit;
    }

    public void setCashDeposit(String cashDeposit) {
        this.cashDeposit = cashDeposit;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTotalFinancingMoney() {
        return totalFinancingMoney;
    }

    public void setTotalFinancingMoney(String totalFinancingMoney) {
        this.totalFinancingMoney = totalFinancingMoney;
    }

    public boolean isRenShen() {
        return isRenShen;
    }

    public void setRenShen(boolean renShen) {
        isRenShen = renShen;
    }

    public String getRenShenRate() {
        return RenShenRate;
    }

    public void setRenShenRate(String renShenRate) {
        RenShenRate = renShenRate;
    }

    public String getRenShenMoney() {
        return RenShenMoney;
    }

    public void setRenShenMoney(String renShenMoney) {
        RenShenMoney = renShenMoney;
    }
}
