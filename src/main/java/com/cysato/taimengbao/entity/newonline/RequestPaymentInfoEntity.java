/*
 * Holds a payment request's return status and reason, an upload flag and the list of items to fill
 * in. The outer fields are read-only; inside each item only value can be written, so entered text
 * goes back into the same list.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;
import java.util.List;

/**
 * 请款信息
 */
public class RequestPaymentInfoEntity {

    /** 是否被退回: "true" / "false" */
    private String isReturn;
    /** 退回原因 */
    private String returnReason;
    /** 附件是否已全部上传: 1 是 */
    private String isAllFileUpload;
    /** 请款填写项(最后一项为备注) */
    private List<ItemListBean> itemList;

    /**
     * Boolean.parseBoolean on this text gives true only for "true", ignoring case; null or any
     * other value gives false.
     */
    public String getIsReturn() {
        return isReturn;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public String getIsAllFileUpload() {
        return isAllFileUpload;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    /**
     * 请款填写项
     */
    public static class ItemListBean implements Serializable {

        /** 项目名称 */
        private String name;
        /** 填写值 */
        private String value;
        /** 是否必填: 1 必填 */
        private String required;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getRequired() {
            return required;
        }
    }
}
