/*
 * Bound service that downloads an update package and hands it to the system installer. A page
 * binds, receives the DownloadBinder from onBind and calls start with its Activity and the package
 * URL. The request runs on the HTTP client's threads, the body is streamed to a file in the app's
 * download directory, and progress and the final result are posted to the main thread. The service
 * stops itself after a failed or installed download, or when the user presses cancel.
 */
package com.cysato.taimengbao.service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.cysato.api.okhttp.OkHttpClientManager;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 新版本安装包下载服务：页面绑定后通过 DownloadBinder.start 下载，下载时显示进度框（可取消），
 * 下载完成后打开系统安装界面
 */
public class VersionUpdateService extends Service {

    /**
     * A fixed file name, so each download overwrites the previous package.
     */
    private static final String APK_NAME = "taimengbao.apk";

    private final DownloadBinder binder = new DownloadBinder();

    /**
     * Main-looper handler that lets the network callback threads reach the dialog and the
     * activity.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class DownloadBinder extends Binder {

        /**
         * Set by the cancel button; once it is true, finishDownload only dismisses the dialog and
         * skips the toast, the install and stopSelf.
         */
        private boolean canceled;
        private Call call;
        private ProgressDialog progressDialog;

        /**
         * 开始下载 url 指向的安装包
         */
        public void start(final Activity activity, String url) {
            // Reset for each download so that an earlier cancelled run does not suppress this
            // run's result.
            canceled = false;
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("正在下载新版本");
            progressDialog.setMax(100);
            // Back presses and outside touches do not close the dialog, so the cancel button is
            // the only way to end the download.
            progressDialog.setCancelable(false);
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancel();
                }
            });
            progressDialog.show();

            // getExternalFilesDir returns null when shared storage is unavailable, and the
            // internal files directory is used instead.
            File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = activity.getFilesDir();
            }
            final File apkFile = new File(dir, APK_NAME);
            Request request = new Request.Builder().url(url).build();
            call = OkHttpClientManager.getInstance().getOkHttpClient().newCall(request);
            // enqueue returns at once, and both callbacks run on a background thread, so all UI
            // work goes through finishDownload.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    finishDownload(activity, null);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // A non-2xx status and a failed write both count as failure, and the response
                    // is closed before the result is reported.
                    boolean success = response.isSuccessful() && save(response.body(), apkFile);
                    response.close();
                    finishDownload(activity, success ? apkFile : null);
                }
            });
        }

        /**
         * 下载是否被用户取消
         */
        public boolean isCanceled() {
            return canceled;
        }

        private void cancel() {
            // The flag is set before the call is cancelled, so the failure callback that follows
            // finds it set and shows no error toast.
            canceled = true;
            if (call != null) {
                call.cancel();
            }
            stopSelf();
        }

        private boolean save(ResponseBody body, File apkFile) {
            if (body == null) {
                return false;
            }
            // contentLength is -1 when the length is unknown; then no progress is posted and the
            // bar stays at 0.
            long total = body.contentLength();
            long written = 0;
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(apkFile)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    written += len;
                    if (total > 0) {
                        // Multiplying before dividing keeps long precision; for example 3,000,000
                        // of 12,000,000 bytes gives 25.
                        final int progress = (int) (written * 100 / total);
                        // This loop runs on the network thread, so the dialog update is posted to
                        // the main thread.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.setProgress(progress);
                            }
                        });
                    }
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        private void finishDownload(final Activity activity, final File apkFile) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The dialog is dismissed only while it is showing and its activity is alive,
                    // because dismissing a dialog whose window is gone can fail.
                    if (progressDialog.isShowing() && !activity.isDestroyed()) {
                        progressDialog.dismiss();
                    }
                    if (canceled) {
                        return;
                    }
                    if (apkFile == null) {
                        ToastUtil.showShortToast(activity, "新版本下载失败，请稍后重试");
                    } else {
                        install(activity, apkFile);
                    }
                    // Stops the service after either outcome; on the cancel path cancel() has
                    // already stopped it.
                    stopSelf();
                }
            });
        }

        /**
         * 打开系统安装界面
         */
        private void install(Activity activity, File apkFile) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(CommonUtils.getUriForFile(activity, apkFile), "application/vnd.android.package-archive");
            // The read-grant flag lets the installer read the content URI, and NEW_TASK starts it
            // in a task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        }
    }
}
