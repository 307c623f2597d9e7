/*
 * Singleton wrapper around one private SharedPreferences file named "remote_sign", with typed get
 * and set methods. init must run before any other call, because until then the preferences field
 * is null and every get or set throws NullPointerException. Each setter applies its single key
 * with apply(), which updates memory at once, writes to disk asynchronously and reports no success
 * or failure.
 */
package com.ellezo.remotesign.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @desc sharedPreferences的工具类
 */
public class SpUtils {
    /**
     * Created eagerly when the class loads, so getInstance always returns this one object.
     */
    private static SpUtils INSTANCE = new SpUtils();

    /**
     * 单例模式
     */
    private SpUtils() {

    }

    public static SpUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 存储数据用的SharedPreferences
     */
    private SharedPreferences sharedPreferences;

    /**
     * 初始化存储，由Application启动时调用，之后才可存取
     *
     * @param context
     */
    public void init(Context context) {
        // The application context is used so the singleton holds no Activity reference. Calling
        // init again replaces the field with preferences for the same file.
        sharedPreferences = context.getApplicationContext()
                .getSharedPreferences("remote_sign", Context.MODE_PRIVATE);
    }

    /**
     * 存储一个long类型数据
     *
     * @param key
     * @param longValue
     */
    public void setLongValue(String key, long longValue) {
        // Each setter opens its own editor, so consecutive calls are applied separately rather
        // than as one batch.
        sharedPreferences.edit().putLong(key, longValue).apply();
    }

    /**
     * 获取一个长整型数实例
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public long getLongValue(String key, long defaultValue) {
        // Returns defaultValue when the key is absent. A key stored under a different type makes
        // the SharedPreferences getter throw ClassCastException, and this applies to all the
        // getters here.
        return sharedPreferences.getLong(key, defaultValue);
    }

    /**
     * 存储单个整型数据
     *
     * @param key
     * @param intValue
     */
    public void setIntegerValue(String key, int intValue) {
        sharedPreferences.edit().putInt(key, intValue).apply();
    }

    /**
     * 获取一个整数实例
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public int getIntegerValue(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public void setBooleanValue(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * 存一个字符串
     *
     * @param key
     * @param stringValue
     */
    public void setStringValue(String key, String stringValue) {
        sharedPreferences.edit().putString(key, stringValue).apply();
    }

    /**
     * 取一个字符串
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public String getStringValue(String key, String defaultValue) {
        // Can return null when the key is missing and defaultValue is null.
        return sharedPreferences.getString(key, defaultValue);
    }
}
