/*
 * Runs the splash screen's permission check for four permissions. If all are granted, it calls
 * startNewView at once. Otherwise it requests them with its own request code, and on the result
 * calls startNewView, the never-ask handler or the denied handler.
 */
package com.cysato.taimengbao.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class StartPageActivityPermissionsDispatcher {

  /**
   * Matched in onRequestPermissionsResult; results carrying any other code are ignored.
   */
  private final static int REQUEST_STARTNEWVIEW = 4; 

  private final static String[] PERMISSION_STARTNEWVIEW = {"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE","android.permission.READ_PHONE_STATE","android.permission.ACCESS_FINE_LOCATION"};

  private StartPageActivityPermissionsDispatcher() {
  }

  static void startNewViewWithPermissionCheck(StartPageActivity target) {
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTNEWVIEW)) {
		  target.startNewView();
		} else {
		  // The result comes back through the activity's onRequestPermissionsResult, which
		  // forwards it here.
		  ActivityCompat.requestPermissions(target, PERMISSION_STARTNEWVIEW, REQUEST_STARTNEWVIEW);
		}
  }

  static void onRequestPermissionsResult(StartPageActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
			case REQUEST_STARTNEWVIEW:
			if (PermissionUtils.verifyPermissions(grantResults)) {
			  target.startNewView();
			} else {
				// After a denial, the never-ask handler runs when the system gives no rationale to
				// show for the set; otherwise the plain denial handler runs.
				if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTNEWVIEW)) {
				  target.showNeverAskForCamera();
				} else {
  				target.showDeniedForCamera();
				}
			}
			break;
			default:
			break;
	  }
  }

}
