/*
 * Read-only model resolved from a frame number: brand, model id and model name, all Strings with
 * getters only.
 */
package com.cysato.taimengbao.entity.oldcar;

/**
 * 按车架号解析出的车型
 */
public class CarAnalysisInfo {

    /** 品牌 */
    private String brand_name;
    /** 车型 id */
    private String model_id;
    /** 车型名称 */
    private String model_name;

    public String getBrand_name() {
        return brand_name;
    }

    /**
     * The id is a String, so compare ids with equals, not ==.
     */
    public String getModel_id() {
        return model_id;
    }

    public String getModel_name() {
        return model_name;
    }
}
