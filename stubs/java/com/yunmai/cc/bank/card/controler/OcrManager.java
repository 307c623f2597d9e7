/* Stand-in for the Yunmai bank-card OCR engine (com.yunmai.cc.bank.card): a plain replacement written for this project; there is no camera or recognition engine here. */
package com.yunmai.cc.bank.card.controler;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;

import com.yunmai.cc.bank.card.vo.BankCardInfo;
import com.yunmai.cc.idcard.controler.OcrEngine;

import java.io.File;

/**
 * 银行卡识别引擎。这里没有识别引擎：识别结果是运行方（测试）用 setNextResult 给出的那一份（见 {@link OcrEngine}）。
 */
public class OcrManager extends OcrEngine<BankCardInfo> {

    private static final Next<BankCardInfo> NEXT = new Next<BankCardInfo>();

    public OcrManager(Handler handler, Context context) {
        super(handler, NEXT);
    }

    /**
     * 下一次识别的结果和证件图片（图片可为 null）。
     */
    public static void setNextResult(BankCardInfo info, File image) {
        NEXT.set(info, image);
    }

    public void recognBC(byte[] data, int width, int height, Rect rect, Rect lineRect) {
        recogn();
    }

    /**
     * 取出识别结果，并把运行方给出的证件图片写到 imgPath（结果的 imgPath 随之指向它）。
     */
    public BankCardInfo getResult(String imgPath) {
        return takeResult(imgPath);
    }

    @Override
    protected void onImageCopied(BankCardInfo info, String imgPath) {
        info.setImgPath(imgPath);
    }

    public void closeEngine() {
    }
}
