/*
 * Gates ICBCLogisticsDetailsActivity's callPhone behind the CALL_PHONE runtime permission.
 * callPhoneWithPermissionCheck calls it at once when the permission is held, and otherwise
 * requests it under REQUEST_CALLPHONE. The activity forwards its permission results here. A grant
 * then makes the call, and a denial that no longer allows a rationale calls showNeverAskForCamera.
 */
package com.cysato.taimengbao.activity.newonline.icbc;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ICBCLogisticsDetailsActivityPermissionsDispatcher {
  private static final int REQUEST_CALLPHONE = 1;

  private static final String[] PERMISSION_CALLPHONE = new String[] {"android.permission.CALL_PHONE"};

  private ICBCLogisticsDetailsActivityPermissionsDispatcher() {
  }

  static void callPhoneWithPermissionCheck(ICBCLogisticsDetailsActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLPHONE)) {
      target.callPhone();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
    }
  }

  static void onRequestPermissionsResult(ICBCLogisticsDetailsActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALLPHONE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.callPhone();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLPHONE)) {
          target.showNeverAskForCamera();
        }
        break;
      default:
        break;
    }
  }
}
