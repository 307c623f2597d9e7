package com.cysato.taimengbao.utils.fingerprint;

/**
 * 指纹验证结果回调
 */
public interface FingerprintCallback {

    /**
     * 指纹验证成功
     */
    void onSucceeded();

    /**
     * 指纹不匹配或验证出错
     */
    void onFailed();

    /**
     * 用户取消验证
     */
    void onCancel();

    /**
     * 用户选择改用密码
     */
    void onUsepwd();

    /**
     * 设备没有指纹硬件
     */
    void onHwUnavailable();

    /**
     * 设备未录入指纹
     */
    void onNoneEnrolled();
}
