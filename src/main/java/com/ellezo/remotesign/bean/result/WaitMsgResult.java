/*
 * Queue response whose data holds one prompt string to show while waiting for an operator.
 */
package com.ellezo.remotesign.bean.result;

/**
 * 排队等待信息
 */
public class WaitMsgResult extends BaseResult {

    private WaitMsg data;

    public WaitMsg getData() {
        return data;
    }

    public static class WaitMsg {
        private String msg;// 等待提示

        public String getMsg() {
            return msg;
        }
    }
}
