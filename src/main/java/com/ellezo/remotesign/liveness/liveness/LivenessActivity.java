/*
 * Runs a liveness check on top of the parent detection activity and reports the outcome to the
 * activity that started it. Verification starts once the parent reports a successful
 * initialization. A failed initialization, a failed check and a successful check each set a result
 * intent with a "message" extra and then finish, so the caller gets RESULT_OK only on success.
 */
package com.ellezo.remotesign.liveness.liveness;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.oliveapp.camerasdk.CameraManager;
import com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectionFrames;
import com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype.OliveappFaceInfo;
import com.oliveapp.libcommon.utility.LogUtil;

public class LivenessActivity extends LivenessDetectionMainActivity implements CameraManager.CameraPreviewDataCallback {
    public static final String TAG = "LivenessActivity";
    private ProgressDialog mProgressDialog;
    private byte[] data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitializeSucc() {
        super.onInitializeSucc();
        // Started here so verification runs only after initialization has succeeded.
        super.startVerification();
    }

    @Override
    public void onInitializeFail(Throwable tr) {
        super.onInitializeFail(tr);
        LogUtil.e(TAG, "无法初始化活体检测...", tr);
        // The result must be set before finish() for the caller to receive it.
        setActivityResult(false,"无法初始化活体检测");
        finish();
    }

    protected void onPause(){
        super.onPause();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void onLivenessSuccess(LivenessDetectionFrames frames, OliveappFaceInfo oliveappFaceInfo) {
        super.onLivenessSuccess(frames, oliveappFaceInfo);
        // Keeps the verification data from the successful frames in this activity's field.
        data = frames.verificationData;
        setActivityResult(true,"第三方活体检测成功");
        finish();

    }

    /**
     * Maps success to RESULT_OK and anything else to RESULT_CANCELED, always attaching the reason
     * under "message".
     */
    private void setActivityResult(boolean isSuccess,String reason){
        Intent intent = new Intent();
        intent.putExtra("message",reason);
        setResult(isSuccess?RESULT_OK:RESULT_CANCELED,intent);
    }

    /**
     * Returns false for every key without calling the superclass, so no key-up is handled here.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onLivenessFail(int errorType, LivenessDetectionFrames frames) {
        super.onLivenessFail(errorType, frames);
        setActivityResult(false,"检测失败");
        finish();
    }



    @Override
    public void onPreviewFrame(byte[] yuv, CameraManager.CameraProxy camera, int cameraID) {

        camera.getCamera();

    }
}
