/*
 * Sorts OrderEntity items by createTime in descending order, with null times placed at the front
 * and equal times treated as ties.
 */
package com.cysato.taimengbao.utils;

import com.cysato.taimengbao.entity.OrderEntity;

import java.util.Comparator;

public class DateOrderComparator implements Comparator<OrderEntity> {

    @Override
    public int compare(OrderEntity first, OrderEntity second) {

        if (first.getCreateTime() == null || second.getCreateTime() == null)
            return first.getCreateTime() == null ? (second.getCreateTime() == null ? 0 : -1) : 1;
        if (first.getCreateTime().equals(second.getCreateTime()))
            return 0;
        return first.getCreateTime().compareTo(second.getCreateTime()) <= 0 ? 1 : -1;

    }
}
