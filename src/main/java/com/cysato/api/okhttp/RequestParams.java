/*
 * Ordered parameter store that OkHttpRequest.Builder.params copies from. Int values are stored as
 * decimal strings, so 7 becomes "7", and a repeated key keeps its first position but takes the
 * latest value.
 */
package com.cysato.api.okhttp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @describtion 请求参数集合，按加入的顺序保存（交给 OkHttpRequest.Builder.params 使用）
 */
public class RequestParams {

    private final Map<String, String> params = new LinkedHashMap<>();

    public RequestParams() {
    }

    /**
     * 加入一个参数，同名参数以后加入的为准
     */
    public void add(String key, String value) {
        params.put(key, value);
    }

    public void add(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    Map<String, String> getParams() {
        return params;
    }
}
