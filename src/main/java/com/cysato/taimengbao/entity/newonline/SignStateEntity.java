/*
 * Read-only sign state and face-sign flag; signState is text, so compare it with "1" to test for
 * signed.
 */
package com.cysato.taimengbao.entity.newonline;

/**
 * 签约状态
 */
public class SignStateEntity {

    /** 签约状态: 0 未签约, 1 已签约 */
    private String signState;
    /** 是否需要面签 */
    private String sfxymq;

    public String getSignState() {
        return signState;
    }

    public String getSfxymq() {
        return sfxymq;
    }
}
