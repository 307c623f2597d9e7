/*
 * Holds one process-wide runtime-permission flag, initially false and publicly writable.
 */
package com.cysato.taimengbao.control.baiqishi;

public class Global {
    //权限 标识
    public  static  boolean authRuntimePermissions = false;
}
