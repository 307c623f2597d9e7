/*
 * One attachment record: operator, avatar address, attachment type, image address and operation
 * time. All are read-only strings.
 */
package com.cysato.taimengbao.entity.newonline;

/**
 * 附件补充记录
 */
public class AttachBean {

    /** 操作人 */
    private String operator;
    /** 操作人头像地址 */
    private String txUrl;
    /** 附件类型 */
    private String type;
    /** 附件图片地址 */
    private String url;
    /** 操作时间 */
    private String operationTime;

    public String getOperator() {
        return operator;
    }

    public String getTxUrl() {
        return txUrl;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getOperationTime() {
        return operationTime;
    }
}
