/*
 * Single callback whose only argument is the raw response string.
 */
package com.cysato.taimengbao.control.CompleteInfo;

public interface IInformationValidation {

    /**
     * 验证资料接口回调
     */
    void validationSuccess(String response);
}
