/*
 * Holds the inputs for a used-car valuation request: fifteen text fields plus one nested
 * UsedCarFileDto. All of them are supplied at once through a single constructor and can then be
 * read or replaced through matching getters and setters. No method checks, parses or converts any
 * value, so dates, mileage and transfer counts stay as whatever text the caller passed in.
 */
package com.cysato.taimengbao.entity.oldcar;

public class Evaluation {
    private String vin;  //车架号
    /**
     * Kept as text beside the readable model name, and nothing here ties the two together, so
     * setting one leaves the other unchanged.
     */
    private String modelId;
    private String regDate; //上牌日期
    private String zone; //地区
    private String color;
    private String operator; //姓名
    private String operatorPhoneNum; //电话
    /**
     * Mileage is a String, so its unit and numeric format are whatever the caller supplies and are
     * never validated.
     */
    private String mile;
    private String modelName; //车型
    private String surface; //车外观
    private String workState;
    private String makeDate;
    private String interior;
    private String transferTimes; //过户
    private String messageCode;
    /**
     * The only field that is not a String; the object is stored by reference, so changes made to
     * it after construction show through getUsedCarFileDto.
     */
    private UsedCarFileDto usedCarFileDto;

    /**
     * This is the only declared constructor, so Java generates no no-argument one, and every
     * instance needs all sixteen values in this order. Because fifteen of them are Strings,
     * passing two in the wrong order, such as regDate and makeDate, still compiles and silently
     * stores each date in the other field.
     */
    public Evaluation(String vin, String modelId, String regDate, String zone, String color, String operator, String operatorPhoneNum, String mile, String modelName, String surface, String workState, String makeDate, String interior, String transferTimes, String messageCode, UsedCarFileDto usedCarFileDto) {
        this.vin = vin;
        this.modelId = modelId;
        this.regDate = regDate;
        this.zone = zone;
        this.color = color;
        this.operator = operator;
        this.operatorPhoneNum = operatorPhoneNum;
        this.mile = mile;
        this.modelName = modelName;
        this.surface = surface;
        this.workState = workState;
        this.makeDate = makeDate;
        this.interior = interior;
        this.transferTimes = transferTimes;
        this.messageCode = messageCode;
        this.usedCarFileDto = usedCarFileDto;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperatorPhoneNum() {
        return operatorPhoneNum;
    }

    public void setOperatorPhoneNum(String operatorPhoneNum) {
        this.operatorPhoneNum = operatorPhoneNum;
    }

    public String getMile() {
        return mile;
    }

    public void setMile(String mile) {
        this.mile = mile;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getSurface() {
        return surface;
    }

    public void setSurface(String surface) {
        this.surface = surface;
    }

    public String getWorkState() {
        return workState;
    }

    public void setWorkState(String workState) {
        this.workState = workState;
    }

    public String getMakeDate() {
        return makeDate;
    }

    public void setMakeDate(String makeDate) {
        this.makeDate = makeDate;
    }

    public String getInterior() {
        return interior;
    }

    public void setInterior(String interior) {
        this.interior = interior;
    }

    public String getTransferTimes() {
        return transferTimes;
    }

    public void setTransferTimes(String transferTimes) {
        this.transferTimes = transferTimes;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public UsedCarFileDto getUsedCarFileDto() {
        return usedCarFileDto;
    }

    /**
     * Replaces the reference held since construction; null is accepted, and later reads then
     * return null.
     */
    public void setUsedCarFileDto(UsedCarFileDto usedCarFileDto) {
        this.usedCarFileDto = usedCarFileDto;
    }
}
