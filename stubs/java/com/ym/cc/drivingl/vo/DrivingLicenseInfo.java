/* Stand-in for the Yunmai driving-licence OCR engine (com.ym.cc.drivingl): a plain replacement written for this project; there is no camera or recognition engine here. */
package com.ym.cc.drivingl.vo;

/**
 * 驾驶证识别结果：charInfo 是引擎给出的 GBK 编码的 JSON 文字，imgPath 是证件图片的路径。
 */
public class DrivingLicenseInfo {

    private byte[] charInfo;
    private String imgPath;

    public DrivingLicenseInfo(byte[] charInfo) {
        this.charInfo = charInfo;
    }

    public byte[] getCharInfo() {
        return charInfo;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
