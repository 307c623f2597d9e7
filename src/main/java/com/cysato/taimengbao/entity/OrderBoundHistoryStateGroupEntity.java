/*
 * Groups a list of OrderBoundHistoryEntity items under one dateTime string. The list is kept and
 * returned by reference and stays null until set, and nothing checks that the items share that
 * date.
 */
package com.cysato.taimengbao.entity;

import java.util.ArrayList;

/**
 * 功能：报盘状态实体
 */
public class OrderBoundHistoryStateGroupEntity {

    private String dateTime;

    private ArrayList<OrderBoundHistoryEntity> orderBoundHistoryEntityArrayList;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public ArrayList<OrderBoundHistoryEntity> getOrderBoundHistoryEntityArrayList() {
        return orderBoundHistoryEntityArrayList;
    }

    public void setOrderBoundHistoryEntityArrayList(ArrayList<OrderBoundHistoryEntity> orderBoundHistoryEntityArrayList) {
        this.orderBoundHistoryEntityArrayList = orderBoundHistoryEntityArrayList;
    }
}
