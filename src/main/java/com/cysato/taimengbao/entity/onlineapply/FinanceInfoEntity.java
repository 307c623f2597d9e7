/*
 * Describes the vehicle and financing plan chosen for one client: plan and product ids and names,
 * term, manufacturer, brand and model with their ids, prices, vehicle specs, pledge city, and
 * switches with amounts for GPS and GouZhiShui. Names and their ids are stored side by side as
 * separate Strings (manufacturer and manufacturerId, brand and brandId, CarModel and CarModelId),
 * and nothing here keeps each pair in step, so both halves must be set. Prices, term and specs are
 * Strings with no parsing or checks, and each getter returns what its setter last stored, or the
 * Java default if it was never set.
 */
package com.cysato.taimengbao.entity.onlineapply;

/**
 * 融资车辆信息实体类
 *
 */
public class FinanceInfoEntity {

    private int id;//	主键id
    private String clientId;//	客户id
    private String carTypeName;// 	车型名称
    private String carTypeId;// 	车型id
    private String financeId;//	金融方案id
    private String financeName;//	金融方案名称
    private String productId;//	产品id
    private String productCase;//	产品案例
    private String financingTime;//	融资期限
    private String financeArrayTime;// 期限数
    private String manufacturer;//	厂家
    private String brand;//	品牌
    private String CarModel;//	车型
    /**
     * guidePrice and carPrice are independent Strings, and this class never compares them or does
     * arithmetic with them.
     */
    private String guidePrice;//	指导价
    private String carPrice;//	车辆购置价
    private String volume;//	排量
    private String tonnage;//	吨位
    private String seatNum;//	座位数
    /**
     * Each boolean switch is paired with a String amount, isGPSPrices with GPSPrice and
     * isGouZhiShui with gouZhiShui. Setting the flag neither clears nor fills the amount, so
     * readers must check both.
     */
    private boolean isFinanceGPS;//	融资gps
    private boolean isGPSPrices;//	GPS费用
    private String GPSPrice;//GPS费用
    private String pledgeCity;//	抵押城市
    private boolean isOperate;//	是否可执应
    private int status;//	状态
    private boolean isFinanceGouZhiShui;//	融资购置税
    private boolean isGouZhiShui;//	购置税
    private String gouZhiShui;//	购置税金额
    private String manufacturerId;//	厂家Id
    private String brandId;//	品牌Id
    private String CarModelId;//	车型Id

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

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public String getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(String carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getFinanceId() {
        return financeId;
    }

    public void setFinanceId(String financeId) {
        this.financeId = financeId;
    }

    public String getFinanceName() {
        return financeName;
    }

    public void setFinanceName(String financeName) {
        this.financeName = financeName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductCase() {
        return productCase;
    }

    public void setProductCase(String productCase) {
        this.productCase = productCase;
    }

    public String getFinancingTime() {
        return financingTime;
    }

    public void setFinancingTime(String financingTime) {
        this.financingTime = financingTime;
    }

    public String getFinanceArrayTime() {
        return financeArrayTime;
    }

    public void setFinanceArrayTime(String financeArrayTime) {
        this.financeArrayTime = financeArrayTime;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCarModel() {
        return CarModel;
    }

    /**
     * The capitalised fields CarModel and CarModelId are assigned without this because the
     * parameters differ in case. Their getters expose them as bean properties carModel and
     * carModelId.
     */
    public void setCarModel(String carModel) {
        CarModel = carModel;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(String guidePrice) {
        this.guidePrice = guidePrice;
    }

    public String getCarPrice() {
        return carPrice;
    }

    public void setCarPrice(String carPrice) {
        this.carPrice = carPrice;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getTonnage() {
        return tonnage;
    }

    public void setTonnage(String tonnage) {
        this.tonnage = tonnage;
    }

    public String getSeatNum() {
        return seatNum;
    }

    public void setSeatNum(String seatNum) {
        this.seatNum = seatNum;
    }

    public boolean isFinanceGPS() {
        return isFinanceGPS;
    }

    public void setFinanceGPS(boolean financeGPS) {
        isFinanceGPS = financeGPS;
    }

    /**
     * Bean introspection maps isGPSPrices to the property GPSPrices and getGPSPrice to GPSPrice.
     * The two names differ by one letter, so any binding by property name must use the exact
     * spelling.
     */
    public boolean isGPSPrices() {
        return isGPSPrices;
    }

    public void setGPSPrices(boolean GPSPrices) {
        isGPSPrices = GPSPrices;
    }

    public String getGPSPrice() {
        return GPSPrice;
    }

    public void setGPSPrice(String GPSPrice) {
        this.GPSPrice = GPSPrice;
    }

    public String getPledgeCity() {
        return pledgeCity;
    }

    public void setPledgeCity(String pledgeCity) {
        this.pledgeCity = pledgeCity;
    }

    /**
     * The isOperate field appears as bean property operate through isOperate and setOperate.
     */
    public boolean isOperate() {
        return isOperate;
    }

    public void setOperate(boolean operate) {
        isOperate = operate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isFinanceGouZhiShui() {
        return isFinanceGouZhiShui;
    }

    /**
     * isFinanceGouZhiShui is a separate switch from isGouZhiShui, and the two are set and read
     * independently.
     */
    public void setFinanceGouZhiShui(boolean financeGouZhiShui) {
        isFinanceGouZhiShui = financeGouZhiShui;
    }

    public String getGouZhiShui() {
        return gouZhiShui;
    }

    /**
     * setGouZhiShui is overloaded. A String argument stores the amount in gouZhiShui, while a
     * boolean argument stores the flag in isGouZhiShui, so the argument's static type picks which
     * field changes.
     */
    public void setGouZhiShui(String gouZhiShui) {
        this.gouZhiShui = gouZhiShui;
    }

    public boolean isGouZhiShui() {
        return isGouZhiShui;
    }

    /**
     * For example, setGouZhiShui(true) sets isGouZhiShui and leaves the gouZhiShui amount
     * untouched, while setGouZhiShui("0") changes only the amount.
     */
    public void setGouZhiShui(boolean gouZhiShui) {
        isGouZhiShui = gouZhiShui;
    }

    public String getManufacturerId() {
        return manufacturerId;
    }

    public void setManufacturerId(String manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCarModelId() {
        return CarModelId;
    }

    public void setCarModelId(String carModelId) {
        CarModelId = carModelId;
    }
}
