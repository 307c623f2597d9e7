/*
 * Holds the remaining application details for one client: the sales manager and F&P marketing
 * assistant, each stored as a display name and a separate id, plus the lending bank, repayment
 * account, account name, a credit-check switch, a remark and a status. All values are stored and
 * returned unchanged without validation, and nothing ties a name to its id.
 */
package com.cysato.taimengbao.entity.onlineapply;

/**
 * 融资其他信息实体类
 *
 */
public class FinancingOtherInfoEntity {

    private int id;//	主键id
    private String clientId;//	客户id
    private String salesManager;//	销售经理
    /**
     * A lowercase f followed by a capital P gives the accessors getfPMarketingAssistant and
     * setfPMarketingAssistant, and any caller or binding by property name must use that exact
     * spelling.
     */
    private String fPMarketingAssistant;//	F&P营销经理助理
    private String reimbursementBank;//	放款银行
    private String repaymentAccount;//	还款账号
    private String accountName;//	账户名称
    /**
     * A plain boolean, so it reads false until setCreditInvestigation(true) is called. Its bean
     * property name is creditInvestigation.
     */
    private boolean isCreditInvestigation;//	是否查征信
    private String remark;//	备注
    private int status;//	状态
    /**
     * The ids for the two people sit apart from their names at the end of the class, so set both
     * the name and the id whenever either changes.
     */
    private String salesManagerId;//	销售经理Id
    private String fPMarketingAssistantId;//	F&P营销经理助理Id

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getSalesManager() {
        return salesManager;
    }

    public void setSalesManager(String salesManager) {
        this.salesManager = salesManager;
    }

    public String getfPMarketingAssistant() {
        return fPMarketingAssistant;
    }

    public void setfPMarketingAssistant(String fPMarketingAssistant) {
        this.fPMarketingAssistant = fPMarketingAssistant;
    }

    public String getReimbursementBank() {
        return reimbursementBank;
    }

    public void setReimbursementBank(String reimbursementBank) {
        this.reimbursementBank = reimbursementBank;
    }

    public String getRepaymentAccount() {
        return repaymentAccount;
    }

    public void setRepaymentAccount(String repaymentAccount) {
        this.repaymentAccount = repaymentAccount;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public boolean isCreditInvestigation() {
        return isCreditInvestigation;
    }

    public void setCreditInvestigation(boolean creditInvestigation) {
        isCreditInvestigation = creditInvestigation;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSalesManagerId() {
        return salesManagerId;
    }

    public void setSalesManagerId(String salesManagerId) {
        this.salesManagerId = salesManagerId;
    }

    public String getfPMarketingAssistantId() {
        return fPMarketingAssistantId;
    }

    public void setfPMarketingAssistantId(String fPMarketingAssistantId) {
        this.fPMarketingAssistantId = fPMarketingAssistantId;
    }
}
