/*
 * Serializable value object for one vehicle in an application: maker and model, new and used guide
 * prices, sale price, purchase tax, used-car registration date and mileage, engine size, seat
 * count and a type id. Every value is a String stored and returned unchanged, so price or tax
 * arithmetic, unit handling and validation all fall to callers. It travels inside
 * CarInfoPledgeEntity beside the pledge details.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

public class CarInfoEntity implements Serializable {
    private String mfrs; //厂牌车系
    private String brand; //车型型号
    /**
     * type and typeId are separate fields, and setting one never updates the other, so callers
     * must keep them in step.
     */
    private String type; //车类型
    /**
     * officialPrice, salePrice and carPurchaseTax are independent strings, and the tax is never
     * derived from either price in this class.
     */
    private String officialPrice;//新车官方指导价格
    private String salePrice;//销售价格
    private String carPurchaseTax;//车购税
    private String secondOfficialPrice;//二手车官方指导价
    private String secondDate;//二手车上牌期
    private String secondDistance;//二手车行驶里程
    private String displacement;//排量
    private String seatNumber;//座位数
    private String typeId;
    /**
     * secondYears is free text like every other field, and nothing here computes it from
     * secondDate or checks the two against each other.
     */
    private String secondYears;  //倍数


    public String getMfrs() {
        return mfrs;
    }

    public void setMfrs(String mfrs) {
        this.mfrs = mfrs;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOfficialPrice() {
        return officialPrice;
    }

    public void setOfficialPrice(String officialPrice) {
        this.officialPrice = officialPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getCarPurchaseTax() {
        return carPurchaseTax;
    }

    public void setCarPurchaseTax(String carPurchaseTax) {
        this.carPurchaseTax = carPurchaseTax;
    }

    public String getSecondOfficialPrice() {
        return secondOfficialPrice;
    }

    public void setSecondOfficialPrice(String secondOfficialPrice) {
        this.secondOfficialPrice = secondOfficialPrice;
    }

    public String getSecondDate() {
        return secondDate;
    }

    public void setSecondDate(String secondDate) {
        this.secondDate = secondDate;
    }

    public String getSecondDistance() {
        return secondDistance;
    }

    public void setSecondDistance(String secondDistance) {
        this.secondDistance = secondDistance;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getSecondYears() {
        return secondYears;
    }

    public void setSecondYears(String secondYears) {
        this.secondYears = secondYears;
    }
}
