/*
 * Holds calculator summary values as strings behind plain accessors: times, interest, a per-month
 * figure, a first amount and a total; nothing here derives one value from another.
 */
package com.cysato.taimengbao.entity.calculater;

import java.io.Serializable;

public class CalculatorPopEntity implements Serializable {
	/**
	 * times is text rather than a number, so a period count must be parsed before any calculation
	 * uses it.
	 */
	private String times;
	private String interest;
	private String perMonth;
    private String firstAmt;
    private String totalAmt;

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getFirstAmt() {
        return firstAmt;
    }

    public void setFirstAmt(String firstAmt) {
        this.firstAmt = firstAmt;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getPerMonth() {
        return perMonth;
    }

    public void setPerMonth(String perMonth) {
        this.perMonth = perMonth;
    }
}
