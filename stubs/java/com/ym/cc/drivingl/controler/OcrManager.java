/* Stand-in for the Yunmai driving-licence OCR engine (com.ym.cc.drivingl): a plain replacement written for this project; there is no camera or recognition engine here. */
package com.ym.cc.drivingl.controler;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;

import com.ym.cc.drivingl.vo.DrivingLicenseInfo;
import com.yunmai.cc.idcard.controler.OcrEngine;

import java.io.File;

/**
 * 驾驶证识别引擎。这里没有识别引擎：识别结果是运行方（测试）用 setNextResult 给出的那一份（见 {@link OcrEngine}）。
 */
public class OcrManager extends OcrEngine<DrivingLicenseInfo> {

    private static final Next<DrivingLicenseInfo> NEXT = new Next<DrivingLicenseInfo>();

    public OcrManager(Handler handler, Context context) {
        super(handler, NEXT);
    }

    /**
     * 下一次识别的结果和证件图片（图片可为 null）。
     */
    public static void setNextResult(DrivingLicenseInfo info, File image) {
        NEXT.set(info, image);
    }

    public void recognBC(byte[] data, int width, int height, Rect rect) {
        recogn();
    }

    /**
     * 取出识别结果，并把运行方给出的证件图片写到 imgPath（结果的 imgPath 随之指向它）。
     */
    public DrivingLicenseInfo getResult(String imgPath) {
        return takeResult(imgPath);
    }

    @Override
    protected void onImageCopied(DrivingLicenseInfo info, String imgPath) {
        info.setImgPath(imgPath);
    }
}
