/*
 * Holds the addresses of an application's documents: main contract, mortgage contract, risk
 * notice, repayment plan and delivery confirmation. All are read-only strings. Serializable allows
 * the object to be serialized in one piece.
 */
package com.cysato.taimengbao.entity.contractsign;

import java.io.Serializable;

/**
 * 合同文件地址
 */
public class OriginContractEntity implements Serializable {

    /** 合同 */
    private String contactPdfUrl;
    /** 抵押合同 */
    private String mortgageContractPdfUrl;
    /** 风险告知书 */
    private String riskNotificationPdfUrl;
    /** 还款计划表 */
    private String repaymentPlanPdfUrl;
    /** 交车确认书 */
    private String deliveryReceitp;

    public String getContactPdfUrl() {
        return contactPdfUrl;
    }

    public String getMortgageContractPdfUrl() {
        return mortgageContractPdfUrl;
    }

    public String getRiskNotificationPdfUrl() {
        return riskNotificationPdfUrl;
    }

    public String getRepaymentPlanPdfUrl() {
        return repaymentPlanPdfUrl;
    }

    public String getDeliveryReceitp() {
        return deliveryReceitp;
    }
}
