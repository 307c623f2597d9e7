package com.cysato.taimengbao.utils;

import com.cysato.taimengbao.entity.ContractCashDataEntity;

import java.util.Comparator;

public class DateBackComparator implements Comparator<ContractCashDataEntity.ContractRepayPlanEntity> {

    @Override
    public int compare(ContractCashDataEntity.ContractRepayPlanEntity newsEntity, ContractCashDataEntity.ContractRepayPlanEntity newsEntity1) {

        if (newsEntity.getBASQRQ() == null && newsEntity1.getBASQRQ() == null)
            return 0;
        if (newsEntity.getBASQRQ() == null)
            return -1;
        if (newsEntity1.getBASQRQ() == null)
            return 1;
        if (newsEntity.getBASQRQ().equals(newsEntity1.getBASQRQ()))
            return 0;
        // Sorts in descending order of getBASQRQ: a smaller value returns 1 and goes after. Equal
        // values return 0.
        return newsEntity.getBASQRQ().compareTo(newsEntity1.getBASQRQ()) <= 0 ? 1 : -1;

    }
}
