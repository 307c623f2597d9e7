/*
 * Single callback whose one method receives the raw response on success.
 */
package com.cysato.taimengbao.control.CompleteInfo;

public interface ISubmitPaymentInformation {

    /**
     * 提交交费信息回调
     */
    void SubmitPaymenttSuccess(String response);
}
