/*
 * Response to submitting a remote signing. Its data gives the sign number, the operator to wait
 * for or call, and the rule that chooses automatic signing, video signing or the no-operator case.
 */
package com.ellezo.remotesign.bean.result;

/**
 * 提交远程签章信息的返回
 */
public class SubmitSignResult extends BaseResult {

    private SubmitSign data;

    public SubmitSign getData() {
        return data;
    }

    public static class SubmitSign {
        private String signOn;// 签约编号
        private SocketClinetInfo socketClinetInfo;// 坐席信息
        private SignRuleVo signRuleVo;// 签约规则

        public String getSignOn() {
            return signOn;
        }

        public SocketClinetInfo getSocketClinetInfo() {
            return socketClinetInfo;
        }

        public SignRuleVo getSignRuleVo() {
            return signRuleVo;
        }
    }

    public static class SocketClinetInfo {
        private String operatorId;// 坐席id，轮询等待信息用
        private String wyOperatorId;// 坐席云信账号，视频呼叫用

        public String getOperatorId() {
            return operatorId;
        }

        public String getWyOperatorId() {
            return wyOperatorId;
        }
    }

    public static class SignRuleVo {
        /**
         * signStatus is a string code, so compare it with "0", "1" or "3" as strings; canAuto is a
         * separate boolean and is not derived from signStatus here.
         */
        private String signStatus;// 0自动面签 1视频面签 3无坐席
        private boolean canAuto;// 可否自动面签
        /**
         * The call timeout arrives as text and needs parsing before use as a number; its unit is
         * not stated here.
         */
        private String times;// 呼叫超时时间

        public String getSignStatus() {
            return signStatus;
        }

        public boolean isCanAuto() {
            return canAuto;
        }

        public String getTimes() {
            return times;
        }
    }
}
