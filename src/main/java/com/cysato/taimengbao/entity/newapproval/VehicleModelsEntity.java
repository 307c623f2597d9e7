/*
 * Response whose data holds the selectable car models as plain strings. Both data and the list may
 * be null.
 */
package com.cysato.taimengbao.entity.newapproval;

import com.cysato.base.BaseEntity;

import java.util.List;

/**
 * 可选车型
 */
public class VehicleModelsEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** 车型 */
        private List<String> carModel;

        public List<String> getCarModel() {
            return carModel;
        }
    }
}
