/*
 * Holds one industry row as two string fields with plain accessors.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

public class IndustryEntity implements Serializable {

    /**
     * BASJDM : 050000
     * ID : 1
     */

    private String ID;
    /**
     * Kept as a string so a value with leading zeros, as in the sample above, keeps them.
     */
    private String BASJDM;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getBASJDM() {
        return BASJDM;
    }

    public void setBASJDM(String BASJDM) {
        this.BASJDM = BASJDM;
    }
}
