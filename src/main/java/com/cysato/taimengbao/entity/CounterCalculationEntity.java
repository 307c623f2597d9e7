/*
 * Holds a display row for the calculator: a title, a type code, and one monthly figure for each
 * fixed term of 12, 24, 36, 48 and 60 periods, all as strings.
 */
package com.cysato.taimengbao.entity;

import java.io.Serializable;

public class CounterCalculationEntity implements Serializable{

    //虚拟显示数据的标题
    private String counterTitle;

    //首付种类 0为首付 1为保证金
    private String type;

    /*12期月费用*/
    private String twelveInterest;
    /*24期月费用*/
    private String twentyfourInterest;
    /*36期月费用*/
    private String thirtysixInterest;
    /*48期月费用*/
    private String fortyeightInterest;
    /*60期月费用*/
    private String sixtyInterest;

    public String getCounterTitle() {
        return counterTitle;
    }

    public void setCounterTitle(String counterTitle) {
        this.counterTitle = counterTitle;
    }

    /**
     * type is a plain string, and nothing here limits it to the two codes in the field comment, so
     * other values pass through unchanged.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The terms are fixed fields rather than a list. Supporting another term means adding a field
     * with its getter and setter, and every reader must pick the field by term.
     */
    public String getTwelveInterest() {
        return twelveInterest;
    }

    public void setTwelveInterest(String twelveInterest) {
        this.twelveInterest = twelveInterest;
    }

    public String getTwentyfourInterest() {
        return twentyfourInterest;
    }

    public void setTwentyfourInterest(String twentyfourInterest) {
        this.twentyfourInterest = twentyfourInterest;
    }

    public String getThirtysixInterest() {
        return thirtysixInterest;
    }

    public void setThirtysixInterest(String thirtysixInterest) {
        this.thirtysixInterest = thirtysixInterest;
    }

    public String getFortyeightInterest() {
        return fortyeightInterest;
    }

    public void setFortyeightInterest(String fortyeightInterest) {
        this.fortyeightInterest = fortyeightInterest;
    }

    public String getSixtyInterest() {
        return sixtyInterest;
    }

    public void setSixtyInterest(String sixtyInterest) {
        this.sixtyInterest = sixtyInterest;
    }
}
