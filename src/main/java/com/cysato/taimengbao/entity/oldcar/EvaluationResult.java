/*
 * Holds a valuation result as four text values, three price figures and a report link, each with a
 * plain getter and setter.
 */
package com.cysato.taimengbao.entity.oldcar;

public class EvaluationResult {
    /**
     * Prices are Strings, so no numeric parsing or rounding happens here; the accessor names keep
     * the underscored field spelling.
     */
    private String c2b_price; //评估价格
    private String b2b_price;
    private String b2c_price;
    private String report_url; //报告链接

    public String getC2b_price() {
        return c2b_price;
    }

    public void setC2b_price(String c2b_price) {
        this.c2b_price = c2b_price;
    }

    public String getB2b_price() {
        return b2b_price;
    }

    public void setB2b_price(String b2b_price) {
        this.b2b_price = b2b_price;
    }

    public String getB2c_price() {
        return b2c_price;
    }

    public void setB2c_price(String b2c_price) {
        this.b2c_price = b2c_price;
    }

    public String getReport_url() {
        return report_url;
    }

    public void setReport_url(String report_url) {
        this.report_url = report_url;
    }
}
