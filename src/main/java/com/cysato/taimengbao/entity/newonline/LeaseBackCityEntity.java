/*
 * Holds one city row as three string fields. The accessors for BASZCS and BADYGS come before those
 * fields are declared, which Java allows because field order does not affect member access.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

public class LeaseBackCityEntity implements Serializable {
    private String BADYID;

    public String getBADYID() {
        return BADYID;
    }

    public void setBADYID(String BADYID) {
        this.BADYID = BADYID;
    }

    public String getBASZCS() {
        return BASZCS;
    }

    public void setBASZCS(String BASZCS) {
        this.BASZCS = BASZCS;
    }

    public String getBADYGS() {
        return BADYGS;
    }

    public void setBADYGS(String BADYGS) {
        this.BADYGS = BADYGS;
    }

    /**
     * BADYID : 14
     * BASZCS : 上海市
     * BADYGS : 2
     */

    private String BASZCS;
    private String BADYGS;

}
