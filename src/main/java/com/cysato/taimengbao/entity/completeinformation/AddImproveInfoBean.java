/*
 * Request body that holds section payloads in a List<Object>, so objects of different types can be
 * mixed in one list.
 */
package com.cysato.taimengbao.entity.completeinformation;

import com.cysato.base.BaseEntity;

import java.util.List;

/**
 * 完善信息提交数据: data 依次放各分区的内容
 */
public class AddImproveInfoBean extends BaseEntity {

    /** 各分区数据 */
    private List<Object> data;

    public void setData(List<Object> data) {
        this.data = data;
    }
}
