/* Stand-in for the Baidu location SDK (com.baidu.location): a plain replacement written for this project; the position is the one the run gives. */
package com.baidu.location;

/**
 * 定位结果回调。
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
