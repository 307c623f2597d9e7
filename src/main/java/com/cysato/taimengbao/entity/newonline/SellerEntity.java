/*
 * Holds one seller as the Strings BADMID and BADMMC, with plain accessors.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

public class SellerEntity implements Serializable {
    /**
     * BADMID : 3411385
     */

    private String BADMID;
    /**
     * BADMMC has no sample in the comment above; like BADMID it stays null until set.
     */
    private String BADMMC;

    public String getBADMID() {
        return BADMID;
    }

    public void setBADMID(String BADMID) {
        this.BADMID = BADMID;
    }

    public String getBADMMC() {
        return BADMMC;
    }

    public void setBADMMC(String BADMMC) {
        this.BADMMC = BADMMC;
    }
}
