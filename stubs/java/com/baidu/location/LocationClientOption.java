/* Stand-in for the Baidu location SDK (com.baidu.location): a plain replacement written for this project; the position is the one the run gives. */
package com.baidu.location;

/**
 * 定位参数。
 */
public class LocationClientOption {

    public LocationClientOption() {
    }
}
