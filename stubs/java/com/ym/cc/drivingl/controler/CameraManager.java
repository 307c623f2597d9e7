/* Stand-in for the Yunmai driving-licence OCR engine (com.ym.cc.drivingl): a plain replacement written for this project; there is no camera or recognition engine here. */
package com.ym.cc.drivingl.controler;

import android.content.Context;
import android.os.Handler;

/**
 * 相机，与身份证引擎的相机相同（见 {@link com.yunmai.cc.idcard.controler.CameraManager}）。
 */
public class CameraManager extends com.yunmai.cc.idcard.controler.CameraManager {

    public CameraManager(Context context, Handler handler) {
        super(context, handler);
    }
}
