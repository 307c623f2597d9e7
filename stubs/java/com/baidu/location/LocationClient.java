/* Stand-in for the Baidu location SDK (com.baidu.location): a plain replacement written for this project; the position is the one the run gives. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位客户端。这里没有定位服务：start() 把运行方（测试）用 setNextLocation 给出的位置
 * 交给已注册的监听；没有给出位置时交回一个 locType 为 TypeServerError 的 BDLocation。
 * 回调投递到主线程，stop() 之后不再回调。
 */
public class LocationClient {

    private static BDLocation nextLocation;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    /**
     * The option is stored but never read, so each start() gives a single report. The SDK can keep
     * reporting while started, at the interval set in its option.
     */
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    /**
     * 设备当前的位置，每次 start() 都报这个位置，直到再次设置；null 表示定位不到。
     */
    public static synchronized void setNextLocation(BDLocation location) {
        nextLocation = location;
    }

    private static synchronized BDLocation currentLocation() {
        return nextLocation;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = currentLocation();
                if (location == null) {
                    location = new BDLocation();
                    location.setLocType(BDLocation.TypeServerError);
                }
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
