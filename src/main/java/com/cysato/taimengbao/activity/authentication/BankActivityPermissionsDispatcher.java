/*
 * Generated by permissions-dispatcher for BankActivity. It checks the camera permission before
 * opening the scanner, asks for it when missing, and routes the answer either to the scanner or to
 * the denial handler.
 */
package com.cysato.taimengbao.activity.authentication;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class BankActivityPermissionsDispatcher {
    /**
     * Request code 0 identifies this request in onRequestPermissionsResult; any other code is
     * ignored there.
     */
    private static final int REQUEST_SKIPTOOCRBANKACTIVITY = 0;

    private static final String[] PERMISSION_SKIPTOOCRBANKACTIVITY = new String[]{"android.permission.CAMERA"};

    private BankActivityPermissionsDispatcher() {
    }

    static void skipToOCRBankActivityWithPermissionCheck(BankActivity target) {
        // With permission already granted, the scanner opens at once and no request is made.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SKIPTOOCRBANKACTIVITY)) {
            target.skipToOCRBankActivity();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SKIPTOOCRBANKACTIVITY, REQUEST_SKIPTOOCRBANKACTIVITY);
        }
    }

    static void onRequestPermissionsResult(BankActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SKIPTOOCRBANKACTIVITY:
                // Opens the scanner only when the grant results pass verification; otherwise the
                // denial dialog is shown.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.skipToOCRBankActivity();
                } else {
                    target.showDeniedForCamera();
                }
                break;
            default:
                break;
        }
    }
}
