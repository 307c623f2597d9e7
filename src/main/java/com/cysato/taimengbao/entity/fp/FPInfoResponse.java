/*
 * Wraps a single FPInfoBean as data alongside whatever BaseEntity contributes.
 */
package com.cysato.taimengbao.entity.fp;

import com.cysato.base.BaseEntity;

public class FPInfoResponse extends BaseEntity{
    private FPInfoBean data;

    public FPInfoBean getData() {
        return data;
    }

    public void setData(FPInfoBean data) {
        this.data = data;
    }

    /**
     * Prints "data=null" when unset, otherwise Object's default text for the bean, since
     * FPInfoBean defines no toString.
     */
    @Override
    public String toString() {
        return "FPInfoResponse{" +
                "data=" + data +
                "}";
    }
}
