/*
 * Collects a face photo. It picks the front or back camera from an intent extra, keeps a
 * PhotoCamera open only while the activity is in the foreground, and returns the saved path as the
 * activity result.
 */
package com.ellezo.opencvface.opencv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ellezo.remotesign.sign.photo.PhotoCamera;

/**
 * 人像采集：拍下人像照片后以结果码157返回，照片路径放在"facepath"
 */
public class FdActivity extends Activity implements PhotoCamera.Listener {

    private static final String CAMERA_INDEX = "FDCameraIndex";// 98前置 99后置
    private static final int CAMERA_INDEX_FRONT = 98;
    private static final int RESULT_FACE = 157;
    private static final String FACE_PATH = "facepath";

    private PhotoCamera mCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any value other than 98, including a missing extra (which defaults to 99), selects the
        // back camera.
        boolean isFrontCamera = getIntent().getIntExtra(CAMERA_INDEX, 99) == CAMERA_INDEX_FRONT;
        // 摄像头id 1为前置，0为后置
        mCamera = new PhotoCamera(this, "请将人脸置于画面中央", isFrontCamera ? 1 : 0, "FACE_", this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opened here and released in onPause, so the camera is freed whenever the screen leaves
        // the foreground and reopened on return.
        mCamera.open();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCamera.release();
    }

    @Override
    public void onCameraError() {
        Toast.makeText(this, "未能获取到相机！", Toast.LENGTH_SHORT).show();
        // No setResult is called here, so the caller receives RESULT_CANCELED.
        finish();
    }

    /**
     * 拍下人像，保存后返回照片路径
     */
    @Override
    public void onPhotoTaken(String path) {
        // A null path means saving failed. The screen stays open and shooting starts again.
        if (path == null) {
            Toast.makeText(this, "照片保存失败，请重新拍摄", Toast.LENGTH_SHORT).show();
            mCamera.retake();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(FACE_PATH, path);
        // Uses result code 157, not RESULT_OK, so callers must match on this value.
        setResult(RESULT_FACE, intent);
        finish();
    }
}
