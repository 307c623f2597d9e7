/*
 * Top-level city list holding provinces, each with its cities; the getter returns null when the
 * list was never filled.
 */
package com.cysato.taimengbao.entity.oldcar;

import java.util.ArrayList;

/**
 * 城市列表(按省份分组)
 */
public class CityListInfo {

    /** 省份 */
    private ArrayList<ProvinceInfo> cityListResult;

    public ArrayList<ProvinceInfo> getCityListResult() {
        return cityListResult;
    }
}
