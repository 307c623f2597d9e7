/*
 * Response listing the provinces, each with its cities, as the data payload of a BaseEntity.
 */
package com.cysato.taimengbao.entity.fp.city;

import com.cysato.base.BaseEntity;

import java.util.List;

/**
 * 可选展业城市
 */
public class SelectCityResponse extends BaseEntity {

    private List<ProvinceBean> data;

    public List<ProvinceBean> getData() {
        return data;
    }
}
