/*
 * Callback interface with a single no-argument onSuccess method that callers invoke to signal
 * success.
 */
package com.cysato.taimengbao.config;

public interface RefreshSuccess {
    void onSuccess();
}
