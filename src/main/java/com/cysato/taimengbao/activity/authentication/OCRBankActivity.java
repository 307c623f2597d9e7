/*
 * Shows a live camera preview sized to fit the screen, keeps the camera focusing and feeding
 * preview frames to a bank-card recognizer, and returns the recognized card as a BankEntity
 * result. onCreate opens the camera on a worker thread and waits for it, then setParameters sizes
 * the SurfaceView and registers the surface callbacks. surfaceChanged binds the preview and starts
 * the message loop on mHandler, which alternates focus (206, 202), frame recognition (200) and
 * result handling (201). The camera manager, OCR manager and finder view are each given mHandler,
 * so codes such as 200, 201 and 207 reach it from them. cameraError and autoFoucs are shared
 * between the worker thread, the callbacks and the handler.
 */
package com.cysato.taimengbao.activity.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.newonline.BankEntity;
import com.cysato.taimengbao.ocr.ViewfinderView;
import com.cysato.taimengbao.utils.DateUtils;
import com.yunmai.cc.bank.card.controler.CameraManager;
import com.yunmai.cc.bank.card.controler.OcrManager;
import com.yunmai.cc.bank.card.vo.BankCardInfo;

public class OCRBankActivity extends Activity implements SurfaceHolder.Callback {
    private SurfaceView sv_preview;
    private ViewfinderView finderView;
    private SurfaceHolder surfaceHolder;
    private CameraManager cameraManager;
    /**
     * When true, the next 206 message does a plain autofocus and starts the periodic 202 loop;
     * surfaceDestroyed sets it back to true so a new surface starts the same way.
     */
    private boolean autoFoucs = true;
    /**
     * Set by the camera-open thread or by a failed join; onCreate checks it once after the join.
     */
    private boolean cameraError = false;
    private OcrManager ocrManager;
    /**
     * Viewfinder area in preview-frame coordinates, computed on the first 200 message and reused
     * for every frame.
     */
    private Rect rect;
    /**
     * A zero-height horizontal line inside rect, 60% of the way down and inset 20% from each side.
     */
    private Rect lineRect;
    private TextView tvBack;
    private TextView tvFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcamera);
        initView(); // 初始化View
        // mHandler is a field initializer, so it already exists here and the camera manager can
        // post to it.
        cameraManager = new CameraManager(getBaseContext(), mHandler);
        // camera初始化
        mCameraOpenThread.start();

        // 等待camera初始化结束后，设定图片大小
        try {
            // Blocks the UI thread until openCamera returns, so setParameters reads preview sizes
            // from an opened camera; the reference is dropped because a Thread cannot be started
            // twice.
            mCameraOpenThread.join();
            mCameraOpenThread = null;
        } catch (Exception e) {
            e.printStackTrace();
            cameraError = true;
        }

        if (cameraError) {
            Toast.makeText(getBaseContext(), "照相机未启动！", Toast.LENGTH_SHORT).show();
            finish();
        }
        // 设置预览效果
        setParameters();
    }

    /**
     * 设置预览效果
     */
    private void setParameters() {
		// 设置闪光灯模式
        cameraManager.setCameraFlashModel("off");
		// 设置合适的预览尺寸
        cameraManager.setPreviewSize();

        int previewWidth = cameraManager.getPreviewWidth();
        int previewHeight = cameraManager.getPreviewHeight();
        // A zero preview dimension is treated as the camera not having started.
        if (previewWidth == 0 || previewHeight == 0) {
            Toast.makeText(getBaseContext(), "照相机未启动！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        int fullWidth = display.getWidth();
        int fullHeight = display.getHeight();
        // For one specific device model the display-reported height is replaced with 800.
        if (Build.MANUFACTURER.equals("Lenovo") && Build.MODEL.equals("IdeaTabS2110AH")) {
            fullHeight = 800;
        }
        ViewGroup.LayoutParams lp = sv_preview.getLayoutParams();
        int width = previewWidth;
        int height = previewHeight;
        // If the preview is strictly smaller than the screen on both axes, it grows in 1% steps,
        // keeping the last size that still fits; for example a 640x480 preview on a 1080x1920
        // screen stops at 168%, giving 1075x806, because 169% makes the width 1081.
        if (fullWidth > previewWidth && fullHeight > previewHeight) {
            // 放大到不超过屏幕的最大尺寸
            float percent = 100.0F;
            int tempWidth = previewWidth;
            int tempHeight = previewHeight;
            while (fullWidth > tempWidth && fullHeight > tempHeight) {
                percent += 1.0F;
                tempWidth = (int) (previewWidth * percent / 100.0);
                tempHeight = (int) (previewHeight * percent / 100.0);
                if (fullWidth > tempWidth && fullHeight > tempHeight) {
                    width = tempWidth;
                    height = tempHeight;
                }
            }
        } else {
            // 缩小到能放进屏幕为止
            float percent = 100.0F;
            // Otherwise it shrinks in 1% steps until both sides fit; for example 1920x1080 on a
            // 1080x1920 screen ends at 56%, giving 1075x604. A dimension equal to the screen size
            // takes this branch and is left unchanged.
            while (width > fullWidth || height > fullHeight) {
                percent -= 1.0F;
                width = (int) (previewWidth * percent / 100.0);
                height = (int) (previewHeight * percent / 100.0);
            }
        }
        lp.width = width; // 宽度
        lp.height = height; // 高度
        // Makes the surface buffer the same size as the view so the preview is not scaled again.
        sv_preview.getHolder().setFixedSize(width, height);
        // 加入surfaceView中
        sv_preview.setLayoutParams(lp);

        surfaceHolder = sv_preview.getHolder(); // 绑定SurfaceView，取得SurfaceHolder对象
        surfaceHolder.addCallback(this); // SurfaceView添加回调
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // The finder view gets the same size as the preview so its frame lines up with the image.
        finderView.initFinder(width, height, mHandler);
    }

    /**
     * 打开相机的线程，失败时记录 cameraError
     */
    private Thread mCameraOpenThread = new Thread(new Runnable() {
        @Override
        public void run() {
            try {
                cameraManager.openCamera();// 打开相机
            } catch (Exception e) {
                e.printStackTrace();
                cameraError = true;
            }
        }
    });

    /**
     * Button 监听器
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Returns RESULT_OK with an empty bundle, so callers get no "bank" extra on this
                // path.
                case R.id.tvFinish:
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;
                case R.id.tvBack:
                    // Returns the custom result code 998 with no data.
                    setResult(998);
                    finish();
                    break;
            }
        }
    };

    /**
     * 初始化按钮
     */
    private void initView() {
        sv_preview = (SurfaceView) findViewById(R.id.camera_sv);
        finderView = (ViewfinderView) findViewById(R.id.camera_finderView);
        tvBack = (TextView) findViewById(R.id.tvBack);
        tvFinish = (TextView) findViewById(R.id.tvFinish);
        tvFinish.setOnClickListener(listener);
        tvBack.setOnClickListener(listener);
    }

    /**
     * SurfaceHolder.Callback
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // After surfaceDestroyed has closed the camera, a new surface reopens it and reruns
        // setParameters.
        if (!cameraManager.cameraOpened()) {// 启动相机
            cameraManager.openCamera();
            setParameters();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int j, int k) {
        if (surfaceHolder.getSurface() == null) {// preview surface does not exist
            return;
        }
        this.surfaceHolder = surfaceHolder;
        cameraManager.setPreviewDisplay(this.surfaceHolder); // 绑定预览
        cameraManager.initDisplay(); // 设定预览显示角度
        // Starts the focus and frame loop half a second after the preview is bound.
        mHandler.sendEmptyMessageDelayed(206, 500);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        // Drops pending frame and focus messages so none run against the camera being closed
        // below.
        mHandler.removeMessages(200);
        mHandler.removeMessages(206);
        mHandler.removeMessages(202);
        autoFoucs = true;
        cameraManager.closeCamera();// 关闭相机
        surfaceHolder = null;
    }

    /**
     * 关闭相机和识别引擎
     */
    private void finishAll() {
        // ocrManager is created lazily on the first 200 message, so it can still be null here.
        if (cameraManager != null) {
            cameraManager.closeCamera();
        }
        if (ocrManager != null) {
            ocrManager.closeEngine();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the same three message codes as surfaceDestroyed so no queued work runs after the
        // activity is gone.
        mHandler.removeMessages(200);
        mHandler.removeMessages(206);
        mHandler.removeMessages(202);
        finishAll();
    }

    /**
     * 处理相机与识别引擎发来的消息
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg); // UI线程
            switch (msg.what) {
                case 200: {// 识别预览帧
                    try {
                        // Builds the recognizer and the scan areas only once. Example: rect left
                        // 100, right 600, top 200, bottom 400 gives lineRect left 200, right 500
                        // and top = bottom = 320.
                        if (ocrManager == null) {
                            ocrManager = new OcrManager(mHandler, OCRBankActivity.this);
                            rect = cameraManager.getViewfinder(finderView.getFinder());
                            lineRect = new Rect();
                            lineRect.left = (int) ((rect.right - rect.left) * 0.2F + rect.left);
                            lineRect.right = rect.right - (int) ((rect.right - rect.left) * 0.2F);
                            lineRect.bottom = (int) ((rect.bottom - rect.top) * 0.6 + rect.top);
                            lineRect.top = lineRect.bottom;
                        }
                    } catch (Exception e) {
                        // If setup fails, this frame is dropped and no new 206 is posted;
                        // ocrManager may still be null, so a later 200 would try setup again.
                        e.fillInStackTrace();
                        return;
                    }
                    byte[] data = (byte[]) msg.obj;
                    if (data != null && data.length > 0) {
                        // After a frame is submitted, 206 is posted after 50 ms to ask for the
                        // next one.
                        ocrManager.recognBC(data, cameraManager.getPreviewWidth(),
                                cameraManager.getPreviewHeight(), rect, lineRect);
                        mHandler.sendEmptyMessageDelayed(206, 50);
                    } else {
                        // An empty frame hides the scan line (value 0), warns the user and retries
                        // after 500 ms.
                        finderView.setLineRect(0);
                        Toast.makeText(getBaseContext(), "相机出现问题，请重启手机！", Toast.LENGTH_SHORT).show();
                        mHandler.sendEmptyMessageDelayed(206, 500);
                    }
                    break;
                }
                case 201: {// 显示结果
                    // Stops pending frame and focus requests before reading the result.
                    mHandler.removeMessages(200);
                    mHandler.removeMessages(206);
                    // The image is written under the app's private files directory, named with
                    // DateUtils.pictureName() plus a fixed suffix.
                    String imagPath = OCRBankActivity.this.getFilesDir().getAbsolutePath() + "/" + DateUtils.pictureName() + "abankcardtest.jpg";
                    BankCardInfo result = ocrManager.getResult(imagPath);
                    if (result != null) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        String bank =  result.getBankName();
                        // 只保留括号前的银行名
                        int bracket = bank.indexOf("(");
                        if (bracket >= 0) {
                            bank = bank.substring(0, bracket);
                        }
                        BankEntity be = new BankEntity();
                        be.setBank(bank);
                        be.setAccountNum(result.getNum());
                        be.setBankImg(result.getImgPath());
                        bundle.putSerializable("bank",be);
                        intent.putExtras(bundle);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        // No result yet, so scanning resumes after 500 ms.
                        mHandler.sendEmptyMessageDelayed(206, 500);
                    }
                    break;
                }
                case 202:// 定时聚焦
                    cameraManager.autoFoucs();
                    // Reposts itself every 2000 ms; only surfaceDestroyed and onDestroy remove it.
                    mHandler.sendEmptyMessageDelayed(202, 2000);
                    break;
                case 203:// 引擎过期
                    Toast.makeText(getBaseContext(), "引擎过期，请尽快更新！", Toast.LENGTH_LONG).show();
                    break;
                case 204:// 授权失败
                    Toast.makeText(getBaseContext(), "授权失败！", Toast.LENGTH_LONG).show();
                    break;
                case 205:// 引擎初始化失败
                    Toast.makeText(getBaseContext(), "引擎初始化失败！", Toast.LENGTH_LONG).show();
                    break;
                case 206: // 连续聚焦
                    // The first 206 after a surface is bound does an autofocus, schedules the next
                    // 206 in 500 ms and starts the 202 loop in 1500 ms; every later 206 asks for
                    // focus plus a preview callback.
                    if (autoFoucs) {
                        cameraManager.autoFoucs();
                        autoFoucs = false;
                        mHandler.sendEmptyMessageDelayed(206, 500);
                        mHandler.sendEmptyMessageDelayed(202, 1500);
                    } else {
                        cameraManager.autoFocusAndPreviewCallback();
                    }
                    break;
                case 207: {// 可以拍摄
                    // msg.obj must be an Integer here, or the cast throws.
                    int value = (Integer) msg.obj;
                    finderView.setLineRect(value);
                    break;
                }
                case 208:// 请确认银行卡号放在框且没有反光、背景对比度清晰
                    Toast.makeText(getBaseContext(), "请确认银行卡号放在框且没有反光、背景对比度清晰", Toast.LENGTH_LONG).show();
                    break;
                default:
                    // For any unlisted code, the display is reinitialized, the focus loop is
                    // restarted and the code is shown in a toast.
                    cameraManager.initDisplay();
                    mHandler.sendEmptyMessageDelayed(206, 500);
                    Toast.makeText(getBaseContext(), "<>" + msg.what, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

}
