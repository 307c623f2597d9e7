/*
 * Contract for one request: raw body, parsed data, server error, failure, progress, then onFinish.
 */
package com.cysato.api.okhttp;

import okhttp3.Call;

/**
 * @describtion 自定义的网络请求返回的CallBack借口
 */

public interface NetResultCallback {
    void onResponse(Call call, String response);

    void onSuccess(Call call, String response);

    void onError(Call call, String response);

    void onFailure(Call call, Exception e);

    void inProgress(float progress);

    void onFinish();
}
