/* Stand-in for the Umeng SDK (com.umeng.*): a plain replacement written for this project; nothing is sent and no share app (WeChat, QQ) is present. */
package com.umeng.socialize;

/**
 * 各分享平台的 key，设置直接返回。
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
