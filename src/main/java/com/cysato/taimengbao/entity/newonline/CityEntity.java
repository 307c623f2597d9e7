/*
 * Serializable city record with Name, Id and ProvinceId, all Strings. ProvinceId links a city to a
 * province id, but no lookup or check happens here.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

public class CityEntity implements Serializable {
    private String Name;
    private String Id;
    private String ProvinceId;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(String provinceId) {
        ProvinceId = provinceId;
    }
}
