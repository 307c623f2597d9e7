/*
 * Immutable event sent when video signing ends, telling whether signing succeeded and whether a
 * disconnect notice should be shown.
 */
package com.ellezo.remotesign.message;

/**
 * 视频面签结束的消息
 */
public class VideoEndMessage {

    private boolean signSuccess;// 面签成功
    private boolean showDialog;// 需提示连接断开

    public VideoEndMessage(boolean signSuccess, boolean showDialog) {
        this.signSuccess = signSuccess;
        this.showDialog = showDialog;
    }

    public boolean isSignSuccess() {
        return signSuccess;
    }

    public boolean isShowDialog() {
        return showDialog;
    }
}
