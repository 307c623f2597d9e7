/*
 * Reports a boolean outcome plus an error string instead of a raw response.
 */
package com.cysato.taimengbao.control.CompleteInfo;

public interface IGetCanToNextCallback {

    /**
     * 获取提交资料 下一步是否可以执行接口回调
     */
    void getCanNextSuccess(boolean canNext, String error);
}
