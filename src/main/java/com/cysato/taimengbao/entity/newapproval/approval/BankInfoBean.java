/*
 * Holds one string, BAHKYH, with plain accessors and a toString that prints it in single quotes.
 */
package com.cysato.taimengbao.entity.newapproval.approval;

public class BankInfoBean {
    private String BAHKYH;

    public String getBAHKYH() {
        return BAHKYH;
    }

    public void setBAHKYH(String BAHKYH) {
        this.BAHKYH = BAHKYH;
    }

    @Override
    public String toString() {
        return "BankInfoBean{" +
                "BAHKYH='" + BAHKYH + '\'' +
                '}';
    }
}
