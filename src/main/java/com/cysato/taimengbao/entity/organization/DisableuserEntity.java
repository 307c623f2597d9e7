/*
 * List of disabled accounts, each an account name plus xtczmc, read through getters only; it
 * extends BaseEntity.
 */
package com.cysato.taimengbao.entity.organization;

import com.cysato.base.BaseEntity;

import java.util.List;

/**
 * 已停用的账号列表
 */
public class DisableuserEntity extends BaseEntity {

    private List<DataBean> data;

    /**
     * Returns null when nothing was filled, so check before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * 账号
     */
    public static class DataBean {

        /** 账号 */
        private String userName;
        /** 操作员名称 */
        private String xtczmc;

        public String getUserName() {
            return userName;
        }

        public String getXtczmc() {
            return xtczmc;
        }
    }
}
