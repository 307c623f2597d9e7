/*
 * Response entity whose data field holds a plain string and can only be read here.
 */
package com.cysato.base;

/**
 * @describtion data 为字符串的返回报文 {"status":"SUCCESS","error":"","data":"..."}
 */
public class BaseStringEntity extends BaseEntity {

    private String data;

    public String getData() {
        return data;
    }
}
