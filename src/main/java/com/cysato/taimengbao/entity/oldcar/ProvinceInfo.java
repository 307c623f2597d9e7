/*
 * A province name with its list of cities, read through getters only.
 */
package com.cysato.taimengbao.entity.oldcar;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 省份及其城市
 */
public class ProvinceInfo implements Serializable {

    /** 省份名称 */
    private String group;
    /** 城市 */
    private ArrayList<CityInfo> dataRows;

    public String getGroup() {
        return group;
    }

    /**
     * Serializing a ProvinceInfo also serializes this list, which works because CityInfo
     * implements Serializable too.
     */
    public ArrayList<CityInfo> getDataRows() {
        return dataRows;
    }
}
