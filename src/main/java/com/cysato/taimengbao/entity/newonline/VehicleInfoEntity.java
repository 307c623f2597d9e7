/*
 * Holds basic vehicle details as five Strings and extends BaseEntity, so it also carries whatever
 * that base class defines. Prices are text, so comparing salePrice with guidePrice means parsing
 * both first; comparing the strings directly would put "9000" after "10000".
 */
package com.cysato.taimengbao.entity.newonline;

import com.cysato.base.BaseEntity;

import java.io.Serializable;

/**
 * 车辆基本信息实体类
 */

public class VehicleInfoEntity extends BaseEntity implements Serializable {

    /**
     * brand, vehicleModel and manufacturer are free text here, with no link to a
     * ManufacturerEntity ID, so nothing checks them against that list.
     */
    private String brand;               // 品牌
    private String salePrice;           // 销售价格
    private String guidePrice;          // 指导价格
    private String vehicleModel;        // 车型
    private String manufacturer;        // 厂牌


    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(String guidePrice) {
        this.guidePrice = guidePrice;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }
}
