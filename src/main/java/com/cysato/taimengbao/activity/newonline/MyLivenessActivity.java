/*
 * Runs a face capture behind a network license check, uploads the photo and returns the outcome to
 * the caller. onCreate reads "from" and "applyNum", disables the start button and calls
 * authorizationFace on a worker thread. The license result is posted back to the main handler,
 * which either enables the button or finishes with an error. The button opens the camera.
 * onActivityResult uploads the full-size file, or a saved thumbnail, through
 * LivingIdentifyControl, whose callbacks arrive in postImgSuccess/Failed and the submitSignFaceImg
 * methods. isSignFlow decides whether the caller gets RESULT_OK with "faceUrl" or one of the
 * 221–223 codes with a "toast" extra.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cysato.base.BaseActivity;
import com.cysato.base.BaseEntity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.config.Config;
import com.cysato.taimengbao.control.livingidentify.IPostImg;
import com.cysato.taimengbao.control.livingidentify.ISubmitSignFaceImg;
import com.cysato.taimengbao.control.livingidentify.LivingIdentifyControl;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.FileUtils;
import com.cysato.taimengbao.utils.ToastUtil;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.util.ConUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 活体检测【旷视】。
 * 先联网取旷视授权, 授权通过后拍摄人像并上传:
 * 登录("from" = "LoginActivity"): 以 RESULT_OK 返回人像地址 "faceUrl";
 * 签约(带 "applyNum"): 提交人证核验, 结果码 221 通过 / 222 未通过 / 223 失败, 提示语在 "toast"。
 */
public class MyLivenessActivity extends BaseActivity implements View.OnClickListener, IPostImg, ISubmitSignFaceImg {

    /** 人证核验通过 */
    public static final int RESULT_VERIFY_SUCCESS = 221;
    /** 人证核验未通过 */
    public static final int RESULT_VERIFY_FAILED = 222;
    /** 检测或网络失败 */
    public static final int RESULT_VERIFY_ERROR = 223;

    /**
     * Request code that onActivityResult matches for the camera result; any other code is ignored
     * there.
     */
    private static final int REQUEST_CODE_CAPTURE = 301;
    /** 相机把原图写到 Config.IMGPATH 下的这个文件 */
    private static final String FACE_FILE_NAME = "liveness_face.jpg";

    private ImageView ivBack;
    private TextView tvTip;
    private Button btnStart;

    /**
     * Together with applyNum this decides the flow through isSignFlow. Both stay null when the
     * intent has no extras, which selects the login-style result.
     */
    private String from;
    private String applyNum;
    /**
     * Set only on the main thread by onLicenseResult. onClick checks it as well as the button's
     * enabled state.
     */
    private boolean isLicensed = false;
    /**
     * Bound to the main looper so the license result, which is computed on a worker thread,
     * updates views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_liveness);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTip = (TextView) findViewById(R.id.tvTip);
        btnStart = (Button) findViewById(R.id.btnStart);
        ivBack.setOnClickListener(this);
        btnStart.setOnClickListener(this);
        // The button stays disabled until onLicenseResult reports success.
        btnStart.setEnabled(false);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            from = bundle.getString("from");
            applyNum = bundle.getString("applyNum");
        }
        tvTip.setText("正在获取活体检测授权...");
        authorizationFace();
    }

    /**
     * 联网获取旷视活体检测授权
     */
    private void authorizationFace() {
        // The UUID is read on the calling thread before the worker thread starts.
        final String uuid = ConUtil.getUUIDString(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Manager manager = new Manager(MyLivenessActivity.this);
                LivenessLicenseManager licenseManager = new LivenessLicenseManager(MyLivenessActivity.this);
                manager.registerLicenseManager(licenseManager);
                // A blocking network call, which is why this runs on a separate thread.
                manager.takeLicenseFromNetwork(uuid);
                // 返回授权到期时间, -1 为授权失败
                final long time = licenseManager.checkCachedLicense();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // time > 0 counts both the -1 failure value and 0 as unlicensed.
                        onLicenseResult(time > 0);
                    }
                });
            }
        }).start();
    }

    private void onLicenseResult(boolean licensed) {
        // The activity may have been closed while the network call ran, so views are not touched
        // after that.
        if (isFinishing()) {
            return;
        }
        isLicensed = licensed;
        if (licensed) {
            tvTip.setText("请正对手机, 拍摄本人正脸照片");
            btnStart.setEnabled(true);
        } else {
            // In the sign flow the caller receives 223. Otherwise the user sees a toast and the
            // caller receives RESULT_CANCELED.
            finishWithError("活体检测授权失败");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnStart:
                if (isLicensed) {
                    // 不指定输出文件时相机只返回一张缩略图
                    File face = new File(FileUtils.checkDirPath(Config.IMGPATH), FACE_FILE_NAME);
                    // The old file is deleted so that face.length() > 0 in onActivityResult
                    // reflects only this capture.
                    face.delete();
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, CommonUtils.getUriForFile(this, face));
                    startActivityForResult(intent, REQUEST_CODE_CAPTURE);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_CAPTURE) {
            return;
        }
        File face = new File(Config.IMGPATH, FACE_FILE_NAME);
        // The full-size file is preferred. If the camera app wrote nothing, the code falls back to
        // the thumbnail Bitmap in the "data" extra.
        if (resultCode == RESULT_OK && face.length() > 0) {
            // 上传相机写下的原图
            LivingIdentifyControl.postImage(this, face, this);
            return;
        }
        Bitmap bitmap = null;
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Object extra = data.getExtras().get("data");
            if (extra instanceof Bitmap) {
                bitmap = (Bitmap) extra;
            }
        }
        // On a cancelled capture or a missing thumbnail the code only shows a toast, and the
        // screen stays open so the user can try again.
        if (bitmap == null) {
            ToastUtil.showShortToast(this, "未拍摄到人像");
            return;
        }
        File file = saveFace(bitmap);
        if (file == null) {
            finishWithError("人像保存失败");
            return;
        }
        LivingIdentifyControl.postImage(this, file, this);
    }

    private File saveFace(Bitmap bitmap) {
        // The thumbnail is written to the cache dir under a timestamped name as JPEG at quality
        // 90. Any exception returns null, and the stream is closed in finally in both cases.
        File file = new File(getCacheDir(), "liveness_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public void postImgSuccess(String url) {
        // In the sign flow the uploaded URL is passed to identity verification. Otherwise it goes
        // straight back to the caller.
        if (isSignFlow()) {
            // 签约: 提交人证核验
            LivingIdentifyControl.submitSignFaceImg(this, applyNum, url, this);
        } else {
            Intent intent = new Intent();
            intent.putExtra("faceUrl", url);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void postImgFailed(String error) {
        finishWithError(TextUtils.isEmpty(error) ? "人像上传失败" : error);
    }

    @Override
    public void submitSignFaceImgSuccess(String status) {
        // A parse exception leaves entity null, which is reported as "not passed" (222), not as an
        // error.
        BaseEntity entity = null;
        try {
            entity = new Gson().fromJson(status, BaseEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a status of exactly "SUCCESS" counts as passed. When the server sends error text,
        // it becomes the toast.
        if (entity != null && "SUCCESS".equals(entity.getStatus())) {
            finishWithCode(RESULT_VERIFY_SUCCESS, "人证核验通过");
        } else {
            String error = entity == null ? null : entity.getError();
            finishWithCode(RESULT_VERIFY_FAILED, TextUtils.isEmpty(error) ? "人证核验未通过" : error);
        }
    }

    @Override
    public void submitSignFaceImgError(String error) {
        // A server-side rejection is reported as 222. A transport failure in
        // submitSignFaceImgFailed goes through finishWithError instead, which gives 223 in the
        // sign flow.
        finishWithCode(RESULT_VERIFY_FAILED, TextUtils.isEmpty(error) ? "人证核验未通过" : error);
    }

    @Override
    public void submitSignFaceImgFailed(String error) {
        finishWithError(TextUtils.isEmpty(error) ? "网络异常" : error);
    }

    private boolean isSignFlow() {
        // Example: from=null with applyNum="A1" selects the sign flow. from="LoginActivity" with
        // applyNum="A1", or any from with an empty applyNum, selects the login flow.
        return !"LoginActivity".equals(from) && !TextUtils.isEmpty(applyNum);
    }

    /**
     * In the sign flow the message travels in the result extra for the caller to show. Otherwise
     * it is shown here as a toast.
     */
    private void finishWithError(String toast) {
        if (isSignFlow()) {
            finishWithCode(RESULT_VERIFY_ERROR, toast);
        } else {
            ToastUtil.showShortToast(this, toast);
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Puts the message in the "toast" extra and ends the activity with the given custom result
     * code.
     */
    private void finishWithCode(int code, String toast) {
        Intent intent = new Intent();
        intent.putExtra("toast", toast);
        setResult(code, intent);
        finish();
    }
}
