/*
 * Builds the request body for a lease calculation from vehicle, product, term, ratio and fee
 * inputs. It exposes only setters, so callers fill it field by field and nothing in this class
 * reads the values back; serialization reflects over the private fields. Every value, including
 * ratios and flags, is text, and an unset field stays null.
 */
package com.cysato.taimengbao.entity.newonline;

/**
 * 融资测算的请求体
 */
public class LeaseCalculationEntity {

    /** 申请类型 */
    private String applyType;
    /** 租赁类型 */
    private String leaseType;
    /** 新车 / 二手车 */
    private String mainType;
    /** 车辆类型 */
    private String carType;
    /** 产品 */
    private String root;
    /** 产品种类 */
    private String productTypeName;
    /** 产品 id */
    private String productId;
    /** 产品名称 */
    private String productName;
    /** 销售价 */
    private String salePrice;
    /** 融资期限(期) */
    private String financeTerm;
    /** 首付比例 */
    private String paymentRatio;
    /** 尾付比例 */
    private String tailPay;
    /** 服务费比例 */
    private String serviceRatio;
    /** 手续费比例 */
    private String poundageRatio;
    /** 保证金比例 */
    private String bondRatio;
    /** 租赁管理费比例 */
    private String rentRatio;
    /** 购置税 */
    private String purchaseTax;
    /** 交强险 */
    private String compulsoryInsurance;
    /** 商业险 */
    private String commercialInsurance;
    /** 车船税 */
    private String vehicleTax;
    /** 意外险档位 */
    private String unexpected;
    /** GPS 费用 */
    private String gpsFee;
    /** 是否融 GPS: 1 是 */
    private String gpsFeeFlag;
    /** 先锋卫士费用 */
    private String xfws;
    /** 是否融先锋卫士: 1 是 */
    private String xfwsFlag;
    /** 先锋卫士期限 */
    private String xfwsTerm;
    /** 加装费 */
    private String installationFee;
    /** 延保费 */
    private String extendedWarrantyFee;
    /** 竞品 */
    private String competitiveProducts;
    /** 轻红包 */
    private String qingHongBao;

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public void setLeaseType(String leaseType) {
        this.leaseType = leaseType;
    }

    /**
     * Takes the same new or used value that FinanceApplyParamEntity and ProductEntity carry in
     * mainType.
     */
    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setRoot(String root) {
        this.root = root;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    /**
     * Named productId here, as in ProductInputEntity, whereas FinanceApplyParamEntity and
     * ProductEntity hold a specificTypeId.
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setFinanceTerm(String financeTerm) {
        this.financeTerm = financeTerm;
    }

    public void setPaymentRatio(String paymentRatio) {
        this.paymentRatio = paymentRatio;
    }

    /**
     * Per the field note this is a ratio despite the name, unlike salePrice, which is an amount.
     */
    public void setTailPay(String tailPay) {
        this.tailPay = tailPay;
    }

    public void setServiceRatio(String serviceRatio) {
        this.serviceRatio = serviceRatio;
    }

    public void setPoundageRatio(String poundageRatio) {
        this.poundageRatio = poundageRatio;
    }

    public void setBondRatio(String bondRatio) {
        this.bondRatio = bondRatio;
    }

    public void setRentRatio(String rentRatio) {
        this.rentRatio = rentRatio;
    }

    public void setPurchaseTax(String purchaseTax) {
        this.purchaseTax = purchaseTax;
    }

    public void setCompulsoryInsurance(String compulsoryInsurance) {
        this.compulsoryInsurance = compulsoryInsurance;
    }

    public void setCommercialInsurance(String commercialInsurance) {
        this.commercialInsurance = commercialInsurance;
    }

    public void setVehicleTax(String vehicleTax) {
        this.vehicleTax = vehicleTax;
    }

    /**
     * Per the field note this field takes the accident cover gear, while FinanceInfoEntity keeps
     * the gear in unexpectedGear and the amount in unexpected.
     */
    public void setUnexpected(String unexpected) {
        this.unexpected = unexpected;
    }

    public void setGpsFee(String gpsFee) {
        this.gpsFee = gpsFee;
    }

    /**
     * Per the field note "1" means the GPS fee is financed; the flag and gpsFee are set
     * independently, so nothing here ties one to the other.
     */
    public void setGpsFeeFlag(String gpsFeeFlag) {
        this.gpsFeeFlag = gpsFeeFlag;
    }

    public void setXfws(String xfws) {
        this.xfws = xfws;
    }

    public void setXfwsFlag(String xfwsFlag) {
        this.xfwsFlag = xfwsFlag;
    }

    /**
     * Stored as text with no unit attached here; FinanceInfoEntity notes its xfwsTerm in months.
     */
    public void setXfwsTerm(String xfwsTerm) {
        this.xfwsTerm = xfwsTerm;
    }

    /**
     * An extra fee with no counterpart in FinanceInfoEntity, as is extendedWarrantyFee.
     */
    public void setInstallationFee(String installationFee) {
        this.installationFee = installationFee;
    }

    public void setExtendedWarrantyFee(String extendedWarrantyFee) {
        this.extendedWarrantyFee = extendedWarrantyFee;
    }

    public void setCompetitiveProducts(String competitiveProducts) {
        this.competitiveProducts = competitiveProducts;
    }

    /**
     * Like every setter here it stores the text unchanged, with no trimming or range check.
     */
    public void setQingHongBao(String qingHongBao) {
        this.qingHongBao = qingHongBao;
    }
}
