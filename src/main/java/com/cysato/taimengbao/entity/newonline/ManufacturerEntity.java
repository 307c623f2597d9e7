/*
 * Describes one manufacturer row as three Strings, BACLMC, ID and Letter, each with a plain getter
 * and setter and no validation.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

public class ManufacturerEntity implements Serializable {

    /**
     * BACLMC : 宝马
     * ID : 87703
     * Letter : B
     */

    private String BACLMC;
    /**
     * ID is kept as text, not a number, so two IDs must be compared with equals rather than ==.
     */
    private String ID;
    private String Letter;

    public String getBACLMC() {
        return BACLMC;
    }

    public void setBACLMC(String BACLMC) {
        this.BACLMC = BACLMC;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getLetter() {
        return Letter;
    }

    public void setLetter(String Letter) {
        this.Letter = Letter;
    }
}
