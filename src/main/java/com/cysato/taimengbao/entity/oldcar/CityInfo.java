/*
 * One city as an id and a name; it is Serializable without a serialVersionUID, so changing its
 * fields invalidates copies serialized earlier.
 */
package com.cysato.taimengbao.entity.oldcar;

import java.io.Serializable;

/**
 * 城市
 */
public class CityInfo implements Serializable {

    /** 城市 id */
    private String city_id;
    /** 城市名称 */
    private String city_name;

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }
}
