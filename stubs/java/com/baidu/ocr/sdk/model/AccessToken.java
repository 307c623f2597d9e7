/* Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): a plain replacement written for this project; no Baidu service is reached. */
package com.baidu.ocr.sdk.model;

/**
 * 百度 OCR 的 accessToken。
 */
public class AccessToken {

    private String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
