/*
 * Carries the vehicle and product parameters returned for an application, read through getters
 * only. With no setters or constructor, the fields can be filled only reflectively, such as by a
 * JSON deserializer, and any field absent from the data stays null. Prices, tax, displacement and
 * seat count are all text, so a caller must parse them before doing arithmetic.
 */
package com.cysato.taimengbao.entity.newonline;

/**
 * 进件的车辆及产品参数(/onLineApply/getApplyParam)
 */
public class FinanceApplyParamEntity {

    /** 新车 / 二手车 */
    private String mainType;
    /** 车辆类型 */
    private String carType;
    /** 产品 */
    private String root;
    /** 产品种类 */
    private String productTypeName;
    /** 具体产品 id */
    private String specificTypeId;
    /** 具体产品 */
    private String specificTypeName;
    /** 销售价 */
    private String salePrice;
    /** 新车指导价 */
    private String guidancePrices;
    /** 二手车指导价 */
    private String usedCarGuidancePrices;
    /** 参考购置税 */
    private String referenceCarPurchaseTax;
    /** 排量 */
    private String displacement;
    /** 座位数 */
    private String seatNumber;

    public String getMainType() {
        return mainType;
    }

    public String getCarType() {
        return carType;
    }

    public String getRoot() {
        return root;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public String getSpecificTypeId() {
        return specificTypeId;
    }

    public String getSpecificTypeName() {
        return specificTypeName;
    }

    public String getSalePrice() {
        return salePrice;
    }

    /**
     * New-car guide price per the field note; the used-car figure is held separately in
     * usedCarGuidancePrices, and mainType tells new from used.
     */
    public String getGuidancePrices() {
        return guidancePrices;
    }

    public String getUsedCarGuidancePrices() {
        return usedCarGuidancePrices;
    }

    public String getReferenceCarPurchaseTax() {
        return referenceCarPurchaseTax;
    }

    public String getDisplacement() {
        return displacement;
    }

    public String getSeatNumber() {
        return seatNumber;
    }
}
