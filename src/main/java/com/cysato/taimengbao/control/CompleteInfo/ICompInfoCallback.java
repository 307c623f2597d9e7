package com.cysato.taimengbao.control.CompleteInfo;

/**
 * 根据申请单号获取需要完善的信息
 */
public interface ICompInfoCallback {

    /**
     * 根据申请单号获取需要完善的信息
     */
    void getCompInfoSuccess(String response);
}
