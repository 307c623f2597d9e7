/*
 * Groups a list of ManufacturerEntity rows under one group key, such as a single letter, and keeps
 * both side by side behind plain accessors.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 厂牌
 */

public class ManufacturerDataEntity implements Serializable {

    /**
     * dataRows : []
     * group : G
     */

    private ArrayList<ManufacturerEntity> dataRows;
    private String group;

    /**
     * Returns the held list itself, not a copy, so changes made by the caller show up here; it is
     * null until setDataRows runs.
     */
    public ArrayList<ManufacturerEntity> getDataRows() {
        return dataRows;
    }

    public void setDataRows(ArrayList<ManufacturerEntity> dataRows) {
        this.dataRows = dataRows;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }
}
