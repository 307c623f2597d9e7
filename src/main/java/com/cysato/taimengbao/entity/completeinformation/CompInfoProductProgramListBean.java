/*
 * Reply giving product program choices: the BaseEntity fields plus a DataBean with the application
 * type, the vehicle type, the product vehicle type and a list of products, each with an id, a name
 * and remarks. Everything here is read-only.
 */
package com.cysato.taimengbao.entity.completeinformation;

import com.cysato.base.BaseEntity;

import java.util.List;

/**
 * 可选产品方案
 */
public class CompInfoProductProgramListBean extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Holds three type strings alongside the product list; any of them may be null.
     */
    public static class DataBean {

        /** 申请类型 */
        private String applicationType;
        /** 车型 */
        private String vehicleType;
        /** 车辆类型 */
        private String productVehicleType;
        /** 可选产品 */
        private List<ProductListBean> productList;

        public String getApplicationType() {
            return applicationType;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public String getProductVehicleType() {
            return productVehicleType;
        }

        /**
         * Returns the stored list itself, not a copy; it may be null or empty.
         */
        public List<ProductListBean> getProductList() {
            return productList;
        }

        /**
         * 产品
         */
        public static class ProductListBean {

            /** 产品 id */
            private String productID;
            /** 产品名称 */
            private String productName;
            /** 产品说明 */
            private String productRemarks;

            /**
             * The getter keeps the capitalised ID spelling of the field, so it is getProductID,
             * not getProductId.
             */
            public String getProductID() {
                return productID;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductRemarks() {
                return productRemarks;
            }
        }
    }
}
