/*
 * One-method listener receiving the raw response text after a successful add.
 */
package com.cysato.taimengbao.control.CompleteInfo;

public interface IAddProductProgramList {

    /**
     * 添加产品方案成功回调
     */
    void addSuccess(String response);
}
