package com.cysato.taimengbao.utils;

import com.cysato.taimengbao.entity.OrderBoundHistoryEntity;

import java.util.Comparator;

public class DateOrderBoundHistoryComparator implements Comparator<OrderBoundHistoryEntity> {

    @Override
    public int compare(OrderBoundHistoryEntity newsEntity, OrderBoundHistoryEntity newsEntity1) {

        if (newsEntity.getCreateTime() == null || newsEntity1.getCreateTime() == null)
            return newsEntity.getCreateTime() == null ? (newsEntity1.getCreateTime() == null ? 0 : -1) : 1;
        if (newsEntity.getCreateTime().equals(newsEntity1.getCreateTime()))
            return 0;
        // Sorts in descending order of getCreateTime: an earlier value returns 1 and goes after.
        // Equal values return 0.
        return newsEntity.getCreateTime().compareTo(newsEntity1.getCreateTime()) <= 0 ? 1 : -1;

    }
}
