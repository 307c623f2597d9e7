/*
 * Holds one city's name with its list of DistrictAndCountryBean entries; both fields stay null
 * until their setters run.
 */
package com.cysato.taimengbao.entity.fp.city;

import java.util.List;

public class CityBean {
    private List<DistrictAndCountryBean> districtAndCountys;

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it show up in this
     * bean.
     */
    public List<DistrictAndCountryBean> getDistrictAndCountys() {
        return districtAndCountys;
    }

    public void setDistrictAndCountys(List<DistrictAndCountryBean> districtAndCountys) {
        this.districtAndCountys = districtAndCountys;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    private String cityName;
}
