/*
 * One-method callback that hands over the raw response string as-is.
 */
package com.cysato.taimengbao.control.CompleteInfo;

/**
 * 查询操作日志
 */
public interface IQueryOperationLogCallback {


    void getSuccess(String response);
}
