package com.ellezo.remotesign.bean.result;

/**
 * 修改登录密码的返回，只用到code和msg
 */
public class ChangePasswordResult extends BaseResult {
}
