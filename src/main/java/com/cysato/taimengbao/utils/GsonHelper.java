/*
 * Shares one Gson instance for every conversion between JSON and objects. Gson instances hold no
 * per-call state and can be reused across threads.
 */
package com.cysato.taimengbao.utils;

import com.google.gson.Gson;

/**
 * json 与对象互转
 */
public class GsonHelper {

    private static final Gson GSON = new Gson();

    /**
     * json 转成 clazz 的对象
     */
    public static <T> T toType(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * 对象转成 json
     */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
