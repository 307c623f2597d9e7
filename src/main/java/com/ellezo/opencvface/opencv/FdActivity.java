package com.ellezo.opencvface.opencv;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ellezo.remotesign.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 人像采集：拍下人像照片后以结果码157返回，照片路径放在"facepath"
 */
public class FdActivity extends Activity implements SurfaceHolder.Callback {

    private static final String CAMERA_INDEX = "FDCameraIndex";// 98前置 99后置
    private static final int CAMERA_INDEX_FRONT = 98;
    private static final int RESULT_FACE = 157;
    private static final String FACE_PATH = "facepath";

    private SurfaceHolder mSurfaceHolder;
    private Camera mCamera;
    private boolean isFrontCamera;
    private boolean isTaking = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_take_photo);
        isFrontCamera = getIntent().getIntExtra(CAMERA_INDEX, 99) == CAMERA_INDEX_FRONT;

        ((TextView) findViewById(R.id.tv_take_photo_tips)).setText("请将人脸置于画面中央");
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.sv_take_photo);
        mSurfaceHolder = surfaceView.getHolder();
        mSurfaceHolder.addCallback(this);

        findViewById(R.id.btn_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeFacePhoto();
            }
        });
        findViewById(R.id.fl_take_photo_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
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

    private void openCamera() {
        releaseCamera();
        try {
            // 摄像头id 1为前置，0为后置
            mCamera = Camera.open(isFrontCamera ? 1 : 0);
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            Toast.makeText(this, "未能获取到相机！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // 竖屏时预览旋转90度
        mCamera.setDisplayOrientation(getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE ? 90 : 0);
        if (mSurfaceHolder.getSurface() != null && mSurfaceHolder.getSurface().isValid()) {
            startPreview();
        }
    }

    private void startPreview() {
        if (mCamera != null) {
            try {
                mCamera.setPreviewDisplay(mSurfaceHolder);
                mCamera.startPreview();
            } catch (IOException e) {
                Toast.makeText(this, "未能获取到相机！", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 拍下人像，保存后返回照片路径
     */
    private void takeFacePhoto() {
        if (mCamera == null || isTaking) {
            return;
        }
        isTaking = true;
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                String path = saveFacePhoto(data);
                if (path == null) {
                    isTaking = false;
                    Toast.makeText(FdActivity.this, "照片保存失败，请重新拍摄", Toast.LENGTH_SHORT).show();
                    if (mCamera != null) {
                        mCamera.startPreview();
                    }
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(FACE_PATH, path);
                setResult(RESULT_FACE, intent);
                finish();
            }
        });
    }

    private String saveFacePhoto(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        File file = new File(getCacheDir(), "FACE_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(data);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignore) {
                }
            }
        }
    }
}
