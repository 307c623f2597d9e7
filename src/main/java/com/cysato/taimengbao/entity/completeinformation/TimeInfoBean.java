/*
 * Wraps a single time string that can only be set through the constructor.
 */
package com.cysato.taimengbao.entity.completeinformation;

import java.io.Serializable;

public class TimeInfoBean implements Serializable {

    public TimeInfoBean(String time) {
        this.time = time;
    }

    private String time;

}
