/*
 * Mutable holder that pairs a yyyyMMdd date with that day's applications. The setter keeps the
 * given list by reference, so later changes to that list show through the group.
 */
package com.cysato.taimengbao.entity;

import java.util.ArrayList;

/**
 * 申请件按日期分组
 */
public class ContractStateGroupEntity {

    /** 分组日期 yyyyMMdd */
    private String dateTime;
    /** 该日期下的申请件 */
    private ArrayList<ContractDataEntity.ContractStateEntity> contractSateList;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public ArrayList<ContractDataEntity.ContractStateEntity> getContractSateList() {
        return contractSateList;
    }

    public void setContractSateList(ArrayList<ContractDataEntity.ContractStateEntity> contractSateList) {
        this.contractSateList = contractSateList;
    }
}
