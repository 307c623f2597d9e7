/*
 * Wraps one recognised text value from an ID card; value has no setter, so it is filled only
 * reflectively.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

/**
 * 证件识别出的一项
 */
public class IDCardBaseEntity implements Serializable {

    /** 识别出的文字 */
    private String value;

    public String getValue() {
        return value;
    }
}
