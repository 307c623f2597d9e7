/*
 * Response whose data holds the selectable application types as plain strings. Both data and the
 * list may be null.
 */
package com.cysato.taimengbao.entity.newapproval;

import com.cysato.base.BaseEntity;

import java.util.List;

/**
 * 可选申请类型
 */
public class UserTypesEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** 申请类型 */
        private List<String> applyType;

        public List<String> getApplyType() {
            return applyType;
        }
    }
}
