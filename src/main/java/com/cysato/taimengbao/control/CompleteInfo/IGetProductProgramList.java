/*
 * One-method callback that delivers the raw response on success.
 */
package com.cysato.taimengbao.control.CompleteInfo;

public interface IGetProductProgramList {

    /**
     * 查询产品方案列表 成功回调
     */
    void getSuccess(String response);
}
