/*
 * Bundles a payment-request submission: the platform application number, the list of request items
 * and the name of the submitting operator. It is Serializable and only stores and returns these
 * three values.
 */
package com.cysato.taimengbao.entity;

import com.cysato.taimengbao.entity.newonline.RequestPaymentInfoEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 功能 申请付款提交对象
 */
public class SubmitRequestPaymentEntity implements Serializable {

    /**
     * 平台申请编号
     */
    private String applyNum;
    /**
     * 申请内容列表的json字符串
     */
    private List<RequestPaymentInfoEntity.ItemListBean> itemListJsonStr;
    /**
     * 操作人（谁提交的，就传谁的名字）
     */
    private String name;

    public String getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    /**
     * Despite its name, this returns the item objects as a List, not as JSON text; this class does
     * no conversion to JSON. Java serialization of the entity works only if the list and each
     * ItemListBean are serializable.
     */
    public List<RequestPaymentInfoEntity.ItemListBean> getItemListJsonStr() {
        return itemListJsonStr;
    }

    public void setItemListJsonStr(List<RequestPaymentInfoEntity.ItemListBean> itemListJsonStr) {
        this.itemListJsonStr = itemListJsonStr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
