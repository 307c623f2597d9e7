/*
 * Signing rule response whose data says whether a liveness check is needed and which method to
 * use, both as string codes, so callers compare strings rather than numbers.
 */
package com.ellezo.remotesign.bean.result;

/**
 * 签章规则
 */
public class RuleResult extends BaseResult {

    private Rule data;

    public Rule getData() {
        return data;
    }

    public static class Rule {
        private String inVivo;// "1"需要活体检测 "0"不需要
        private String vivoType;// 活体检测方式 "1"第三方 "2"工行

        public String getInVivo() {
            return inVivo;
        }

        public String getVivoType() {
            return vivoType;
        }
    }
}
