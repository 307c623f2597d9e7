/*
 * Wraps a list of SpecificProductEntity items, exposed through one getter and one setter.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 具体产品集合
 */

public class SpecificProductDataEntity implements Serializable {

    /**
     * Unlike the other fields in this package, this list has package-private access, so classes in
     * the same package can reach it without the getter.
     */
    ArrayList<SpecificProductEntity> specificProductDtos;

    public ArrayList<SpecificProductEntity> getSpecificProductDtos() {
        return specificProductDtos;
    }

    public void setSpecificProductDtos(ArrayList<SpecificProductEntity> specificProductDtos) {
        this.specificProductDtos = specificProductDtos;
    }
}
