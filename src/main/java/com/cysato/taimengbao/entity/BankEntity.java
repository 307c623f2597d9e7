/*
 * Holds one string field that the class lets callers read but not set.
 */
package com.cysato.taimengbao.entity;

public class BankEntity {

    private String BAHKYH;

    public String getBAHKYH() {
        return BAHKYH;
    }
}
