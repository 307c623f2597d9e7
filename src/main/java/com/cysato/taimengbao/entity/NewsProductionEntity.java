/*
 * Immutable row of a product news list, with the id, the name and a numeric type code all fixed by
 * the constructor.
 */
package com.cysato.taimengbao.entity;

/**
 * 产品资讯列表行
 */
public class NewsProductionEntity {

    /** 资讯 id */
    private String productionId;
    /** 名称 */
    private String productionName;
    /** 1 最新, 2 推荐, 3 热门 */
    private int productionType;

    public NewsProductionEntity(String productionId, String productionName, int productionType) {
        this.productionId = productionId;
        this.productionName = productionName;
        this.productionType = productionType;
    }

    public String getProductionId() {
        return productionId;
    }

    public String getProductionName() {
        return productionName;
    }

    /**
     * Returned as given, because the constructor does not reject values outside 1 to 3.
     */
    public int getProductionType() {
        return productionType;
    }
}
