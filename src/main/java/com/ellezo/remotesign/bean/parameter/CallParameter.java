/*
 * Holds the details sent along with a video call and writes them as one flat JSON object whose
 * keys match the field names.
 */
package com.ellezo.remotesign.bean.parameter;

import com.alibaba.fastjson.JSONObject;

/**
 * 发起视频呼叫时随呼叫带给坐席的信息
 */
public class CallParameter {

    /**
     * Stays false if the setter is never called.
     */
    private boolean canAuto;// 可否自动面签
    private String clientIdCard;// 客户身份证号
    private String clientName;// 客户姓名
    private String timeout;// 呼叫超时时间
    private String company;// 签约渠道
    private String loanAmount;// 成交金额
    private String signOn;// 签约编号

    public void setCanAuto(boolean canAuto) {
        this.canAuto = canAuto;
    }

    public void setClientIdCard(String clientIdCard) {
        this.clientIdCard = clientIdCard;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public void setSignOn(String signOn) {
        this.signOn = signOn;
    }

    /**
     * @return 呼叫附带的JSON文本
     */
    public String toJsonString() {
        // Builds a new object on each call. Unset string fields are put as null, and timeout and
        // loanAmount go out as strings exactly as they were set.
        JSONObject json = new JSONObject();
        json.put("canAuto", canAuto);
        json.put("clientIdCard", clientIdCard);
        json.put("clientName", clientName);
        json.put("timeout", timeout);
        json.put("company", company);
        json.put("loanAmount", loanAmount);
        json.put("signOn", signOn);
        return json.toJSONString();
    }
}
