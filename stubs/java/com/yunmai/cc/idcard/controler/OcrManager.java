/* Stand-in for the Yunmai ID-card OCR engine (com.yunmai.cc.idcard): a plain replacement written for this project; there is no camera or recognition engine here. */
package com.yunmai.cc.idcard.controler;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;

import com.yunmai.cc.idcard.vo.IdCardInfo;

import java.io.File;

/**
 * 身份证识别引擎。这里没有识别引擎：识别结果是运行方（测试）用 setNextResult 给出的那一份（见 {@link OcrEngine}）。
 */
public class OcrManager extends OcrEngine<IdCardInfo> {

    private static final Next<IdCardInfo> NEXT = new Next<IdCardInfo>();

    public OcrManager(Handler handler, Context context) {
        super(handler, NEXT);
    }

    /**
     * 下一次识别的结果和证件图片（图片可为 null）。
     */
    public static void setNextResult(IdCardInfo info, File image) {
        NEXT.set(info, image);
    }

    public void recognBC(byte[] data, int width, int height, Rect rect) {
        recogn();
    }

    /**
     * 取出识别结果，并把运行方给出的证件图片写到 imgPath（头像图片这里没有）。
     */
    public IdCardInfo getResult(String imgPath, String headImgPath) {
        return takeResult(imgPath);
    }
}
