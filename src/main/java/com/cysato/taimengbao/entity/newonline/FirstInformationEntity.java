/*
 * Holds one application record as text fields plus a list of file entries, in a plain bean. Each
 * field is set and read only through its own setter and getter, with no checks, defaults or
 * derived values, and every field starts as null. The Chinese comments in the body each sit below
 * the field they describe, not above it.
 */
package com.cysato.taimengbao.entity.newonline;

import com.cysato.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, every object it holds when serialized must itself be
 * serializable, including whatever sits in applyNum and the elements of singleFileDtos.
 */
public class FirstInformationEntity extends BaseEntity implements Serializable {
    private String name;
//    客户回访结果名称
    private String salesPrice;
//    销售价格
    private Object applyNum;
//    申请编号
    private String sn;
//    订单编号
    private String recordDate;
//    录入时间
    private String isReturn;
//    是否退回
    private String returnReason;
//    退回原因
    private String saliIsCommit;
//    从强营销提交(0是1否)
    private String gpsScheme;
//    GPS方案
    private String plateNumber;
//    车牌号
    private String commerceIsCommit;
//    从商品车服提交
    private String isAllFileUpload;
//    是否全部文件上传

    private List<?> singleFileDtos;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    /**
     * applyNum is typed Object, unlike the String fields around it, so callers must check or cast
     * what they read back; the setter accepts any value, a number or null included.
     */
    public Object getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(Object applyNum) {
        this.applyNum = applyNum;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public String getIsReturn() {
        return isReturn;
    }

    public void setIsReturn(String isReturn) {
        this.isReturn = isReturn;
    }

    public String getSaliIsCommit() {
        return saliIsCommit;
    }

    public void setSaliIsCommit(String saliIsCommit) {
        this.saliIsCommit = saliIsCommit;
    }

    public String getGpsScheme() {
        return gpsScheme;
    }

    public void setGpsScheme(String gpsScheme) {
        this.gpsScheme = gpsScheme;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getCommerceIsCommit() {
        return commerceIsCommit;
    }

    public void setCommerceIsCommit(String commerceIsCommit) {
        this.commerceIsCommit = commerceIsCommit;
    }

    public String getIsAllFileUpload() {
        return isAllFileUpload;
    }

    public void setIsAllFileUpload(String isAllFileUpload) {
        this.isAllFileUpload = isAllFileUpload;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public void setReturnReason(String returnReason) {
        this.returnReason = returnReason;
    }

    /**
     * The wildcard lets the setter take a list of any element type, but elements read back come
     * out only as Object. The same list reference is stored and returned, so changes made through
     * either side show in this entity.
     */
    public List<?> getSingleFileDtos() {
        return singleFileDtos;
    }

    public void setSingleFileDtos(List<?> singleFileDtos) {
        this.singleFileDtos = singleFileDtos;
    }
}
