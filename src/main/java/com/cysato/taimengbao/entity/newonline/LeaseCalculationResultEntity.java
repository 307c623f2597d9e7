/*
 * Holds one calculation result as eleven String fields, each read and written through a plain
 * getter and setter with no checks or conversion. Field names match the keys listed in the comment
 * above, and the sample amounts there are two-decimal text such as "257000.00". A caller that
 * adds, compares or formats these amounts must parse each one first, since nothing here turns them
 * into numbers.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

/**
 * 回租试算
 */

public class LeaseCalculationResultEntity implements Serializable {


    /**
     * XFWSJE : 8000.00
     * FXRZE : 257000.00
     * YWBZFY : 1200.00
     * BABZJFY : 10440.00
     * BAZLGLFY : 490.00
     * BAWFJE : 17439.50
     * BASFJE : 4718.85
     * BAFWFY : 0.00
     * BARZZE : 100000.00
     * BATZZE : 142328.35
     * BASXFY : 15845.00
     */

    private String XFWSJE;
    /**
     * Every field starts as null and stays null until its setter runs, so reading a result that
     * was never filled gives null rather than "0.00".
     */
    private String FXRZE;
    private String YWBZFY;
    private String BABZJFY;
    private String BAZLGLFY;
    private String BAWFJE;
    private String BASFJE;
    private String BAFWFY;
    private String BARZZE;
    private String BATZZE;
    private String BASXFY;

    public String getXFWSJE() {
        return XFWSJE;
    }

    public void setXFWSJE(String XFWSJE) {
        this.XFWSJE = XFWSJE;
    }

    public String getFXRZE() {
        return FXRZE;
    }

    public void setFXRZE(String FXRZE) {
        this.FXRZE = FXRZE;
    }

    public String getYWBZFY() {
        return YWBZFY;
    }

    public void setYWBZFY(String YWBZFY) {
        this.YWBZFY = YWBZFY;
    }

    public String getBABZJFY() {
        return BABZJFY;
    }

    public void setBABZJFY(String BABZJFY) {
        this.BABZJFY = BABZJFY;
    }

    public String getBAWFJE() {
        return BAWFJE;
    }

    public void setBAWFJE(String BAWFJE) {
        this.BAWFJE = BAWFJE;
    }

    public String getBASFJE() {
        return BASFJE;
    }

    public void setBASFJE(String BASFJE) {
        this.BASFJE = BASFJE;
    }

    public String getBAFWFY() {
        return BAFWFY;
    }

    public void setBAFWFY(String BAFWFY) {
        this.BAFWFY = BAFWFY;
    }

    public String getBARZZE() {
        return BARZZE;
    }

    public void setBARZZE(String BARZZE) {
        this.BARZZE = BARZZE;
    }

    public String getBATZZE() {
        return BATZZE;
    }

    public void setBATZZE(String BATZZE) {
        this.BATZZE = BATZZE;
    }

    public String getBASXFY() {
        return BASXFY;
    }

    public void setBASXFY(String BASXFY) {
        this.BASXFY = BASXFY;
    }

    /**
     * The accessors for BAZLGLFY come after all the others although the field is declared fifth;
     * the order of declarations and accessors has no effect on behaviour.
     */
    public String getBAZLGLFY() {
        return BAZLGLFY;
    }

    public void setBAZLGLFY(String BAZLGLFY) {
        this.BAZLGLFY = BAZLGLFY;
    }
}
