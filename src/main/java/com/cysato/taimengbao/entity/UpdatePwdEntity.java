/*
 * Write-only request body holding the old and new passwords; each stays null until its setter
 * runs.
 */
package com.cysato.taimengbao.entity;

/**
 * 修改密码的请求体
 */
public class UpdatePwdEntity {

    /** 原密码 */
    private String oldPwd;
    /** 新密码 */
    private String newPwd;

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }
}
