/*
 * Holds one row of a calculator schedule as five strings, a time label and four amounts, with
 * plain accessors; no relation between the amounts is computed or enforced here.
 */
package com.cysato.taimengbao.entity.calculater;

import java.io.Serializable;

public class CalculatorDetailsEntity implements Serializable{
    /**
     * All values are text, so summing the amounts means parsing them first; a field that was never
     * set reads as null.
     */
    private  String time;
    private String amtAll;
    private String amtBj;
    private String amtLx;
    private String  amtLast;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAmtAll() {
        return amtAll;
    }

    public void setAmtAll(String amtAll) {
        this.amtAll = amtAll;
    }

    public String getAmtBj() {
        return amtBj;
    }

    public void setAmtBj(String amtBj) {
        this.amtBj = amtBj;
    }

    public String getAmtLx() {
        return amtLx;
    }

    public void setAmtLx(String amtLx) {
        this.amtLx = amtLx;
    }

    public String getAmtLast() {
        return amtLast;
    }

    public void setAmtLast(String amtLast) {
        this.amtLast = amtLast;
    }
}
