/*
 * Provides a camera screen for photographing documents. The activity builds its layout in code,
 * opens the back camera once its SurfaceView exists, and writes the captured JPEG bytes to a file
 * in the cache directory. Callers start it with openCertificateCamera, then in onActivityResult
 * compare the result code with RESULT_CODE and read the path with getResult. The Camera field is
 * shared by the surface callbacks, the buttons and onDestroy, and releaseCamera clears it so any
 * later use sees null. A taking flag stops a second tap from starting another capture while one is
 * in progress.
 */
package com.cysato.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照添加图片。
 */
public class CameraAddPictrue {

    /**
     * 拍证件、发票等照片的相机页：全屏预览，点“拍照”把照片存成 jpg，
     * 以结果码 111 返回给 openCertificateCamera 的调用页（请求码 110），路径用 getResult 取出。
     */
    public static class MyCameraActivity extends Activity implements SurfaceHolder.Callback {
        public static final int REQUEST_CODE = 110;
        /**
         * Success is reported with this code rather than RESULT_OK, so the caller must compare
         * against this value.
         */
        public static final int RESULT_CODE = 111;
        private static final String EXTRA_PATH = "path";

        private Camera camera;
        /**
         * Set when a capture starts and cleared only if saving fails; a successful save finishes
         * the activity instead.
         */
        private boolean taking = false;

        /**
         * @param type 证件种类（如 4 为发票）；各种类的取景相同
         */
        public static void openCertificateCamera(Activity activity, int type) {
            Intent intent = new Intent(activity, MyCameraActivity.class);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }

        /**
         * @return the saved photo's path from the result intent, or null
         */
        public static String getResult(Intent data) {
            // Also returns null after a cancel, since cancelling sets no result intent.
            return data == null ? null : data.getStringExtra(EXTRA_PATH);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must run before setContentView, which is called further down.
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            FrameLayout root = new FrameLayout(this);
            root.setBackgroundColor(Color.BLACK);
            SurfaceView surfaceView = new SurfaceView(this);
            root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            LinearLayout bar = new LinearLayout(this);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            // Alpha 0x99 (153 of 255, about 60 percent) over black, so the preview shows through
            // the button bar.
            bar.setBackgroundColor(0x99000000);
            TextView tvCancel = createButton("取消");
            TextView tvTake = createButton("拍照");
            // Width 0 with weight 1 on both buttons splits the bar into equal halves; each button
            // is 60 dp high.
            bar.addView(tvCancel, new LinearLayout.LayoutParams(0, dp(60), 1));
            bar.addView(tvTake, new LinearLayout.LayoutParams(0, dp(60), 1));
            root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            setContentView(root);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            });
            tvTake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePicture();
                }
            });
            // The camera is opened later, in surfaceCreated, once the surface exists.
            surfaceView.getHolder().addCallback(this);
        }

        private TextView createButton(String text) {
            TextView button = new TextView(this);
            button.setText(text);
            button.setTextColor(Color.WHITE);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            button.setGravity(Gravity.CENTER);
            return button;
        }

        private int dp(float value) {
            // Example: at density 3.0, dp(60) gives 180 px. The cast truncates any fraction.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                // Called without an id, open() uses the first back-facing camera and returns null
                // if there is none. The null case is sent to the failure path below.
                camera = Camera.open();
                if (camera == null) {
                    throw new IOException("no back camera");
                }
                // 竖屏预览，照片也按竖屏方向保存
                camera.setDisplayOrientation(90);
                Camera.Parameters parameters = camera.getParameters();
                parameters.setRotation(90);
                camera.setParameters(parameters);
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (Exception e) {
                releaseCamera();
                Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
                setResult(RESULT_CANCELED);
                finish();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Releasing here as well as in onDestroy covers the surface going away first. The null
            // check in releaseCamera makes the second call do nothing.
            releaseCamera();
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            releaseCamera();
        }

        private void releaseCamera() {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }

        private void takePicture() {
            // Ignores taps before the camera has opened, and while a capture is still being saved.
            if (camera == null || taking) {
                return;
            }
            taking = true;
            // Only the JPEG callback is passed, so the bytes handed on are the encoded picture.
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    savePicture(data);
                }
            });
        }

        private void savePicture(byte[] data) {
            // Falls back to internal cache when external cache storage is unavailable.
            File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
            // The millisecond timestamp gives each capture its own file, named like
            // certificate_<millis>.jpg.
            File file = new File(dir, "certificate_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                out.write(data);
                out.flush();
                Intent result = new Intent();
                result.putExtra(EXTRA_PATH, file.getAbsolutePath());
                // The result is set only after the write succeeds, so the returned path points at
                // a complete file.
                setResult(RESULT_CODE, result);
                finish();
            } catch (IOException e) {
                Toast.makeText(this, "保存照片失败", Toast.LENGTH_SHORT).show();
                // Preview stops after a capture, so the flag is cleared and the preview restarted
                // to allow another try.
                taking = false;
                if (camera != null) {
                    camera.startPreview();
                }
            } finally {
                // The stream is closed on both paths. A close failure is ignored because the
                // result is already set or the error already shown.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }
}
