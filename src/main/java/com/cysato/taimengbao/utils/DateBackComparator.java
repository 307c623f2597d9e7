/*
 * Sorts repayment plan entries by BASQRQ, largest first. Nulls are checked one side at a time: two
 * nulls are equal, and a null on either side puts that entry ahead of any non-null value.
 */
package com.cysato.taimengbao.utils;

import com.cysato.taimengbao.entity.ContractCashDataEntity;

import java.util.Comparator;

public class DateBackComparator implements Comparator<ContractCashDataEntity.ContractRepayPlanEntity> {

    @Override
    public int compare(ContractCashDataEntity.ContractRepayPlanEntity first, ContractCashDataEntity.ContractRepayPlanEntity second) {

        if (first.getBASQRQ() == null && second.getBASQRQ() == null)
            return 0;
        if (first.getBASQRQ() == null)
            return -1;
        if (second.getBASQRQ() == null)
            return 1;
        if (first.getBASQRQ().equals(second.getBASQRQ()))
            return 0;
        return first.getBASQRQ().compareTo(second.getBASQRQ()) <= 0 ? 1 : -1;

    }
}
