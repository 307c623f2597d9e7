/*
 * Common status part of a response; subclasses add their own data field.
 */
package com.ellezo.remotesign.bean.result;

/**
 * 接口返回的公共部分：code为"0"时请求成功，"1004"表示token失效
 */
public class BaseResult {

    /**
     * There are no setters; these fields are only read through the getters.
     */
    private String code;// 返回码
    private String msg;// 返回信息

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
