/*
 * Response whose data holds the list of selectable products. To reach it, call getData and then
 * getProductTypeInfoList, and either call may return null.
 */
package com.cysato.taimengbao.entity.newapproval;

import com.cysato.base.BaseEntity;

import java.util.List;

/**
 * 可选产品列表
 */
public class ProductTypeEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** 产品 */
        private List<ApprovalProductInfoBean> productTypeInfoList;

        public List<ApprovalProductInfoBean> getProductTypeInfoList() {
            return productTypeInfoList;
        }
    }
}
