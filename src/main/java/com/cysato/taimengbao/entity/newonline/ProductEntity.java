/*
 * Describes one chosen product plan: new or used, product, vehicle kind, and product type and
 * specific product each by id and name. Every field has a getter and setter, and being
 * Serializable with String fields, the whole plan can pass through Java serialization.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

/**
 * 产品方案
 */
public class ProductEntity implements Serializable {

    /** 新车 / 二手车 */
    private String mainType;
    /** 产品 */
    private String root;
    /** 车辆类型 */
    private String type;
    /** 产品种类 id */
    private String productTypeId;
    /** 产品种类 */
    private String productTypeName;
    /** 具体产品 id */
    private String specificTypeId;
    /** 具体产品 */
    private String specificTypeName;

    public String getMainType() {
        return mainType;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public String getRoot() {
        return root;
    }

    public void setRoot(String root) {
        this.root = root;
    }

    /**
     * The vehicle kind is called type here, while FinanceApplyParamEntity, IDCardEntity and
     * LeaseCalculationEntity call it carType.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public String getSpecificTypeId() {
        return specificTypeId;
    }

    /**
     * Ids and names are set separately, so setting an id does not update the matching name.
     */
    public void setSpecificTypeId(String specificTypeId) {
        this.specificTypeId = specificTypeId;
    }

    public String getSpecificTypeName() {
        return specificTypeName;
    }

    public void setSpecificTypeName(String specificTypeName) {
        this.specificTypeName = specificTypeName;
    }
}
