/* Stand-in for the Yunmai bank-card OCR engine (com.yunmai.cc.bank.card): a plain replacement written for this project; there is no camera or recognition engine here. */
package com.yunmai.cc.bank.card.controler;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;

import com.yunmai.cc.bank.card.vo.BankCardInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 银行卡识别引擎。这里没有识别引擎：识别结果是运行方（测试）用 setNextResult 给出的那一份。
 * 建立时若没有给出结果，向 Handler 发 205（引擎初始化失败）；recognBC 在有结果时发 201（识别成功），
 * 否则什么也不发；getResult 取出结果（用一次即清空）。
 */
public class OcrManager {

    private static BankCardInfo pending;
    private static File pendingImage;

    private final Handler handler;

    public OcrManager(Handler handler, Context context) {
        this.handler = handler;
        if (!hasResult()) {
            handler.sendEmptyMessage(205);
        }
    }

    /**
     * 下一次识别的结果和证件图片（图片可为 null）。
     */
    public static synchronized void setNextResult(BankCardInfo info, File image) {
        pending = info;
        pendingImage = image;
    }

    private static synchronized boolean hasResult() {
        return pending != null;
    }

    private static synchronized BankCardInfo takeResult(String imgPath) {
        BankCardInfo info = pending;
        File image = pendingImage;
        pending = null;
        pendingImage = null;
        if (info != null && image != null && imgPath != null && copy(image, new File(imgPath))) {
            info.setImgPath(imgPath);
        }
        return info;
    }

    public void recognBC(byte[] data, int width, int height, Rect rect, Rect lineRect) {
        if (hasResult()) {
            handler.sendEmptyMessage(201);
        }
    }

    /**
     * 取出识别结果，并把运行方给出的证件图片写到 imgPath（结果的 imgPath 随之指向它）。
     */
    public BankCardInfo getResult(String imgPath) {
        return takeResult(imgPath);
    }

    public void closeEngine() {
    }

    private static boolean copy(File from, File to) {
        try {
            File dir = to.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            InputStream in = new FileInputStream(from);
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
