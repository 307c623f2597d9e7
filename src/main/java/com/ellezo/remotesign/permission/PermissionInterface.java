package com.ellezo.remotesign.permission;

/**
 * 权限请求接口，由需要请求权限的Activity实现
 */
public interface PermissionInterface {

    /**
     * @return 请求权限的请求码
     */
    int getPermissionsRequestCode();

    /**
     * @return 需要请求的权限
     */
    String[] getPermissions();

    /**
     * 权限全部授予
     */
    void requestPermissionsSuccess();

    /**
     * 有权限被拒绝
     */
    void requestPermissionsFail();
}
