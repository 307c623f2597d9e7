/*
 * Opens the front camera, previews it on a SurfaceView and reports liveness results through
 * overridable hooks. Setup runs in a task posted from onCreate, and preview starts there if the
 * surface is already valid, otherwise later in surfaceCreated. startVerification consumes the
 * result queued by the static setNextResult: frames lead to onLivenessSuccess, and nothing queued
 * leads to onLivenessFail. Subclasses that override these hooks must call super, since only the
 * base versions clear the busy flag.
 */
package com.ellezo.remotesign.liveness.liveness;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ellezo.remotesign.R;
import com.oliveapp.camerasdk.CameraManager;
import com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectionFrames;
import com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype.OliveappFaceInfo;

import java.io.IOException;

/**
 * 活体检测界面基类（OliveApp 示例界面）：打开前置相机预览，初始化完成后回调 onInitializeSucc，
 * 子类调用 startVerification 开始检测，结果经 onLivenessSuccess / onLivenessFail 回调。
 * 预览帧交给实现了 CameraManager.CameraPreviewDataCallback 的子类。
 * 本工程没有 OliveApp 的检测算法：检测结果由运行方（测试）用 setNextResult 给出，没有给出时按检测失败回调。
 */
public abstract class LivenessDetectionMainActivity extends Activity implements SurfaceHolder.Callback {

    private static final int CAMERA_ID_FRONT = 1;
    private static final int ERROR_TYPE_FAILED = 1;// 检测未通过

    private static LivenessDetectionFrames sNextFrames;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Camera mCamera;
    private SurfaceHolder mSurfaceHolder;
    private boolean isVerifying = false;
    /**
     * Records that onPause released the camera, so onResume reopens it only after a real pause and
     * not on first start, where the posted setup does the work.
     */
    private boolean mPaused = false;

    /**
     * 下一次检测的结果：检测通过时采到的帧；null 表示不通过（用一次即复位）
     */
    public static synchronized void setNextResult(LivenessDetectionFrames frames) {
        sNextFrames = frames;
    }

    /**
     * Reads and clears the value in one locked step, so each queued result serves exactly one
     * verification.
     */
    private static synchronized LivenessDetectionFrames takeNextResult() {
        LivenessDetectionFrames frames = sNextFrames;
        sNextFrames = null;
        return frames;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_liveness);
        mSurfaceHolder = ((SurfaceView) findViewById(R.id.sv_liveness_preview)).getHolder();
        mSurfaceHolder.addCallback(this);
        // Posted rather than called directly so it runs after onCreate returns; the surface may
        // not exist yet, which initialize checks for.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                initialize();
            }
        });
    }

    /**
     * 打开相机，预览帧交给子类
     */
    private void initialize() {
        try {
            // Camera.open throws RuntimeException when it cannot connect, and a null return is
            // turned into the same exception, so both cases reach onInitializeFail with the camera
            // released.
            mCamera = Camera.open(CAMERA_ID_FRONT);
            if (mCamera == null) {
                throw new RuntimeException("无法打开前置摄像头");
            }
            // Preview frames reach the subclass only if it implements CameraPreviewDataCallback;
            // each frame is passed with a new CameraProxy wrapper and the front camera id.
            if (this instanceof CameraManager.CameraPreviewDataCallback) {
                final CameraManager.CameraPreviewDataCallback callback = (CameraManager.CameraPreviewDataCallback) this;
                mCamera.setPreviewCallback(new Camera.PreviewCallback() {
                    @Override
                    public void onPreviewFrame(byte[] data, Camera camera) {
                        callback.onPreviewFrame(data, new CameraManager.CameraProxy(camera), CAMERA_ID_FRONT);
                    }
                });
            }
        } catch (RuntimeException e) {
            releaseCamera();
            onInitializeFail(e);
            return;
        }
        // If the surface already exists, surfaceCreated fired before the camera opened and found
        // nothing to start, so preview must begin here; otherwise surfaceCreated starts it later.
        if (mSurfaceHolder.getSurface() != null && mSurfaceHolder.getSurface().isValid()) {
            startPreview();
        }
        onInitializeSucc();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    private void startPreview() {
        if (mCamera != null) {
            try {
                mCamera.setDisplayOrientation(90);
                mCamera.setPreviewDisplay(mSurfaceHolder);
                mCamera.startPreview();
            } catch (IOException ignore) {
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    /**
     * 开始检测
     */
    public void startVerification() {
        // A second call while a check is running is ignored until a result hook clears the flag.
        if (isVerifying) {
            return;
        }
        isVerifying = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // For example, after setNextResult(frames) this calls onLivenessSuccess with a new
                // empty OliveappFaceInfo; with nothing queued it calls onLivenessFail with error
                // type 1 and null frames.
                LivenessDetectionFrames frames = takeNextResult();
                if (frames != null) {
                    onLivenessSuccess(frames, new OliveappFaceInfo());
                } else {
                    onLivenessFail(ERROR_TYPE_FAILED, null);
                }
            }
        });
    }

    /**
     * 初始化成功
     */
    public void onInitializeSucc() {
    }

    /**
     * 初始化失败
     */
    public void onInitializeFail(Throwable tr) {
    }

    /**
     * 检测通过
     */
    public void onLivenessSuccess(LivenessDetectionFrames frames, OliveappFaceInfo oliveappFaceInfo) {
        isVerifying = false;
    }

    /**
     * 检测未通过
     */
    public void onLivenessFail(int errorType, LivenessDetectionFrames frames) {
        isVerifying = false;
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPaused) {
            mPaused = false;
            if (mCamera == null) {
                // Reopening runs initialize again, so onInitializeSucc or onInitializeFail fires
                // once more after each pause.
                initialize();
            }
        }
    }

    @Override
    protected void onPause() {
        mPaused = true;
        releaseCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending setup or verification task before releasing the camera, so no hook
        // runs on a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        releaseCamera();
        super.onDestroy();
    }
}
