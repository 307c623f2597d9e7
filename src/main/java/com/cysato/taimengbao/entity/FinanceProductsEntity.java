/*
 * Read-only finance product for the calculator. All of its numeric terms are held as Strings and
 * must be parsed before use.
 */
package com.cysato.taimengbao.entity;

/**
 * 计算器金融产品
 */
public class FinanceProductsEntity {

    /** 产品 id */
    private String id;
    /** 产品名称(明白融 / 包牌融 ...) */
    private String name;
    /** 首付: 包牌融为最低金额(元), 其余为最低比例(小数) */
    private String downPay;
    /** 保证金比例(小数) */
    private String depositRate;
    /** 最短期限(月) */
    private String minPeriod;
    /** 最长期限(月) */
    private String maxPeriod;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The meaning depends on the product name, so read getName first: for example, "0.2" means a
     * 20% minimum for ratio products, while an amount product's value is in yuan.
     */
    public String getDownPay() {
        return downPay;
    }

    public String getDepositRate() {
        return depositRate;
    }

    public String getMinPeriod() {
        return minPeriod;
    }

    public String getMaxPeriod() {
        return maxPeriod;
    }
}
