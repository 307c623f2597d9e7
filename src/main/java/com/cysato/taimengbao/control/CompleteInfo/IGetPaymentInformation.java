/*
 * One-method listener whose argument is the raw response text.
 */
package com.cysato.taimengbao.control.CompleteInfo;

public interface IGetPaymentInformation {

    /**
     * 获取交费信息回调
     */
    void getPaymenttSuccess(String response);
}
