/*
 * Orders contract state entries by BASQRQ in descending compareTo order, largest first. An entry
 * whose value is null sorts ahead of every non-null one, and two nulls or equal values compare as
 * 0.
 */
package com.cysato.taimengbao.utils;

import com.cysato.taimengbao.entity.ContractDataEntity;

import java.util.Comparator;

public class DateApplyComparator implements Comparator<ContractDataEntity.ContractStateEntity> {

    @Override
    public int compare(ContractDataEntity.ContractStateEntity first, ContractDataEntity.ContractStateEntity second) {

        if (first.getBASQRQ() == null || second.getBASQRQ() == null)
            return first.getBASQRQ() == null ? (second.getBASQRQ() == null ? 0 : -1) : 1;
        if (first.getBASQRQ().equals(second.getBASQRQ()))
            return 0;
        return first.getBASQRQ().compareTo(second.getBASQRQ()) <= 0 ? 1 : -1;

    }
}
