/*
 * Describes one specific product by id and name, plus a list of text lines held in depict, all set
 * and read through plain accessors.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;
import java.util.ArrayList;

public class SpecificProductEntity implements Serializable {

    private String specificProductId;
    private String specificProductName;
    /**
     * depict holds any number of Strings in list order; it is null, not empty, until setDepict
     * runs, so callers should check before iterating.
     */
    private ArrayList<String> depict;

    public String getSpecificProductName() {
        return specificProductName;
    }

    public void setSpecificProductName(String specificProductName) {
        this.specificProductName = specificProductName;
    }

    public String getSpecificProductId() {
        return specificProductId;
    }

    public void setSpecificProductId(String specificProductId) {
        this.specificProductId = specificProductId;
    }

    /**
     * Returns the list object itself, so edits made by the caller change this entity as well.
     */
    public ArrayList<String> getDepict() {
        return depict;
    }

    public void setDepict(ArrayList<String> depict) {
        this.depict = depict;
    }
}
