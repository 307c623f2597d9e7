/*
 * Groups a list of OrderEntity items under one dateTime string, the same shape as
 * OrderBoundHistoryStateGroupEntity. The list is shared by reference, and nothing checks the items
 * against the date.
 */
package com.cysato.taimengbao.entity;

import java.util.ArrayList;

/**
 * 功能：订单状态实体
 */
public class OrderStateGroupEntity {

    private String dateTime;

    private ArrayList<OrderEntity> orderEntityList;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public ArrayList<OrderEntity> getOrderEntityList() {
        return orderEntityList;
    }

    public void setOrderEntityList(ArrayList<OrderEntity> orderEntityList) {
        this.orderEntityList = orderEntityList;
    }
}
