/*
 * Response telling whether to show the e-signing agreement; data.isShow is a string flag, "0" or
 * "1" per its field comment.
 */
package com.cysato.taimengbao.entity.sign;

import com.cysato.base.BaseEntity;

/**
 * 电子签约协议展示状态
 */
public class GetWzProtocolEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** 0 不展示协议, 1 需先完成本页 */
        private String isShow;

        public String getIsShow() {
            return isShow;
        }
    }
}
