/*
 * Holds a card's courier tracking as a list of steps, each a time, place and remark, all
 * read-only.
 */
package com.cysato.taimengbao.entity.icbc;

import com.cysato.base.BaseEntity;

import java.util.List;

/**
 * 工行卡物流轨迹
 */
public class ICBCCardExpressEntity extends BaseEntity {

    /**
     * Null when no tracking data is present, so check it before showing the list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 物流节点
     */
    public static class DataBean {

        /** 时间 */
        private String accept_time;
        /** 地点 */
        private String accept_address;
        /** 说明 */
        private String remark;

        public String getAccept_time() {
            return accept_time;
        }

        public String getAccept_address() {
            return accept_address;
        }

        public String getRemark() {
            return remark;
        }
    }
}
