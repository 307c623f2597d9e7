package com.cysato.taimengbao.control.livingidentify;

/**
 *  签署仲裁协议页 ，提交人证核验 人像
 */

public interface ISubmitSignFaceImg {

    /**
     *提交人证核验 人像 server error
     * @param error error
     */
    void submitSignFaceImgError(String error);


    /**
     * 提交人证核验 人像成功
     * @param status 服务器返回内容
     */
    void submitSignFaceImgSuccess(String status);



    /**
     * 提交人证核验 人像失败
     *  其他： 网络异常等
     */
    void submitSignFaceImgFailed(String error);

}
