/*
 * Wraps a list of CarStyleEntity rows together with a group string, forming one grouped batch of
 * car style records. The list is kept by reference and stays null until it is set.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;
import java.util.ArrayList;

public class CarStyleDataEntity implements Serializable {
    private ArrayList<CarStyleEntity> dataRows;
    private String group;

    public ArrayList<CarStyleEntity> getDataRows() {
        return dataRows;
    }

    public void setDataRows(ArrayList<CarStyleEntity> dataRows) {
        this.dataRows = dataRows;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }
}
