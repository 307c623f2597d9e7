/*
 * Wraps a list of FPRegisterBean rows as data beside BaseEntity's own members; the list is stored
 * and returned by reference, so changes made through getData() show up in this response.
 */
package com.cysato.taimengbao.entity.fp;

import com.cysato.base.BaseEntity;

import java.util.List;

public class FpRegisterResponse extends BaseEntity{
    private List<FPRegisterBean> data;

    public List<FPRegisterBean> getData() {
        return data;
    }

    public void setData(List<FPRegisterBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "FpRegisterResponse{" +
                "data=" + data +
                "}";
    }
}
