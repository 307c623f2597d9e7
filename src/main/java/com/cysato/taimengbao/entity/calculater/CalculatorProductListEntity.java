/*
 * Reply listing calculator products: the BaseEntity fields plus a list of DataBean, each exposing
 * bacpmc, bakhlv and badkqx as read-only strings.
 */
package com.cysato.taimengbao.entity.calculater;

import com.cysato.base.BaseEntity;

import java.util.List;

/**
 * 计算器产品列表
 */
public class CalculatorProductListEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 产品
     */
    public static class DataBean {

        /** 产品名称 */
        private String bacpmc;
        /** 客户利率 */
        private String bakhlv;
        /** 贷款期限 */
        private String badkqx;

        public String getBacpmc() {
            return bacpmc;
        }

        /**
         * Returned as text, so it must be parsed, for example with Double.parseDouble, before any
         * arithmetic; parsing throws on non-numeric input.
         */
        public String getBakhlv() {
            return bakhlv;
        }

        public String getBadkqx() {
            return badkqx;
        }
    }
}
