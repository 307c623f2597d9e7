package com.ellezo.remotesign.location;

/**
 * 定位结果回调
 */
public interface LocationResultCallback {

    /**
     * @param loc 定位到的地址
     */
    void onLocationSuccess(String loc);

    void onLocationFailed();
}
