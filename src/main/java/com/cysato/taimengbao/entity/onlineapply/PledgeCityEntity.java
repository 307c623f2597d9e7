/*
 * Holds a pledge city name in spdycs together with a sortLetters String, both stored unchanged.
 * Serializable lets instances pass through Java object serialization.
 */
package com.cysato.taimengbao.entity.onlineapply;

import java.io.Serializable;

/**
 * 抵押城市实体类
 *
 */
public class PledgeCityEntity implements Serializable {
    private String spdycs;//抵押城市
    private String sortLetters;//首字母

    public String getSpdycs() {
        return spdycs;
    }

    public void setSpdycs(String spdycs) {
        this.spdycs = spdycs;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

}
