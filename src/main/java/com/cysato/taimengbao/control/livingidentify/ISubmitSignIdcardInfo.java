package com.cysato.taimengbao.control.livingidentify;

/**
 * 提交 签署仲裁协议。页 从身份证面获取的  身份证信息
 */

public interface ISubmitSignIdcardInfo {

    /**
     * 身份证信息提交成功
     * @param status 服务器返回内容
     */
    void SubmitSignIdcardInfoSuccess(String status);



    /**
     * 身份证信息提交失败
     */
    void SubmitSignIdcardInfoFailed(String error);

}
