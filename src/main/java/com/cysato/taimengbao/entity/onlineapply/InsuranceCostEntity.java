/*
 * Holds the insurance, tax and other fee amounts for one client, each as a String, with no parsing
 * or totalling here. The fields are capitalised, so the setters assign them without this and rely
 * on the lower-case parameter names to avoid shadowing.
 */
package com.cysato.taimengbao.entity.onlineapply;

/**
 * 保险和其他实体类
 *
 */
public class InsuranceCostEntity {
    /**
     * Id is an int that defaults to 0, while ClientId links the record to a client as a String.
     */
    private int Id;//	主键id
    private String ClientId;//	客户id
    private String CompulsoryInsurance;//	交强险
    private String CarTax;//	车船税
    private String CommercialInsurance;//	商业险
    private String FinancingYanBao;//	融资延保
    /**
     * GpsPrices and GouZhiShui here are only String amounts, unlike FinanceInfoEntity, which also
     * carries boolean switches for them.
     */
    private String GpsPrices;//	GPS费用
    private String GouZhiShui;//	购置税
    private String XianFengWeiShi;//先锋位势

    public String getCompulsoryInsurance() {
        return CompulsoryInsurance;
    }

    public void setCompulsoryInsurance(String compulsoryInsurance) {
        CompulsoryInsurance = compulsoryInsurance;
    }

    public String getCarTax() {
        return CarTax;
    }

    public void setCarTax(String carTax) {
        CarTax = carTax;
    }

    public String getCommercialInsurance() {
        return CommercialInsurance;
    }

    public void setCommercialInsurance(String commercialInsurance) {
        CommercialInsurance = commercialInsurance;
    }

    public String getFinancingYanBao() {
        return FinancingYanBao;
    }

    public void setFinancingYanBao(String financingYanBao) {
        FinancingYanBao = financingYanBao;
    }

    public String getGpsPrices() {
        return GpsPrices;
    }

    public void setGpsPrices(String gpsPrices) {
        GpsPrices = gpsPrices;
    }

    public String getGouZhiShui() {
        return GouZhiShui;
    }

    public void setGouZhiShui(String gouZhiShui) {
        GouZhiShui = gouZhiShui;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getXianFengWeiShi() {
        return XianFengWeiShi;
    }

    public void setXianFengWeiShi(String xianFengWeiShi) {
        XianFengWeiShi = xianFengWeiShi;
    }
}
