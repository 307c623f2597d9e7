/*
 * Read-only holder for the latest-version data, with no setters. The version is held as a String,
 * so it must be parsed before any comparison with an integer versionCode.
 */
package com.cysato.taimengbao.entity;

/**
 * 最新版本信息(/appVersions/latest)
 */
public class ApkVersionInfoEntity {

    /** 版本号(versionCode) */
    private String version;
    /** 安装包地址 */
    private String downloadUrl;
    /** 是否强制更新 */
    private boolean mustUpdate;

    public String getVersion() {
        return version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isMustUpdate() {
        return mustUpdate;
    }
}
