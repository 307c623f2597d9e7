/* Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): a plain replacement written for this project; no NetEase server is reached. */
package com.netease.nimlib.sdk.auth;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

/**
 * 登录服务。用给出的账号和 token 登录，回调 onSuccess 并交回这份 LoginInfo（在主线程）。
 */
public class AuthService {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AbortableFuture<LoginInfo> login(final LoginInfo info) {
        return new AbortableFuture<LoginInfo>() {
            @Override
            public void setCallback(final RequestCallback<LoginInfo> callback) {
                if (callback == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(info);
                    }
                });
            }
        };
    }
}
