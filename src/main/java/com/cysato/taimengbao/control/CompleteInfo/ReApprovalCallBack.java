package com.cysato.taimengbao.control.CompleteInfo;

/**
 * 重新审批接口回调
 */
public interface ReApprovalCallBack {

    /**
     * 重新审批接口回调 成功
     */
    void reApprovalSuccess(String response);
}
