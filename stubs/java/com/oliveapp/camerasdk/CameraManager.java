/* Stand-in for the OliveApp liveness SDK (com.oliveapp.*): a plain replacement written for this project; there is no camera or detector here. */
package com.oliveapp.camerasdk;

import android.hardware.Camera;

/**
 * 相机管理：预览帧回调接口与相机的包装。
 */
public class CameraManager {

    /**
     * 预览帧回调。
     */
    public interface CameraPreviewDataCallback {

        void onPreviewFrame(byte[] yuv, CameraProxy camera, int cameraID);
    }

    /**
     * 对一个 android.hardware.Camera 的包装。
     */
    public static class CameraProxy {

        private final Camera camera;

        public CameraProxy(Camera camera) {
            this.camera = camera;
        }

        public Camera getCamera() {
            return camera;
        }
    }
}
