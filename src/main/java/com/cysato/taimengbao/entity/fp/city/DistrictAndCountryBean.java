/*
 * Holds a single district-or-county name string; CityBean keeps a list of these, one per entry.
 */
package com.cysato.taimengbao.entity.fp.city;

public class DistrictAndCountryBean {
    public String getDistrictAndCountyName() {
        return districtAndCountyName;
    }

    public void setDistrictAndCountyName(String districtAndCountyName) {
        this.districtAndCountyName = districtAndCountyName;
    }

    private String districtAndCountyName;
}
