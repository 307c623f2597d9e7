/*
 * Splash screen that first asks for storage, phone-state and location permissions, then queries
 * the server for the latest app version. A newer forced version starts and binds the download
 * service, which begins downloading as soon as it connects. A newer optional version shows an
 * update dialog. With no update, or any network or parse failure, it plays a bundled video and,
 * when the video ends, opens the login or main screen depending on the saved login state. Denied
 * permissions bring up a dialog that either moves on at once or opens permission settings and
 * moves on when the screen resumes.
 */
package com.cysato.taimengbao.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.api.okhttp.RequestParams;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.ApkVersionInfoEntity;
import com.cysato.taimengbao.service.VersionUpdateService;
import com.cysato.taimengbao.ui.AppUpdateDialog;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.PermessionUtils;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;

import okhttp3.Call;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class StartPageActivity extends BaseActivity {
    @BindView(R.id.videoView)
    VideoView mVideoView;
    @BindView(R.id.ivStartpage)
    ImageView ivStartpage;
    /**
     * Set when the user chooses to open permission settings, so the next onResume moves on to the
     * next screen.
     */
    boolean isBack;
    /**
     * Download url of the new apk
     */
    private String apkUrl;

    /**
     * Download apk binder
     */
    private VersionUpdateService.DownloadBinder binder;

    /**
     * Whether service is binded
     */
    private boolean isBinded;

    /**
     * Service connection
     */
    ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the flag keeps onDestroy from unbinding a connection that is no longer
            // bound.
            isBinded = false;

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //downloadBinder is the proxy of the downloadService
            binder = (VersionUpdateService.DownloadBinder) service;
            // The binder exists only from here on, so the download is started in this callback
            // rather than right after bindService. An empty or null apkUrl unbinds at once and
            // falls back to the video.
            isBinded = true;
            // when the service is succeed to  bind to activity , we start to download the file
            if (apkUrl != null && !"".equals(apkUrl)) {
                binder.start(StartPageActivity.this, apkUrl);
            } else {
                unbindService(conn);
                isBinded = false;
                startAnimation();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startpage);
        ButterKnife.bind(this);
        // The dispatcher calls startNewView directly when all four permissions are already
        // granted; otherwise it requests them and the answer arrives in
        // onRequestPermissionsResult.
        StartPageActivityPermissionsDispatcher.startNewViewWithPermissionCheck(this);
    }

    /**
     * Can be reached from the network callbacks, the update dialog's cancel and the service
     * connection. It swaps the static image for the video view and starts playback of a raw URI
     * under this app's package.
     */
    private void startAnimation() {
        ivStartpage.setVisibility(View.GONE);
        mVideoView.setVisibility(View.VISIBLE);
        //加载指定的视频文件
        String path = "android.resource://" + getPackageName() + "/2131689508";
        mVideoView.setVideoURI(Uri.parse(path));
        //开始播放视频
        mVideoView.start();
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // 设置这个监听器获知当前播放状态
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    // Once the first frame renders, the view's background is made transparent so
                    // the video shows. Returning true marks each info event as handled.
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // 开始渲染图像
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            //设置背景为透明色
                            mVideoView.setBackgroundColor(Color.TRANSPARENT);
                        }
                        return true;
                    }
                });
                //开始播放，不循环
                mp.start();
                // Looping is off, so completion fires once and leads to redirectTo.
                mp.setLooping(false);

            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayPerfectListener());
    }

    /**
     * Runs only when all four permissions are granted, and is reached only through the dispatcher.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION})
    public void startNewView() {

        getNetData();

    }

    /**
     * Reached when a request is denied and the system offers no rationale for the set. It shows
     * the same dialog as a plain denial.
     */
    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION})
    void showNeverAskForCamera() {
        showPermissionDenied();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher handles only its own request code and ignores any others.
        StartPageActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION})
    void showDeniedForCamera() {
        showPermissionDenied();
    }

    public void showPermissionDenied() {
        // The dialog cannot be cancelled, so the user must choose. Cancel moves on without the
        // permissions; the other button sets isBack and opens the settings screen.
        new AlertDialog.Builder(this).setTitle(R.string.permissIntro).setCancelable(false)
                .setMessage(R.string.permissIntroContent)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        redirectTo();
                    }
                })
                .setPositiveButton(R.string.permissGive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isBack = true;
                        PermessionUtils.getInstance().goToPermessionView(StartPageActivity.this);
                    }
                })
                .create().show();

    }

    /**
     * Saves the device id, then the saved login flag picks the next screen. finish() removes the
     * splash screen, so Back does not return to it.
     */
    private void redirectTo() {
        //获取设备唯一识别码
        SharedPreferencesUtils.init().saveUserDeviceId(this);

        Intent intent;
        if (!SharedPreferencesUtils.init().isLoginSuccess()) {
            intent = new Intent(this, LoginActivity.class);
        } else {
            intent = new Intent(this, MainActivity_.class);
        }
        startActivity(intent);
        finish();
    }

    /**
     * 播放完成监听器
     */
    class MediaPlayPerfectListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Playback is stopped before leaving the screen.
            mVideoView.stopPlayback();//停止视频播放
            redirectTo();
        }
    }

    @Override
    protected void onResume() {
        // After returning from permission settings, the app moves on without checking the
        // permissions again.
        if (isBack) {
            redirectTo();
        }
        super.onResume();
    }

    void getNetData() {
        // The loading dialog started here is stopped in onFinish.
        LoadingUtils.init(this).startLoadingDialog();
        int apkVersion = CommonUtils.getVersionCode(this);
        RequestParams params = new RequestParams();
        // Type 0 and the installed version code are sent with the version request.
        params.add("type", 0);
        params.add("version", apkVersion);
        new OkHttpRequest.Builder().url("https://app-server.example:8089/appVersions/latest")
                .params(params)
                .get(new BaseNetCallBack() {
                    @Override
                    public void onSuccess(Call call, String resp) {
                        super.onSuccess(call, resp);
                        ApkVersionInfoEntity entity;
                        try {
                            entity = new Gson().fromJson(resp, ApkVersionInfoEntity.class);
                        } catch (Exception e) {
                            startAnimation();
                            return;
                        }
                        if (entity == null) {
                            startAnimation();
                            return;
                        }
                        // An empty version string leaves version at 0, which never exceeds the
                        // installed code, so the video plays. Example: installed 12 and server
                        // "13" gives 12 < 13, so an update follows.
                        int version = 0;
                        if (!"".equals(entity.getVersion())) {
                            version = Integer.parseInt(entity.getVersion());
                        }
                        int apkVersion = CommonUtils.getVersionCode(StartPageActivity.this);
                        if (apkVersion < version) {
                            apkUrl = entity.getDownloadUrl();
                            // A forced update skips the dialog. The service is started as well as
                            // bound, so it keeps running after this activity unbinds.
                            if (entity.isMustUpdate()) {
                                Intent intent = new Intent(StartPageActivity.this, VersionUpdateService.class);
                                startService(intent);
                                bindService(intent, conn, Context.BIND_AUTO_CREATE);
                            } else {
                                showUpdateDialog(entity);
                            }
                        } else {
                            startAnimation();
                        }

                    }

                    @Override
                    public void onError(Call call, String resp) {
                        super.onError(call, resp);
                        // Any error leads to the normal start-up path instead of blocking on the
                        // update check.
                        startAnimation();
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        startAnimation();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the loading dialog started in getNetData.
                        LoadingUtils.init(StartPageActivity.this).stopLoadingDialog();
                    }
                });
    }


    /*Show the user a dialog to update the new version*/
    private void showUpdateDialog(ApkVersionInfoEntity entity) {
        // Update starts and binds the download service just like a forced update. Cancel plays the
        // video. Touching outside the dialog is disabled, so only these actions or Back end it.
        AppUpdateDialog dialog = new AppUpdateDialog(this, entity);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false); //set touching other view have no effect
        dialog.setOnclickListener(new AppUpdateDialog.AppUpdateDialogListener() {
            @Override
            public void onUpdate() {
                Intent intent = new Intent(StartPageActivity.this, VersionUpdateService.class);
                startService(intent);
                bindService(intent, conn, Context.BIND_AUTO_CREATE);
            }

            @Override
            public void onCancel() {
                startAnimation();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses the dialog and moves on directly, skipping the video.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    redirectTo();
                }
                // Returning false leaves the key event unconsumed.
                return false;
            }
        });
    }

    /*Unbind the download service*/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only while still bound, because unbinding a connection that is not bound throws
        // IllegalArgumentException.
        if (isBinded) {
            unbindService(conn);
        }
        // The started service is stopped only when its binder reports a cancelled download;
        // otherwise it keeps running after this screen is gone.
        if (binder != null && binder.isCanceled()) {
            Intent intent = new Intent(this, VersionUpdateService.class);
            stopService(intent);
        }
    }
}
