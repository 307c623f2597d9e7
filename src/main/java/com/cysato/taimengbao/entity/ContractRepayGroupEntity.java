/*
 * Groups repayment rows under one label. Each instance pairs a dateTime string with a list of
 * ContractCashDataEntity.ContractRepayPlanEntity rows.
 */
package com.cysato.taimengbao.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 合同信息还款分组数据结构Entity
 */
public class ContractRepayGroupEntity implements Serializable{

    /**组名称*/
    private String dateTime;

    /**
     * Kept by reference, and its rows are not checked against the label.
     */
    private ArrayList<ContractCashDataEntity.ContractRepayPlanEntity> repayPlan;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public ArrayList<ContractCashDataEntity.ContractRepayPlanEntity> getRepayPlan() {
        return repayPlan;
    }

    public void setRepayPlan(ArrayList<ContractCashDataEntity.ContractRepayPlanEntity> repayPlan) {
        this.repayPlan = repayPlan;
    }
}
