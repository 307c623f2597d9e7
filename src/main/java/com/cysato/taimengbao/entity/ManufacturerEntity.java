/*
 * Describes one car manufacturer by id, name and a first-letter field, all strings with plain
 * accessors.
 */
package com.cysato.taimengbao.entity;

import java.io.Serializable;

/**
 *车厂信息
 * */
public class ManufacturerEntity implements Serializable {

    private String balbid;//车厂id

    private String balbmc;//车厂名称

    /**
     * Stored as given. Nothing here derives it from balbmc or checks that it is a single letter.
     */
    private String sortLetters;//首字母
    public String getBalbid() {
        return balbid;
    }

    public void setBalbid(String balbid) {
        this.balbid = balbid;
    }

    public String getBalbmc() {
        return balbmc;
    }

    public void setBalbmc(String balbmc) {
        this.balbmc = balbmc;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
