/*
 * Holds one marital status as display text, readable and writable, and null until set.
 */
package com.cysato.taimengbao.entity.newonline;

/**
 * 婚姻状况
 */
public class MaritalBean {

    /** 婚姻状况(显示文字) */
    private String maritalStatus;

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }
}
