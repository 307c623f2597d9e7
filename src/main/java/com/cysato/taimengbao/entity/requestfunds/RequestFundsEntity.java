/*
 * Read-only row of the payment-request list, with the application's identity, product, status and
 * face-signing fields all held as strings. Codes such as applyResult and isvisaInterview are not
 * parsed, so callers compare them with string literals rather than numbers.
 */
package com.cysato.taimengbao.entity.requestfunds;

/**
 * 请款列表项
 */
public class RequestFundsEntity {

    /** 申请编号 */
    private String applyNum;
    /** 客户姓名 */
    private String name;
    /** 产品名称 */
    private String originName;
    /** 车辆类型 */
    private String carType;
    /** 创建时间 yyyyMMdd... */
    private String createTime;
    /** 状态 */
    private String state;
    /** 请款结果代码(51001 退回待请款, 61001 退回待保单上传) */
    private String applyResult;
    /** 结果原因 */
    private String applyResultReason;
    /** 签约状态 */
    private String signState;
    /** 是否需要面签: 1 无需, 2 未面签, 3 已面签 */
    private String isvisaInterview;
    /** 面签报告状态 */
    private String mqbgzt;

    public String getApplyNum() {
        return applyNum;
    }

    public String getName() {
        return name;
    }

    public String getOriginName() {
        return originName;
    }

    public String getCarType() {
        return carType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getState() {
        return state;
    }

    public String getApplyResult() {
        return applyResult;
    }

    public String getApplyResultReason() {
        return applyResultReason;
    }

    public String getSignState() {
        return signState;
    }

    /**
     * The value is a string; the field comment gives meanings for 1, 2 and 3, so compare with "1",
     * "2" or "3".
     */
    public String getIsvisaInterview() {
        return isvisaInterview;
    }

    public String getMqbgzt() {
        return mqbgzt;
    }
}
