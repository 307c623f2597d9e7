/*
 * Wraps a list of region entries as the data payload of a BaseEntity. The list is read-only and
 * null until set.
 */
package com.cysato.taimengbao.entity.completeinformation;

import com.cysato.base.BaseEntity;

import java.util.List;

/**
 * 地区列表
 */
public class CompleteInfoAreaListBean extends BaseEntity {

    private List<CompleteInfoAreaInfoBean> data;

    public List<CompleteInfoAreaInfoBean> getData() {
        return data;
    }
}
