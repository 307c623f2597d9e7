/*
 * Extends BaseEntity with a list of FPAttachmentBean entries that is stored and returned
 * unchanged.
 */
package com.cysato.taimengbao.entity.fp;

import com.cysato.base.BaseEntity;

import java.util.List;

public class FPAttachmentResponse extends BaseEntity {


    private List<FPAttachmentBean> data;

    public List<FPAttachmentBean> getData() {
        return data;
    }

    public void setData(List<FPAttachmentBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints only data, as produced by List.toString.
        return "FPAttachmentResponse{" +
                "data=" + data +
                '}';
    }
}
