/*
 * Response body for the current account's superior: beyond the BaseEntity fields, data carries
 * only the superior's username.
 */
package com.cysato.taimengbao.entity.organization;

import com.cysato.base.BaseEntity;

/**
 * 我的上级账号
 */
public class MySuperiorEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** 上级账号 */
        private String username;

        public String getUsername() {
            return username;
        }
    }
}
