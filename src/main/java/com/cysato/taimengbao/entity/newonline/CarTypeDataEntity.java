/*
 * Holds a list of CarTypeEntity items under hqlhyhlist. The list is kept by reference and is null
 * until it is set.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;
import java.util.ArrayList;

public class CarTypeDataEntity implements Serializable {
    private ArrayList<CarTypeEntity> hqlhyhlist;

    public ArrayList<CarTypeEntity> getHqlhyhlist() {
        return hqlhyhlist;
    }

    public void setHqlhyhlist(ArrayList<CarTypeEntity> hqlhyhlist) {
        this.hqlhyhlist = hqlhyhlist;
    }
}
