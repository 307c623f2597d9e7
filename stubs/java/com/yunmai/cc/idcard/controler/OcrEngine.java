/* Stand-in for the Yunmai OCR engines (com.yunmai.cc.idcard, com.yunmai.cc.bank.card, com.ym.cc.drivingl): the part the three plain replacements share, written for this project. */
package com.yunmai.cc.idcard.controler;

import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 识别引擎的共用部分。这里没有识别引擎：识别结果是运行方（测试）用 setNextResult 放进 {@link Next} 的那一份。
 * 建立时若没有给出结果，向 Handler 发 205（引擎初始化失败）；recogn 在有结果时发 201（识别成功），
 * 否则什么也不发；takeResult 取出结果（用一次即清空）。
 */
public abstract class OcrEngine<T> {

    /**
     * 下一次识别的结果和证件图片（图片可为 null）。
     */
    public static final class Next<T> {
        private T pending;
        private File pendingImage;

        public synchronized void set(T info, File image) {
            pending = info;
            pendingImage = image;
        }

        synchronized boolean has() {
            return pending != null;
        }

        synchronized T take(String imgPath, boolean[] copied) {
            T info = pending;
            File image = pendingImage;
            pending = null;
            pendingImage = null;
            if (info != null && image != null && imgPath != null) {
                copied[0] = copy(image, new File(imgPath));
            }
            return info;
        }
    }

    private final Handler handler;
    private final Next<T> next;

    protected OcrEngine(Handler handler, Next<T> next) {
        this.handler = handler;
        this.next = next;
        if (!next.has()) {
            handler.sendEmptyMessage(205);
        }
    }

    protected void recogn() {
        if (next.has()) {
            handler.sendEmptyMessage(201);
        }
    }

    /**
     * 取出识别结果，并把运行方给出的证件图片写到 imgPath；写成了就调 onImageCopied。
     */
    protected T takeResult(String imgPath) {
        boolean[] copied = new boolean[1];
        T info = next.take(imgPath, copied);
        if (copied[0]) {
            onImageCopied(info, imgPath);
        }
        return info;
    }

    protected void onImageCopied(T info, String imgPath) {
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
