/* Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform): a plain replacement written for this project; there is no camera or face detector here. */
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.idl.face.platform.FaceStatusEnum;

import java.util.HashMap;

/**
 * 活体检测界面。这里没有相机，界面打开后直接报告检测完成：
 * 交回运行方（测试）用 setNextResult 给出的状态、提示和图片（base64，键如 "bestImage0"）；
 * 没有给出时报告 Error_DetectTimeout（检测不到人脸而超时）。子类在 onLivenessCompletion 里处理。
 */
public class FaceLivenessActivity extends Activity {

    private static FaceStatusEnum nextStatus;
    private static String nextMessage;
    private static HashMap<String, String> nextImages;

    /**
     * 检测是否已完成。
     */
    protected boolean mIsCompletion = false;

    /**
     * 下一次检测的结果（用一次即清空）。
     */
    public static synchronized void setNextResult(FaceStatusEnum status, String message,
                                                  HashMap<String, String> base64ImageMap) {
        nextStatus = status;
        nextMessage = message;
        nextImages = base64ImageMap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FaceStatusEnum status;
        final String message;
        final HashMap<String, String> images;
        synchronized (FaceLivenessActivity.class) {
            status = nextStatus != null ? nextStatus : FaceStatusEnum.Error_DetectTimeout;
            message = nextStatus != null ? nextMessage : "检测超时";
            images = nextImages != null ? nextImages : new HashMap<String, String>();
            nextStatus = null;
            nextMessage = null;
            nextImages = null;
        }
        // Unlike the SDK's activity, which reports only when camera-driven detection ends, the
        // result is posted here so it arrives after onCreate, including a subclass's onCreate, has
        // returned; an activity already finishing gets no callback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    onLivenessCompletion(status, message, images);
                }
            }
        });
    }

    /**
     * 检测完成（成功、失败或超时）时调用。
     */
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageMap) {
        mIsCompletion = true;
    }
}
