/*
 * One past used-car evaluation, read-only: frame number, model, price, time and report link, all
 * kept as Strings.
 */
package com.cysato.taimengbao.entity.oldcar;

/**
 * 二手车评估历史记录
 */
public class EvaluationHistoryInfo {
    private String vin; //车架号
    private String modelName; //车型
    /**
     * The price is a String, so sorting or summing needs parsing first; in plain string order "9"
     * sorts after "10".
     */
    private String c2b_price; //评估价格
    private String createTime; //评估时间
    private String report_url; //报告链接

    public String getVin() {
        return vin;
    }

    public String getModelName() {
        return modelName;
    }

    public String getC2b_price() {
        return c2b_price;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReport_url() {
        return report_url;
    }
}
