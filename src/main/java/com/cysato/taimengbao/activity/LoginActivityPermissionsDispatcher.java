/*
 * Runs LoginActivity.skipToLivenessActivity only when the camera permission is held. Otherwise it
 * asks for the permission under its own request code, and the activity forwards the answer back
 * here. A grant then calls skipToLivenessActivity, and a refusal calls showDeniedForCamera.
 */
package com.cysato.taimengbao.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LoginActivityPermissionsDispatcher {
  /**
   * Must not collide with other permission request codes the activity forwards here.
   */
  private static final int REQUEST_SKIPTOLIVENESSACTIVITY = 2;

  private static final String[] PERMISSION_SKIPTOLIVENESSACTIVITY = new String[] {"android.permission.CAMERA"};

  private LoginActivityPermissionsDispatcher() {
  }

  static void skipToLivenessActivityWithPermissionCheck(LoginActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SKIPTOLIVENESSACTIVITY)) {
      target.skipToLivenessActivity();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SKIPTOLIVENESSACTIVITY, REQUEST_SKIPTOLIVENESSACTIVITY);
    }
  }

  static void onRequestPermissionsResult(LoginActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SKIPTOLIVENESSACTIVITY:
      // Every requested permission must be granted; one denial shows the explanation dialog.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.skipToLivenessActivity();
        } else {
        target.showDeniedForCamera();
        }
        break;
      default:
        break;
    }
  }
}
