/*
 * Holds one product type as two Strings, BADLMC and ID, with plain accessors and no validation.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

/**
 * 产品种类实体
 */

public class ProductTypeEntity implements Serializable {

    /**
     * BADLMC : 简易
     * ID : 70
     */

    private String BADLMC;
    /**
     * ID is a String, so matching a selected type by ID needs equals, not ==.
     */
    private String ID;

    public String getBADLMC() {
        return BADLMC;
    }

    public void setBADLMC(String BADLMC) {
        this.BADLMC = BADLMC;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
