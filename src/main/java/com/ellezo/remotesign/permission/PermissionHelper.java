/*
 * Runs runtime permission requests for an activity through the PermissionInterface it was built
 * with. requestPermissions works out which permissions are missing, then either reports success at
 * once or asks the system for only those. The activity must then pass its
 * onRequestPermissionsResult arguments to requestPermissionsResult, which reports success only if
 * every result is granted.
 */
package com.ellezo.remotesign.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限请求辅助类
 */
public class PermissionHelper {

    private Activity mActivity;
    private PermissionInterface mPermissionInterface;

    public PermissionHelper(Activity activity, PermissionInterface permissionInterface) {
        this.mActivity = activity;
        this.mPermissionInterface = permissionInterface;
    }

    /**
     * 请求权限：已全部授予时直接回调成功，否则只请求未授予的权限
     */
    public void requestPermissions() {
        List<String> deniedPermissions = new ArrayList<>();
        String[] permissions = mPermissionInterface.getPermissions();
        // A null permission array counts as nothing to request, so success fires immediately.
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }
        }
        if (deniedPermissions.isEmpty()) {
            mPermissionInterface.requestPermissionsSuccess();
        } else {
            // Reuses the interface's request code so requestPermissionsResult can recognize the
            // answer; for example, with camera granted and microphone missing, only microphone is
            // requested.
            ActivityCompat.requestPermissions(mActivity,
                    deniedPermissions.toArray(new String[deniedPermissions.size()]),
                    mPermissionInterface.getPermissionsRequestCode());
        }
    }

    /**
     * 在Activity的onRequestPermissionsResult中调用
     *
     * @return 是本类发起的请求并已处理时为true
     */
    public boolean requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes return false untouched, so the activity can hand them to its other
        // handlers.
        if (requestCode != mPermissionInterface.getPermissionsRequestCode()) {
            return false;
        }
        // 请求被中断时grantResults为空，按失败处理
        boolean isAllGranted = grantResults != null && grantResults.length > 0;
        if (isAllGranted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
        }
        if (isAllGranted) {
            mPermissionInterface.requestPermissionsSuccess();
        } else {
            mPermissionInterface.requestPermissionsFail();
        }
        // Returns true whenever the code matched, whether the outcome was success or failure.
        return true;
    }
}
