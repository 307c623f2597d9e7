/* Stand-in for the Yunmai bank-card OCR engine (com.yunmai.cc.bank.card): a plain replacement written for this project; there is no camera or recognition engine here. */
package com.yunmai.cc.bank.card.controler;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.SurfaceHolder;

/**
 * 相机。这里没有相机硬件：打开后以 {@link #PREVIEW_WIDTH}x{@link #PREVIEW_HEIGHT} 预览，
 * autoFocusAndPreviewCallback 向 Handler 发一帧空白预览（消息 200，obj 为 NV21 字节）；
 * 对焦、闪光灯、预览显示的设置直接返回。
 */
public class CameraManager {

    public static final int PREVIEW_WIDTH = 640;
    public static final int PREVIEW_HEIGHT = 480;

    private final Handler handler;
    private boolean opened;
    private int previewWidth;
    private int previewHeight;
    private byte[] frame;

    public CameraManager(Context context, Handler handler) {
        this.handler = handler;
    }

    public void openCamera() {
        opened = true;
    }

    public void closeCamera() {
        opened = false;
    }

    public boolean cameraOpened() {
        return opened;
    }

    public void setCameraFlashModel(String mode) {
    }

    /**
     * 选定预览尺寸；相机未打开时为 0。
     */
    public void setPreviewSize() {
        previewWidth = opened ? PREVIEW_WIDTH : 0;
        previewHeight = opened ? PREVIEW_HEIGHT : 0;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public void setPreviewDisplay(SurfaceHolder holder) {
    }

    public void initDisplay() {
    }

    public void autoFoucs() {
    }

    /**
     * 送出一帧预览（消息 200）。
     */
    public void autoFocusAndPreviewCallback() {
        if (!opened || previewWidth == 0 || previewHeight == 0) {
            return;
        }
        if (frame == null || frame.length != previewWidth * previewHeight * 3 / 2) {
            frame = new byte[previewWidth * previewHeight * 3 / 2];
        }
        handler.obtainMessage(200, frame).sendToTarget();
    }

    /**
     * 取景框在预览帧中的位置；预览不缩放取景，原样返回。
     */
    public Rect getViewfinder(Rect finder) {
        return new Rect(finder);
    }
}
