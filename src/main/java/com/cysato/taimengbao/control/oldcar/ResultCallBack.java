/*
 * Delivers each successful OldCarControl response as a raw string.
 */
package com.cysato.taimengbao.control.oldcar;

public interface ResultCallBack {
    void callback(String result);
}
