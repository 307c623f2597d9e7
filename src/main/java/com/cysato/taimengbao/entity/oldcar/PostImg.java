/*
 * Wraps one string named as a Base64 image, with no decoding or validation here.
 */
package com.cysato.taimengbao.entity.oldcar;

public class PostImg {
    private String driverCardBase64;

    public String getDriverCardBase64() {
        return driverCardBase64;
    }

    public void setDriverCardBase64(String driverCardBase64) {
        this.driverCardBase64 = driverCardBase64;
    }
}
