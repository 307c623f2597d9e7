package com.cysato.taimengbao.utils;

import com.cysato.taimengbao.entity.ContractDataEntity;

import java.util.Comparator;

public class DateApplyComparator implements Comparator<ContractDataEntity.ContractStateEntity> {

    @Override
    public int compare(ContractDataEntity.ContractStateEntity newsEntity, ContractDataEntity.ContractStateEntity newsEntity1) {

        if (newsEntity.getBASQRQ() == null || newsEntity1.getBASQRQ() == null)
            return newsEntity.getBASQRQ() == null ? (newsEntity1.getBASQRQ() == null ? 0 : -1) : 1;
        if (newsEntity.getBASQRQ().equals(newsEntity1.getBASQRQ()))
            return 0;
        // Sorts in descending order of getBASQRQ: a smaller value returns 1 and goes after. Equal
        // values return 0.
        return newsEntity.getBASQRQ().compareTo(newsEntity1.getBASQRQ()) <= 0 ? 1 : -1;

    }
}
