/*
 * Runs one camera for a photo screen. The constructor installs the layout and buttons, open()
 * takes the camera and starts the preview if the surface is already valid, and surfaceCreated
 * starts it when the surface arrives later. A tap captures a JPEG, writes it to the cache
 * directory and passes the path, or null, to the listener. The owner calls open() on resume and
 * release() on pause; isTaking blocks further captures until retake() clears it.
 */
package com.ellezo.remotesign.sign.photo;

import android.app.Activity;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.ellezo.remotesign.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照界面（activity_remote_take_photo）共用的相机：预览，拍照后把照片存到缓存目录交给 Listener
 */
public class PhotoCamera implements SurfaceHolder.Callback {

    public interface Listener {
        /**
         * 未能获取到相机
         */
        void onCameraError();

        /**
         * @param path 照片路径，保存失败时为 null
         */
        void onPhotoTaken(String path);
    }

    private final Activity mActivity;
    private final int mCameraId;// 摄像头id 1为前置，0为后置
    private final String mFilePrefix;
    private final Listener mListener;
    private final SurfaceHolder mSurfaceHolder;
    private Camera mCamera;
    private boolean isTaking = false;// 拍照过程中不再响应拍照

    /**
     * 设置界面：提示文字、预览、拍照和返回按钮
     */
    public PhotoCamera(final Activity activity, String tips, int cameraId, String filePrefix, Listener listener) {
        mActivity = activity;
        mCameraId = cameraId;
        mFilePrefix = filePrefix;
        mListener = listener;
        // Replaces the activity's whole content view; every id looked up below belongs to this
        // layout.
        activity.setContentView(R.layout.activity_remote_take_photo);

        ((TextView) activity.findViewById(R.id.tv_take_photo_tips)).setText(tips);
        SurfaceView surfaceView = (SurfaceView) activity.findViewById(R.id.sv_take_photo);
        mSurfaceHolder = surfaceView.getHolder();
        // From here on, surface creation and destruction start and stop the preview.
        mSurfaceHolder.addCallback(this);

        activity.findViewById(R.id.btn_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        activity.findViewById(R.id.fl_take_photo_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Covers the case where open() ran before the surface was valid and so left the preview
        // unstarted.
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops only the preview; the camera stays held until release().
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    public void open() {
        // Dropping any camera held from an earlier open keeps a second open() from holding two.
        release();
        try {
            mCamera = Camera.open(mCameraId);
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            mListener.onCameraError();
            return;
        }
        // 竖屏时预览旋转90度
        mCamera.setDisplayOrientation(mActivity.getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE ? 90 : 0);
        // If the surface isn't ready yet, starting the preview waits for surfaceCreated.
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
                // A failed setPreviewDisplay is reported like a missing camera, but the camera
                // stays open until release().
                mListener.onCameraError();
            }
        }
    }

    public void release() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 重新拍摄：恢复预览，再次响应拍照
     */
    public void retake() {
        // Only this method clears isTaking. takePicture stops the preview, so it has to be started
        // again here.
        isTaking = false;
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    /**
     * 拍照并保存到缓存目录
     */
    private void takePhoto() {
        // Taps before open() or while a capture is pending are ignored.
        if (mCamera == null || isTaking) {
            return;
        }
        isTaking = true;
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // The file is written inside the picture callback, before the listener hears of
                // it; isTaking stays true until retake().
                mListener.onPhotoTaken(savePhoto(data));
            }
        });
    }

    private String savePhoto(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        // For example, prefix "IMG_" at millisecond 123456 gives IMG_123456.jpg in the app's cache
        // directory.
        File file = new File(mActivity.getCacheDir(), mFilePrefix + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(data);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            // A failure on close is ignored; the result was already decided by the write.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignore) {
                }
            }
        }
    }
}
