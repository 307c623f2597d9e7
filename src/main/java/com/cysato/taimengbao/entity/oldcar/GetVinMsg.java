/*
 * Wraps a single recognized frame number, returned as a String or null.
 */
package com.cysato.taimengbao.entity.oldcar;

/**
 * 车架号识别结果
 */
public class GetVinMsg {

    /** 车架号 */
    private String vin;

    public String getVin() {
        return vin;
    }
}
