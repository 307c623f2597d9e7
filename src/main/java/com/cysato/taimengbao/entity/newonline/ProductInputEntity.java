/*
 * Request body for a product detail query, write-only through setters, carrying application,
 * lease, vehicle, product and sale price values as text.
 */
package com.cysato.taimengbao.entity.newonline;

/**
 * 查询产品详情(/core/getProductDetail 的请求体)
 */
public class ProductInputEntity {

    /** 申请类型 */
    private String applyType;
    /** 租赁类型 */
    private String leaseType;
    /** 新车 / 二手车 */
    private String mainType;
    /** 车辆类型 */
    private String carType;
    /** 产品 id */
    private String productId;
    /** 产品名称 */
    private String productName;
    /** 销售价 */
    private String salePrice;

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public void setLeaseType(String leaseType) {
        this.leaseType = leaseType;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * The sale price is sent as text, so its number format is whatever the caller supplies;
     * nothing here formats or rounds it.
     */
    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }
}
