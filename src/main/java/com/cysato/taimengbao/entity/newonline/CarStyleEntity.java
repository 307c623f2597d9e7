/*
 * Serializable row held in CarStyleDataEntity's list, with seven String fields that are stored and
 * returned unchanged. The price, engine size and seat count are never parsed here.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

public class CarStyleEntity implements Serializable {
    /**
     * id starts null like every other field, and nothing here checks it for uniqueness within a
     * list.
     */
    private String id;
    private String baclmc;   //车型  型号
    private String cxzdjg; //指导价格
    /**
     * backgz has no logic attached and is passed through exactly as set.
     */
    private String backgz;
    private String bapail;   //排量
    private String bazwsl;   //座位数
    /**
     * letter is independent of the other fields, and nothing here derives it from the model name.
     */
    private String letter;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBaclmc() {
        return baclmc;
    }

    public void setBaclmc(String baclmc) {
        this.baclmc = baclmc;
    }

    public String getCxzdjg() {
        return cxzdjg;
    }

    public void setCxzdjg(String cxzdjg) {
        this.cxzdjg = cxzdjg;
    }

    public String getBackgz() {
        return backgz;
    }

    public void setBackgz(String backgz) {
        this.backgz = backgz;
    }

    public String getBapail() {
        return bapail;
    }

    public void setBapail(String bapail) {
        this.bapail = bapail;
    }

    public String getBazwsl() {
        return bazwsl;
    }

    public void setBazwsl(String bazwsl) {
        this.bazwsl = bazwsl;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
