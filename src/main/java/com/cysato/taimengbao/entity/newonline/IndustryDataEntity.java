/*
 * Wraps a list of IndustryEntity rows under dataRows, typed as ArrayList; the list reference is
 * stored and returned as given.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;
import java.util.ArrayList;

public class IndustryDataEntity implements Serializable {
    private ArrayList<IndustryEntity> dataRows;

    public ArrayList<IndustryEntity> getDataRows() {
        return dataRows;
    }

    public void setDataRows(ArrayList<IndustryEntity> dataRows) {
        this.dataRows = dataRows;
    }
}
