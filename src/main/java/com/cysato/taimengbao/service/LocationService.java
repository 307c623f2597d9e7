/*
 * Thin wrapper around one LocationClient. The constructor applies a default option, pages add or
 * remove listeners, start and stop run the client, and results reach the registered listeners.
 * setLocationOption stops the client before swapping options, so the caller must call start again
 * afterwards to resume.
 */
package com.cysato.taimengbao.service;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位的封装：在 MyApplication 中创建一个，页面注册监听后 start，结果回调给监听
 */
public class LocationService {

    /**
     * Serialises start and stop against each other; no other method takes this lock.
     */
    private final Object objLock = new Object();

    private final LocationClient client;

    /**
     * 默认的定位参数
     */
    private LocationClientOption mOption;

    /**
     * 页面自定义的定位参数
     */
    private LocationClientOption DIYoption;

    public LocationService(Context context) {
        client = new LocationClient(context);
        client.setLocOption(getDefaultLocationClientOption());
    }

    /**
     * 注册定位监听
     */
    public boolean registerListener(BDLocationListener listener) {
        // A null listener is refused with false instead of being handed to the client.
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * 设置定位参数，定位中时先停止
     */
    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        // Stopping first means the new option takes effect only on the next start().
        client.stop();
        DIYoption = option;
        client.setLocOption(option);
        return true;
    }

    /**
     * 默认定位参数
     */
    public LocationClientOption getDefaultLocationClientOption() {
        // Created on the first call and reused after that, so later calls return the same object
        // the constructor applied.
        if (mOption == null) {
            mOption = new LocationClientOption();
        }
        return mOption;
    }

    /**
     * 自定义定位参数，没有设置过时新建一份
     */
    public LocationClientOption getOption() {
        // The newly created object is not applied to the client; pass it to setLocationOption for
        // that.
        if (DIYoption == null) {
            DIYoption = new LocationClientOption();
        }
        return DIYoption;
    }

    public void start() {
        synchronized (objLock) {
            client.start();
        }
    }

    public void stop() {
        synchronized (objLock) {
            client.stop();
        }
    }
}
