package com.cysato.taimengbao.utils;

import com.cysato.taimengbao.entity.OrderEntity;

import java.util.Comparator;

public class DateOrderComparator implements Comparator<OrderEntity> {

    @Override
    public int compare(OrderEntity newsEntity, OrderEntity newsEntity1) {

        if (newsEntity.getCreateTime() == null || newsEntity1.getCreateTime() == null)
            return newsEntity.getCreateTime() == null ? (newsEntity1.getCreateTime() == null ? 0 : -1) : 1;
        if (newsEntity.getCreateTime().equals(newsEntity1.getCreateTime()))
            return 0;
        // Sorts in descending order of getCreateTime, so the newest comes first. Equal values
        // return 0.
        return newsEntity.getCreateTime().compareTo(newsEntity1.getCreateTime()) <= 0 ? 1 : -1;

    }
}
