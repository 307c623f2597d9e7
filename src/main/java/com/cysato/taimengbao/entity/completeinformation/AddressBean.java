/*
 * Reply carrying the parts of a parsed address: the BaseEntity fields plus a DataBean with
 * province, city and district strings, all read-only.
 */
package com.cysato.taimengbao.entity.completeinformation;

import com.cysato.base.BaseEntity;

/**
 * 地址解析结果
 */
public class AddressBean extends BaseEntity {

    private DataBean data;

    /**
     * Check for null before reading the parts; each part may also be null on its own.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * 解析出的省市区
     */
    public static class DataBean {

        /** 省 */
        private String province;
        /** 市 */
        private String city;
        /** 区县 */
        private String district;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }
    }
}
