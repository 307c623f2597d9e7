/*
 * Read-only vehicle model entry with its selectable finance products. The numeric-looking fields,
 * including used, are held as Strings, so callers must compare or parse them as text.
 */
package com.cysato.taimengbao.entity;

import java.util.ArrayList;

/**
 * 计算器车型及其金融产品
 */
public class FinanceProductsDataEntity {

    /** 车型 id */
    private String id;
    /** 车型名称 */
    private String name;
    /** 0 新车, 其余二手车 */
    private String used;
    /** 该车型可选的金融产品 */
    private ArrayList<FinanceProductsEntity> financeProducts;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUsed() {
        return used;
    }

    public ArrayList<FinanceProductsEntity> getFinanceProducts() {
        return financeProducts;
    }
}
