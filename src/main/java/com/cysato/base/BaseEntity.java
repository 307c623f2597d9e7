package com.cysato.base;

import java.io.Serializable;

/**
 * @describtion 服务端返回数据的基类，对应返回报文 {"status":"SUCCESS","error":"","data":...}
 * 中的 status 和 error；可序列化，子类可直接放进 Intent / Bundle
 */
public class BaseEntity implements Serializable {

    /**
     * 请求结果，成功为 "SUCCESS"
     */
    private String status;

    /**
     * 错误信息（有些接口成功时也在这里带回提示）
     */
    private String error;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
