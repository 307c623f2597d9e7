/*
 * Runs one fingerprint check with the system FingerprintManager and reports the outcome through a
 * FingerprintCallback. The Builder collects the context and callback. build() starts the check at
 * once because the constructor calls verify(), so there is no separate start call. verify() checks
 * for hardware, then for enrolled fingerprints; only when both pass does it show a non-cancelable
 * dialog and start authenticate with a CancellationSignal. The dialog buttons and the
 * authentication callbacks share that signal and the dialog field, which lets the error path tell
 * a user cancel apart from a real error.
 */
package com.cysato.taimengbao.utils.fingerprint;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

/**
 * 指纹验证（系统 FingerprintManager）：没有指纹硬件回调 onHwUnavailable，未录入指纹回调 onNoneEnrolled，
 * 否则弹出提示框开始验证，结果通过 FingerprintCallback 返回
 */
public class FingerprintVerifyManager {

    private final Context context;
    private final FingerprintCallback callback;
    /**
     * Created only after both checks pass. Either dialog button cancels it to stop the sensor.
     */
    private CancellationSignal cancellationSignal;
    private AlertDialog dialog;

    private FingerprintVerifyManager(Builder builder) {
        this.context = builder.context;
        this.callback = builder.callback;
        verify();
    }

    @SuppressWarnings({"deprecation", "MissingPermission"})
    private void verify() {
        FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
            callback.onHwUnavailable();
            return;
        }
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            callback.onNoneEnrolled();
            return;
        }
        cancellationSignal = new CancellationSignal();
        // Not cancelable, so the dialog closes only through its buttons or an authentication
        // result, and each of those reports to the callback.
        dialog = new AlertDialog.Builder(context)
                .setTitle("指纹验证")
                .setMessage("请验证已有指纹")
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Cancelling before reporting stops the sensor. The error this cancel
                        // produces is ignored in onAuthenticationError.
                        cancellationSignal.cancel();
                        callback.onCancel();
                    }
                })
                .setPositiveButton("使用密码", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        cancellationSignal.cancel();
                        callback.onUsepwd();
                    }
                })
                .create();
        dialog.show();
        // A null crypto object means a plain fingerprint match with no key. The main-looper
        // Handler delivers results on the UI thread, where the dialog can be changed.
        fingerprintManager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                dialog.dismiss();
                callback.onSucceeded();
            }

            @Override
            public void onAuthenticationFailed() {
                // A non-matching finger keeps the dialog open and the sensor listening, so
                // onFailed can fire several times before a final result.
                dialog.setMessage("指纹不匹配，请重试");
                callback.onFailed();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // 取消按钮引起的错误已在按钮里回调过
                if (cancellationSignal.isCanceled()) {
                    return;
                }
                // Any error not caused by the buttons, such as too many attempts, ends the check.
                dialog.dismiss();
                callback.onFailed();
            }
        }, new Handler(Looper.getMainLooper()));
    }

    /**
     * A callback must be supplied before build(), because verify() calls it directly when hardware
     * or enrolled fingerprints are missing.
     */
    public static class Builder {
        private final Context context;
        private FingerprintCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder callback(FingerprintCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * 创建并开始验证
         */
        public FingerprintVerifyManager build() {
            return new FingerprintVerifyManager(this);
        }
    }
}
