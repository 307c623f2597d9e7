/*
 * Serializable wrapper for a single String, BADLMC, kept under an upper-case field name.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

public class CarTypeEntity implements Serializable {
    private String BADLMC;
    public String getBADLMC() {
        return BADLMC;
    }

    public void setBADLMC(String badlmc) {
        BADLMC = badlmc;
    }
}
