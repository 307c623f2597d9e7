/*
 * Holds an application's financing terms as text, read back from a query and, through the setters,
 * sent as the submitted body. Amounts, ratios, terms and flags are all Strings, so nothing here
 * parses, rounds or cross-checks them, and an unset field stays null. Each optional cost (purchase
 * tax, insurance, accident cover, GPS and xfws) has a flag next to its amount, and poundage and
 * GPS also carry a monthly flag.
 */
package com.cysato.taimengbao.entity.newonline;

/**
 * 融资信息(查询结果, 也是提交的请求体)
 */
public class FinanceInfoEntity {

    /** 投资总额 */
    private String totalInvestment;
    /** 融资金额 */
    private String financeAmount;
    /** 融资期限(期) */
    private String financeTerm;
    /** 首付比例 */
    private String paymentRatio;
    /** 首付金额 */
    private String paymentAmount;
    /** 服务费比例 */
    private String serviceRatio;
    /** 服务费 */
    private String serviceAmount;
    /** 手续费比例 */
    private String poundageRatio;
    /** 手续费 */
    private String poundageAmount;
    /** 手续费是否按月: 1 是 */
    private String poundageRatioMonthlyFlag;
    /** 保证金比例 */
    private String bondRatio;
    /** 保证金 */
    private String bondAmount;
    /** 租赁管理费比例 */
    private String rentRatio;
    /** 租赁管理费 */
    private String rentAmount;
    /** 是否融购置税: 1 是 */
    private String purchaseTaxFlag;
    /** 购置税 */
    private String purchaseTax;
    /** 是否融保险: 1 是 */
    private String insuranceFlag;
    /** 交强险 */
    private String compulsoryInsurance;
    /** 商业险 */
    private String commercialInsurance;
    /** 车船税 */
    private String vehicleTax;
    /** 三者险责任限额 */
    private String limitOfLiabilityInsurance;
    /** 是否融意外险: 1 是 */
    private String unexpectedFlag;
    /** 意外险金额 */
    private String unexpected;
    /** 意外险档位 */
    private String unexpectedGear;
    /** 是否融 GPS: 1 是 */
    private String gpsFlag;
    /** GPS 费用 */
    private String gps;
    /** GPS 是否按月: 1 是 */
    private String gpsMonthlyFlag;
    /** 是否融先锋卫士: 1 是 */
    private String xfwsFlag;
    /** 先锋卫士费用 */
    private String xfws;
    /** 先锋卫士期限(月) */
    private String xfwsTerm;

    public String getTotalInvestment() {
        return totalInvestment;
    }

    /**
     * Stored as given; nothing here derives it from the other amounts or checks it against them.
     */
    public void setTotalInvestment(String totalInvestment) {
        this.totalInvestment = totalInvestment;
    }

    public String getFinanceAmount() {
        return financeAmount;
    }

    /**
     * Kept independent of totalInvestment and paymentAmount; changing one does not update the
     * others.
     */
    public void setFinanceAmount(String financeAmount) {
        this.financeAmount = financeAmount;
    }

    public String getFinanceTerm() {
        return financeTerm;
    }

    /**
     * Counts periods per the field note, as text, so compare it after parsing rather than as a
     * string, where "9" sorts after "12".
     */
    public void setFinanceTerm(String financeTerm) {
        this.financeTerm = financeTerm;
    }

    public String getPaymentRatio() {
        return paymentRatio;
    }

    /**
     * Ratio and amount are separate fields, so setting paymentRatio leaves paymentAmount
     * unchanged; the same split holds for service, poundage, bond and rent.
     */
    public void setPaymentRatio(String paymentRatio) {
        this.paymentRatio = paymentRatio;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getServiceRatio() {
        return serviceRatio;
    }

    public void setServiceRatio(String serviceRatio) {
        this.serviceRatio = serviceRatio;
    }

    public String getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(String serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public String getPoundageRatio() {
        return poundageRatio;
    }

    public void setPoundageRatio(String poundageRatio) {
        this.poundageRatio = poundageRatio;
    }

    public String getPoundageAmount() {
        return poundageAmount;
    }

    /**
     * Amount for poundage; whether it is charged monthly is held separately in
     * poundageRatioMonthlyFlag.
     */
    public void setPoundageAmount(String poundageAmount) {
        this.poundageAmount = poundageAmount;
    }

    public String getPoundageRatioMonthlyFlag() {
        return poundageRatioMonthlyFlag;
    }

    /**
     * Per the field note "1" means monthly; "1".equals(flag) reads an unset null as false, whereas
     * flag.equals("1") would throw NullPointerException.
     */
    public void setPoundageRatioMonthlyFlag(String poundageRatioMonthlyFlag) {
        this.poundageRatioMonthlyFlag = poundageRatioMonthlyFlag;
    }

    public String getBondRatio() {
        return bondRatio;
    }

    public void setBondRatio(String bondRatio) {
        this.bondRatio = bondRatio;
    }

    public String getBondAmount() {
        return bondAmount;
    }

    public void setBondAmount(String bondAmount) {
        this.bondAmount = bondAmount;
    }

    public String getRentRatio() {
        return rentRatio;
    }

    public void setRentRatio(String rentRatio) {
        this.rentRatio = rentRatio;
    }

    public String getRentAmount() {
        return rentAmount;
    }

    public void setRentAmount(String rentAmount) {
        this.rentAmount = rentAmount;
    }

    public String getPurchaseTaxFlag() {
        return purchaseTaxFlag;
    }

    /**
     * Per the field note "1" means purchase tax is financed; the amount itself lives in
     * purchaseTax and is set apart from the flag.
     */
    public void setPurchaseTaxFlag(String purchaseTaxFlag) {
        this.purchaseTaxFlag = purchaseTaxFlag;
    }

    public String getPurchaseTax() {
        return purchaseTax;
    }

    public void setPurchaseTax(String purchaseTax) {
        this.purchaseTax = purchaseTax;
    }

    public String getInsuranceFlag() {
        return insuranceFlag;
    }

    /**
     * Per the field note "1" means insurance is financed; compulsoryInsurance, commercialInsurance
     * and vehicleTax are set separately from it.
     */
    public void setInsuranceFlag(String insuranceFlag) {
        this.insuranceFlag = insuranceFlag;
    }

    public String getCompulsoryInsurance() {
        return compulsoryInsurance;
    }

    public void setCompulsoryInsurance(String compulsoryInsurance) {
        this.compulsoryInsurance = compulsoryInsurance;
    }

    public String getCommercialInsurance() {
        return commercialInsurance;
    }

    public void setCommercialInsurance(String commercialInsurance) {
        this.commercialInsurance = commercialInsurance;
    }

    public String getVehicleTax() {
        return vehicleTax;
    }

    public void setVehicleTax(String vehicleTax) {
        this.vehicleTax = vehicleTax;
    }

    public String getLimitOfLiabilityInsurance() {
        return limitOfLiabilityInsurance;
    }

    /**
     * Holds a liability limit per the field note, distinct from the insurance premium fields.
     */
    public void setLimitOfLiabilityInsurance(String limitOfLiabilityInsurance) {
        this.limitOfLiabilityInsurance = limitOfLiabilityInsurance;
    }

    public String getUnexpectedFlag() {
        return unexpectedFlag;
    }

    public void setUnexpectedFlag(String unexpectedFlag) {
        this.unexpectedFlag = unexpectedFlag;
    }

    public String getUnexpected() {
        return unexpected;
    }

    public void setUnexpected(String unexpected) {
        this.unexpected = unexpected;
    }

    public String getUnexpectedGear() {
        return unexpectedGear;
    }

    /**
     * The gear is kept apart from the accident amount in unexpected, so both need setting to
     * describe the cover.
     */
    public void setUnexpectedGear(String unexpectedGear) {
        this.unexpectedGear = unexpectedGear;
    }

    /**
     * Returns null if the value was never set or was absent from loaded data.
     */
    public String getGpsFlag() {
        return gpsFlag;
    }

    public void setGpsFlag(String gpsFlag) {
        this.gpsFlag = gpsFlag;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getGpsMonthlyFlag() {
        return gpsMonthlyFlag;
    }

    /**
     * Like poundageRatioMonthlyFlag, "1" marks the GPS charge as monthly; it is separate from
     * gpsFlag, which marks whether GPS is financed.
     */
    public void setGpsMonthlyFlag(String gpsMonthlyFlag) {
        this.gpsMonthlyFlag = gpsMonthlyFlag;
    }

    public String getXfwsFlag() {
        return xfwsFlag;
    }

    public void setXfwsFlag(String xfwsFlag) {
        this.xfwsFlag = xfwsFlag;
    }

    public void setXfws(String xfws) {
        this.xfws = xfws;
    }

    public String getXfwsTerm() {
        return xfwsTerm;
    }

    /**
     * Per the field note the term is in months, while financeTerm counts periods.
     */
    public void setXfwsTerm(String xfwsTerm) {
        this.xfwsTerm = xfwsTerm;
    }
}
