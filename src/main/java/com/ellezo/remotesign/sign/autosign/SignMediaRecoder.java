/*
 * Wraps one MediaRecorder that records camera video with microphone audio into a file.
 * configMediaRecoder must run first: it binds the camera and preview surface and sets sources,
 * encoders, bitrates, video size and rotation. startRecord then unlocks the camera, sets the
 * output path, prepares and starts. stopRecord stops only while recording, then releases the
 * recorder and sets the field to null, so one instance serves one recording. The isRecoding flag
 * is shared with the error listener, which resets the recorder and clears the flag.
 */
package com.ellezo.remotesign.sign.autosign;

import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;

import com.ellezo.remotesign.utils.CameraSizeUtils;

import java.io.IOException;
import java.util.List;

/**
 * 自动签名录音机的基础参数配置
 */
public class SignMediaRecoder {
    private Camera mCamera;

    private boolean isRecoding = false;//是否正在录制

    /**
     * On a recorder error, resets the recorder and clears isRecoding, so a later stopRecord skips
     * stop() on a recorder that was already reset.
     */
    private MediaRecorder.OnErrorListener onErrorListener = new MediaRecorder.OnErrorListener() {
        @Override
        public void onError(MediaRecorder mr, int what, int extra) {
            try {
                if (mr != null)
                    mr.reset();
                isRecoding = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private MediaRecorder mediaRecorder = new MediaRecorder();

    public void configMediaRecoder(SurfaceHolder mSurfaceHolder, Camera mCamera, boolean isSYSTEMKIRIN968) {
        this.mCamera = mCamera;

        // Reset returns the recorder to its initial state, so calling this method twice
        // reconfigures from scratch.
        mediaRecorder.reset();  //先重置
        mediaRecorder.setCamera(this.mCamera);  //绑定摄像头
        mediaRecorder.setOnErrorListener(onErrorListener); //错误监听
        mediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());   //视频预览surface
        // MediaRecorder's state machine requires the sources before setOutputFormat and the
        // encoders, channels and bitrates after it; reordering these calls throws
        // IllegalStateException.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);    //视频音频源
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA); // 视频来源
        //设置视频格式
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC); // 音频格式
        // 视频格式
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        //设置音频通道：单通道
        mediaRecorder.setAudioChannels(1);
        //设置音频编码比特率
        mediaRecorder.setAudioEncodingBitRate(10000);
        //设置视频编码比特率
        mediaRecorder.setVideoEncodingBitRate(250000);

        // Takes the camera's supported video sizes, or its preview sizes when that list is null,
        // and lets CameraSizeUtils pick one with 240 as its argument; with no camera the
        // recorder's default size is kept.
        if (this.mCamera != null) {
            List sizeList = this.mCamera.getParameters().getSupportedVideoSizes();
            if (sizeList == null)
                sizeList = this.mCamera.getParameters().getSupportedPreviewSizes();
            Camera.Size csize = CameraSizeUtils.getPropPictureSize(sizeList, 240);
            //设置视频图像的录制大小
            mediaRecorder.setVideoSize(csize.width, csize.height);
        }

        //竖屏
        if (!isSYSTEMKIRIN968) {
            // Sets only the rotation hint written to the output: 90 when isSYSTEMKIRIN968 is
            // false, 270 when it is true.
            mediaRecorder.setOrientationHint(90);
        } else {
            mediaRecorder.setOrientationHint(270);
        }
    }

    /**
     * 开始录制
     */
    public boolean startRecord(String outPutFilePath) {
        // The camera must be unlocked before MediaRecorder can use it in prepare/start.
        if (this.mCamera != null)
            mCamera.unlock();   //解锁摄像头
        if (mediaRecorder != null) {
            //设置保存路径
            mediaRecorder.setOutputFile(outPutFilePath);
            try {
                mediaRecorder.prepare();
                mediaRecorder.start();
                isRecoding = true;
            } catch (IOException | RuntimeException e) {
                // isRecoding stays false on failure, so stopRecord will skip stop(). When
                // mediaRecorder is null, nothing is attempted and the method returns true.
                return false;
            }
        }
        return true;
    }


    /**
     * 录制停止
     */
    public void stopRecord() {
        if (mediaRecorder != null) {
            // Detaches the listener and preview first. stop() runs only when recording started,
            // because calling it on an unstarted recorder throws.
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setPreviewDisplay(null);
            if (isRecoding) {
                mediaRecorder.stop();
                isRecoding = false;
            }
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }
}
