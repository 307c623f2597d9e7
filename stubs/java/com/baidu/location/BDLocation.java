/* Stand-in for the Baidu location SDK (com.baidu.location): a plain replacement written for this project; the position is the one the run gives. */
package com.baidu.location;

/**
 * 一次定位结果。运行方（测试）填好后交给 LocationClient.setNextLocation。
 */
public class BDLocation {

    /**
     * 定位失败（服务端错误）。
     */
    public static final int TypeServerError = 167;

    /**
     * This stays 0 unless the run sets it. The SDK fills it with its own result code, such as
     * TypeServerError, on every location it delivers.
     */
    private int locType;
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String street;
    private String addrStr;

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }
}
