/*
 * Holds a list of DistributorEntity rows under dataRows. The list is stored by reference and stays
 * null until it is set.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;
import java.util.ArrayList;

public class DistributorDataEntity implements Serializable {
    private ArrayList<DistributorEntity> dataRows;

    public ArrayList<DistributorEntity> getDataRows() {
        return dataRows;
    }

    public void setDataRows(ArrayList<DistributorEntity> dataRows) {
        this.dataRows = dataRows;
    }
}
