/*
 * Orders OrderBoundHistoryEntity items by createTime, largest first. Entries without a createTime
 * come before all others, and equal or both-null times compare as 0.
 */
package com.cysato.taimengbao.utils;

import com.cysato.taimengbao.entity.OrderBoundHistoryEntity;

import java.util.Comparator;

public class DateOrderBoundHistoryComparator implements Comparator<OrderBoundHistoryEntity> {

    @Override
    public int compare(OrderBoundHistoryEntity first, OrderBoundHistoryEntity second) {

        if (first.getCreateTime() == null || second.getCreateTime() == null)
            return first.getCreateTime() == null ? (second.getCreateTime() == null ? 0 : -1) : 1;
        if (first.getCreateTime().equals(second.getCreateTime()))
            return 0;
        return first.getCreateTime().compareTo(second.getCreateTime()) <= 0 ? 1 : -1;

    }
}
