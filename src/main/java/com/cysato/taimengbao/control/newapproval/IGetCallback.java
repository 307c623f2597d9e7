package com.cysato.taimengbao.control.newapproval;

/**
 *  针对
 * 1. type: 个人 / 公司
 * 2. 车辆类型
 * 3. 车辆品牌
 */
public interface IGetCallback {
    void getFailed(String error);

    void getSuccess(String response);

    void getError(String error);
}
