/*
 * Wraps a single list of ProductTypeEntity items under the field cpfabycxlist, with one getter and
 * one setter.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 产品种类集合
 */

public class ProductTypeDataEntity implements Serializable {

    /**
     * cpfabycxlist : []
     */

    private ArrayList<ProductTypeEntity> cpfabycxlist;

    /**
     * Hands back the list object itself, and null until the setter has been called.
     */
    public ArrayList<ProductTypeEntity> getCpfabycxlist() {
        return cpfabycxlist;
    }

    public void setCpfabycxlist(ArrayList<ProductTypeEntity> cpfabycxlist) {
        this.cpfabycxlist = cpfabycxlist;
    }
}
