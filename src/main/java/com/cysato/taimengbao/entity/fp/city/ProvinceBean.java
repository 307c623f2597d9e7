/*
 * One province with its cities, both read-only. CityBean is used without an import, so it lives in
 * this package.
 */
package com.cysato.taimengbao.entity.fp.city;

import java.util.List;

/**
 * 省份及其城市
 */
public class ProvinceBean {

    /** 省份名称 */
    private String provinceName;
    /** 城市 */
    private List<CityBean> citys;

    public String getProvinceName() {
        return provinceName;
    }

    public List<CityBean> getCitys() {
        return citys;
    }
}
