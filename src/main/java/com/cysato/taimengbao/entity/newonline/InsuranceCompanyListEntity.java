/*
 * Response wrapper that adds a list of insurance companies to BaseEntity; data and each
 * companyName are getter-only, so they are filled reflectively and data is null when absent.
 */
package com.cysato.taimengbao.entity.newonline;

import com.cysato.base.BaseEntity;

import java.util.List;

/**
 * 保险公司列表
 */
public class InsuranceCompanyListEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 保险公司
     */
    public static class DataBean {

        /** 公司名称 */
        private String companyName;

        public String getCompanyName() {
            return companyName;
        }
    }
}
