/*
 * Serializable pair of Strings, BADMID and BADMMC, held under upper-case field names. The setters
 * take lower-case parameters and assign them without checks.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

public class DistributorEntity implements Serializable {
    private String BADMID;//id
    private String BADMMC;//金融机构专员

    public String getBADMID() {
        return BADMID;
    }

    public void setBADMID(String badmid) {
        BADMID = badmid;
    }

    public String getBADMMC() {
        return BADMMC;
    }

    public void setBADMMC(String badmmc) {
        BADMMC = badmmc;
    }
}
