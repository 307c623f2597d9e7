/*
 * Turns each location callback into either a success carrying the address string or a failure,
 * forwarding to the callback given at construction.
 */
package com.ellezo.remotesign.location;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 百度定位监听：取到地址时回调成功，否则回调失败
 */
public class MyLocationListener implements BDLocationListener {

    private LocationResultCallback mCallback;

    public MyLocationListener(LocationResultCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (mCallback == null) {
            return;
        }
        // Success needs a non-null location, a type other than a server error, and a non-empty
        // address; for example, a fix with coordinates but no address still reports failure.
        if (location != null && location.getLocType() != BDLocation.TypeServerError
                && !TextUtils.isEmpty(location.getAddrStr())) {
            mCallback.onLocationSuccess(location.getAddrStr());
        } else {
            mCallback.onLocationFailed();
        }
    }
}
