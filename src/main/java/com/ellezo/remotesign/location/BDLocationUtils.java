/*
 * Returns a new LocationClientOption with library defaults on every call, for use when a signing
 * starts.
 */
package com.ellezo.remotesign.location;

import com.baidu.location.LocationClientOption;

/**
 * 百度定位参数
 */
public class BDLocationUtils {

    /**
     * @return 发起签约时定位使用的参数
     */
    public static LocationClientOption getLocationOption() {
        return new LocationClientOption();
    }
}
