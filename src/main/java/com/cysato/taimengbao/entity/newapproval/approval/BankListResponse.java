/*
 * Response whose data is a list of BankInfoBean entries. That type is used without an import, so
 * it lives in this package.
 */
package com.cysato.taimengbao.entity.newapproval.approval;

import com.cysato.base.BaseEntity;

import java.util.List;

/**
 * 银行列表
 */
public class BankListResponse extends BaseEntity {

    private List<BankInfoBean> data;

    public List<BankInfoBean> getData() {
        return data;
    }
}
