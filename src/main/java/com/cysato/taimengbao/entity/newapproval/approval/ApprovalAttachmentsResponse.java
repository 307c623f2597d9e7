/*
 * Wraps a list of AttachmentsInfoBean records on top of whatever BaseEntity supplies.
 */
package com.cysato.taimengbao.entity.newapproval.approval;

import com.cysato.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class ApprovalAttachmentsResponse extends BaseEntity implements Serializable{
    private List<AttachmentsInfoBean> data;

    public List<AttachmentsInfoBean> getData() {
        return data;
    }

    public void setData(List<AttachmentsInfoBean> data) {
        this.data = data;
    }

    /**
     * Prints only data, through the list's own toString; it does not call super.toString(), so
     * inherited fields don't appear.
     */
    @Override
    public String toString() {
        return "ApprovalAttachmentsResponse{" +
                "data=" + data +
                '}';
    }
}
