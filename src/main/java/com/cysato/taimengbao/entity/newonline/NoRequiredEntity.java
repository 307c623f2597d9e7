/*
 * Response wrapper adding to BaseEntity a list of applications whose optional material is still to
 * be filled, each with origin, origin name and unique mark. All members are getter-only and filled
 * reflectively.
 */
package com.cysato.taimengbao.entity.newonline;

import com.cysato.base.BaseEntity;

import java.util.List;

/**
 * 非必填资料待补充的申请列表
 */
public class NoRequiredEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 申请
     */
    public static class DataBean {

        /** 产品来源 */
        private String origin;
        /** 产品名称 */
        private String originName;
        /** 唯一标识 */
        private String uniqueMark;

        public String getOrigin() {
            return origin;
        }

        public String getOriginName() {
            return originName;
        }

        public String getUniqueMark() {
            return uniqueMark;
        }
    }
}
