/*
 * Describes one province by Name and Id and carries its list of CityEntity children, so a province
 * and its cities are passed around together.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;
import java.util.ArrayList;

public class ProvinceEntity implements Serializable{

    /**
     * Citys : []
     * Name : 上海
     * Id : 310000
     */

    private ArrayList<CityEntity> Citys;
    private String Name;
    private String Id;

    /**
     * Returns the stored list, not a copy, and null when no cities have been set; a caller must
     * check before iterating.
     */
    public ArrayList<CityEntity> getCitys() {
        return Citys;
    }

    public void setCitys(ArrayList<CityEntity> Citys) {
        this.Citys = Citys;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }
}
