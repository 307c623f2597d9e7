/*
 * Wraps a list of LeaseBackCityEntity rows under dataRows, the same shape as IndustryDataEntity,
 * with no check for a null or empty list.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;
import java.util.ArrayList;

public class LeaseBackCityDataEntity implements Serializable {
    private ArrayList<LeaseBackCityEntity> dataRows;

    public ArrayList<LeaseBackCityEntity> getDataRows() {
        return dataRows;
    }

    public void setDataRows(ArrayList<LeaseBackCityEntity> dataRows) {
        this.dataRows = dataRows;
    }
}
