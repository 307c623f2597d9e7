/*
 * Scans both sides of an ID card through the camera preview and an OCR engine, then hands the
 * collected fields to IDCardActivity_. onCreate builds the views, opens the camera on a helper
 * thread that it waits for, forces landscape and scales the preview surface to fit the screen.
 * Once the surface exists, surfaceChanged binds it to the camera and starts a message loop on
 * mHandler that alternates focusing, frame capture and recognition. The isFace flag selects which
 * side a result fills in; it starts on the front and switches to the back only after the user
 * confirms the front result. The autoFoucs flag, ocrManager and rect are shared by every pass of
 * that loop.
 */
package com.cysato.taimengbao.activity.newonline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.config.Config;
import com.cysato.taimengbao.entity.newonline.IDCardCharEntity;
import com.cysato.taimengbao.entity.newonline.IDCardEntity;
import com.cysato.taimengbao.ocr.IDViewfinderView;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.FileUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.yunmai.cc.idcard.controler.CameraManager;
import com.yunmai.cc.idcard.controler.OcrManager;
import com.yunmai.cc.idcard.vo.IdCardInfo;

import java.io.File;

public class IDCameraActivity extends Activity implements SurfaceHolder.Callback {
    private final String TAG = "cc_smart";

    private SurfaceView sv_preview;
    private ImageView ivEmblem, ivHead;

    private SurfaceHolder surfaceHolder;

    private IDViewfinderView finderView;
    private CameraManager cameraManager;
    private OcrManager ocrManager;
    private Rect rect;
    /**
     * Starts true so that the first focus message does a plain autofocus and starts the periodic
     * focus timer; after that pass it stays false.
     */
    private boolean autoFoucs = true;//自动对焦

    /**
     * Set by the camera-open thread or by a failed join; read once in initCamera right after the
     * join.
     */
    private boolean cameraError = false;

    private String type, userType, carType, carModel, userId;

    /**
     * 正反面标志
     */
    private boolean isFace;

    /**
     * Filled in two steps, front fields first and back fields second, then passed on as a
     * Serializable extra.
     */
    private IDCardEntity idCard;


    /**
     * Both paths are built once per activity instance from the same image directory and a
     * picture-name prefix, so a rescan of one side reuses and overwrites its file.
     */
    private String faceImgPath = FileUtils.checkDirPath(Config.IMGPATH) + DateUtils.pictureName() + "faceID.jpg";
    private String backImgPath = FileUtils.checkDirPath(Config.IMGPATH) + DateUtils.pictureName() + "backID.jpg";
    File fFaceImgPath = new File(faceImgPath);
    File fBackImgPath = new File(backImgPath);

    private TextView tvBack, tvFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcamera);
        initView();
        initCamera();
    }

    private void initCamera() {

        // cameraManager must be assigned before the thread starts, because the thread's run()
        // reads this field when it runs, not when the thread is built.
        cameraManager = new CameraManager(getBaseContext(), mHandler);

        mCameraOpenThread.start();

        try {
            // Joining right away makes onCreate wait until openCamera has returned, so the checks
            // below see the thread's result.
            mCameraOpenThread.join();
            // A Thread can be started only once; the reference is dropped because it is never
            // started again.
            mCameraOpenThread = null;
        } catch (Exception e) {
            e.printStackTrace();
            cameraError = true;
        }

        if (cameraError) {
            Toast.makeText(getBaseContext(), "照相机未启动！", Toast.LENGTH_SHORT).show();
            finish();
        }

        // Orientation is fixed before setParameters reads the display size, which is then measured
        // in landscape.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        setParameters();

        // The launching intent must carry extras; these five values are forwarded unchanged to
        // IDCardActivity_ by both exits.
        Bundle bundle = getIntent().getExtras();
        userId = bundle.getString("userId");
        type = bundle.getString("type");
        userType = bundle.getString("userType");
        carType = bundle.getString("carType");
        carModel = bundle.getString("carModel");
    }

    //打开相机的线程
    private Thread mCameraOpenThread = new Thread(new Runnable() {
        public void run() {
            try {
                cameraManager.openCamera();
            } catch (Exception e) {
                e.printStackTrace();
                cameraError = true;
            }
        }
    });


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Picks a preview size on the camera, then scales the SurfaceView by whole percents so it fits
     * inside the screen, and passes the final size to the finder overlay.
     */
    private void setParameters() {

        cameraManager.setCameraFlashModel("off");
        cameraManager.setPreviewSize();

        int pWidth = cameraManager.getPreviewWidth();
        int pHeight = cameraManager.getPreviewHeight();


        // A zero width or height means no usable preview size came back from the camera; the
        // activity closes instead of dividing or scaling by zero.
        if (pWidth == 0 || pHeight == 0) {
            Toast.makeText(getBaseContext(), "照相机未启动！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        WindowManager w_m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
        Display display = w_m.getDefaultDisplay();

        int wWidth = display.getWidth();
        int wHeight = display.getHeight();


        // One specific device model reports a wrong display height, so 800 is used in its place.
        if (Build.MANUFACTURER.equals("Lenovo") && Build.MODEL.equals("IdeaTabS2110AH")) {
            wHeight = 800;
        }

        Log.d(TAG, wWidth + "<--------W----WindowManager-----H------->" + wHeight);

        int previewWidth = pWidth;
        int previewHeight = pHeight;
        int tempWidth = 0, tempHeidht = 0;


        // Percent scale applied to the camera's preview size; 100 means unscaled.
        float ratio = 100;

        // 按百分比放大或缩小预览尺寸，使其不超出屏幕
        if (wWidth > pWidth && wHeight > pHeight) {
            tempWidth = (int) (pWidth * ratio / 100.0);
            tempHeidht = (int) (pHeight * ratio / 100.0);
            while (wWidth > tempWidth && wHeight > tempHeidht) {

                ratio = ratio + 1;
                Log.d(TAG, "---xx----->" + ratio / 100.0);
                tempWidth = (int) (pWidth * ratio / 100.0);
                tempHeidht = (int) (pHeight * ratio / 100.0);
                if (wWidth > tempWidth && wHeight > tempHeidht) {
                    previewWidth = tempWidth;
                    previewHeight = tempHeidht;
                }

            }
            Log.d(TAG, "<------11--wWidth > pWidth && wHeight > pHeight------>");
        } else {
            // Shrink branch, which also covers a preview equal to or larger than the screen on
            // either side. It drops one percent at a time until both sides fit, equality included.
            // Example: preview 1920x1080 on 1280x720 stops at 66 percent, 1267x712, since 67
            // percent gives a width of 1286.
            while (previewWidth > wWidth || previewHeight > wHeight) {
                ratio = ratio - 1;
                Log.d(TAG, "---xx----->" + ratio / 100.0);
                previewWidth = (int) (pWidth * ratio / 100.0);
                previewHeight = (int) (pHeight * ratio / 100.0);
            }
            Log.d(TAG, "<-----22---tempWidth > wWidth || tempHeidht > wHeight------>");
        }

        Log.d(TAG, previewWidth + "<--------W----setParameters-----H------->" + previewHeight);
        ViewGroup.LayoutParams layout = sv_preview.getLayoutParams();
        layout.width = previewWidth;
        layout.height = previewHeight;
        // A fixed buffer size keeps the surface at the computed preview size instead of letting it
        // follow the layout.
        sv_preview.getHolder().setFixedSize(previewWidth, previewHeight);
        sv_preview.setLayoutParams(layout);
        surfaceHolder = sv_preview.getHolder();
        // Registers this activity for surfaceCreated, surfaceChanged and surfaceDestroyed, which
        // start and stop the camera preview.
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The finder is sized to the same preview area and gets mHandler, so the scan frame later
        // read by getViewfinder matches the surface.
        finderView.initFinder(previewWidth, previewHeight, mHandler);
    }


    private void initView() {
        sv_preview = (SurfaceView) findViewById(R.id.camera_sv);
        finderView = (IDViewfinderView) findViewById(R.id.camera_finderView);
        tvBack = (TextView) findViewById(R.id.tvBack);
        tvFinish = (TextView) findViewById(R.id.tvFinish);
        ivHead = (ImageView) findViewById(R.id.ivHead);
        ivEmblem = (ImageView) findViewById(R.id.ivEmblem);

        tvFinish.setOnClickListener(listener);
        tvBack.setOnClickListener(listener);
        idCard = new IDCardEntity();
        // Scanning always begins with the front side.
        isFace = true;
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Leaving with Finish skips scanning. The target gets GET_ACTION and no IDCard
                // extra, unlike the NEW_ACTION exit after a full scan.
                case R.id.tvFinish:
                    Intent intent = new Intent(IDCameraActivity.this, IDCardActivity_.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", userId);
                    bundle.putInt("state", IDCardActivity.GET_ACTION);
                    bundle.putString("type", type);
                    bundle.putString("userType", userType);
                    bundle.putString("carType", carType);
                    bundle.putString("carModel", carModel);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                    break;
                case R.id.tvBack:
                    finish();
                    break;
            }
        }
    };

    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG, "surfaceCreated");

        // The camera may have been closed by surfaceDestroyed, so a new surface reopens it and
        // sizes the preview again before surfaceChanged binds it.
        if (cameraManager.cameraOpened() == false) {
            cameraManager.openCamera();
            setParameters();
            return;
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        if (holder.getSurface() == null) {
            Log.d(TAG, "holder.getSurface() == null");
            return;
        }

        Log.v(TAG, "surfaceChanged. w=" + width + ". h=" + height);
        surfaceHolder = holder;
        // Binds the preview to the current holder, then after 500 ms queues message 206 to start
        // the focus and capture loop.
        cameraManager.setPreviewDisplay(surfaceHolder);
        cameraManager.initDisplay();
        mHandler.sendEmptyMessageDelayed(206, 500);
    }

    /**
     * 扫描、识别与对焦的消息处理
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    // 身份证扫描
                    try {
                        // The engine and the crop rect are created on the first frame only,
                        // because the finder must be laid out before its frame can be mapped to
                        // camera coordinates.
                        if (ocrManager == null) {
                            ocrManager = new OcrManager(mHandler, IDCameraActivity.this);
                            rect = cameraManager.getViewfinder(finderView
                                    .getFinder());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the engine cannot be built, the loop retries after 500 ms, and the
                        // next frame tries to build it again.
                        mHandler.sendEmptyMessageDelayed(206, 500);
                        return;
                    }

                    byte[] data = (byte[]) msg.obj;

                    if (data == null || data.length <= 0) {
                        finderView.setLineRect(0);
                        Toast.makeText(getBaseContext(),
                                "相机出现问题，请重启手机！", Toast.LENGTH_SHORT).show();
                        mHandler.sendEmptyMessageDelayed(
                                206, 500);
                        return;
                    }

                    // Recognition works only on the rect part of the frame at the camera's preview
                    // size; 206 is then queued after 100 ms to ask for the next frame.
                    ocrManager.recognBC(data, cameraManager.getPreviewWidth(),
                            cameraManager.getPreviewHeight(), rect);
                    mHandler.sendEmptyMessageDelayed(
                            206, 100);
                    break;
                case 201:
                    // 识别成功
                    mHandler.removeMessages(200);
                    mHandler.removeMessages(206);
                    String headImgPath = FileUtils.checkDirPath(Config.IMGPATH) + "aidheadtest.jpg";
                    String imgPath;
                    if (isFace) {
                        imgPath = faceImgPath;
                    } else {
                        imgPath = backImgPath;
                    }

                    // The side-specific path receives that side's image; the head image always
                    // goes to one fixed file name.
                    IdCardInfo info = ocrManager.getResult(imgPath, headImgPath);
                    if (info != null) {
                        try {
                            // The engine returns GBK-encoded bytes holding JSON; a field read on a
                            // missing part fails and drops into the empty catch below.
                            String detail = new String(info.getCharInfo(), "gbk");
                            LogUtils.e("res = " + detail.length());

                            Gson gson = new Gson();
                            IDCardCharEntity imgEntity = gson.fromJson(detail.trim(), IDCardCharEntity.class);
                            // A front result counts only when a name was read; otherwise the frame
                            // is ignored and scanning goes on.
                            if (isFace && !TextUtils.isEmpty(imgEntity.getName().getValue())) { //正面
                                idCard.setName(imgEntity.getName().getValue());
                                idCard.setSex(imgEntity.getSex().getValue());
                                // The date is reformatted from Chinese year, month and day form to
                                // digits, e.g. 1990年01月02日 becomes 19900102.
                                idCard.setDateOfBirth(CommonUtils.getTime(CommonUtils.ConverToDate(imgEntity.getBirt().getValue(), "yyyy年MM月dd日"), "yyyyMMdd"));
                                idCard.setAddress(imgEntity.getAddr().getValue());
                                idCard.setIdCardNum(imgEntity.getNum().getValue());
                                idCard.setNation(imgEntity.getFolk().getValue());
                                idCard.setFrontImg(imgPath);
                                CommonUtils.closeCommonDialog();
                                // Scanning restarts below while this dialog is open; the side
                                // changes only when the user confirms, so an earlier confirm can
                                // still make a front result overwrite these fields.
                                CommonUtils.showSingleDialog(IDCameraActivity.this, "已经完成身份证正面识别，现在要扫描身份证反面？", "确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        isFace = false;
                                        // Swaps the guide image from the portrait to the emblem to
                                        // show that the back side is expected.
                                        ivEmblem.setVisibility(View.VISIBLE);
                                        ivHead.setVisibility(View.GONE);

                                        CommonUtils.closeCommonDialog();
                                    }
                                });
                            } else if (!isFace && !TextUtils.isEmpty(imgEntity.getValid().getValue())) {  //反面
                                // Dots are removed from the validity period, e.g.
                                // 2010.01.01-2020.01.01 becomes 20100101-20200101.
                                idCard.setEffectiveTerm(imgEntity.getValid().getValue().replaceAll("\\.", ""));
                                idCard.setIssuingAuthority(imgEntity.getIssue().getValue());
                                idCard.setBehindImg(imgPath);

                                Log.e(TAG, "handleMessage: " + idCard.getEffectiveTerm());
                                Intent intent = new Intent(IDCameraActivity.this, IDCardActivity_.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("userId", userId);
                                bundle.putInt("state", IDCardActivity.NEW_ACTION);
                                bundle.putSerializable("IDCard", idCard);
                                bundle.putString("type", type);
                                bundle.putString("userType", userType);
                                bundle.putString("carType", carType);
                                bundle.putString("carModel", carModel);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();
                                // Leaves the switch, so the restart below is skipped and nothing
                                // is queued on the closing activity.
                                break;
                            }
                            Log.e(TAG, "handleMessage: " + detail.trim().length());
                        } catch (Exception e) {

                        }
                    }


                    // Scanning restarts after every result except a finished back side.
                    if (autoFoucs) {
                        cameraManager.autoFoucs();
                        autoFoucs = false;
                        mHandler.sendEmptyMessageDelayed(
                                206, 500);
                        mHandler.sendEmptyMessageDelayed(
                                202, 1500);
                    } else {
                        // After the first pass the flag is false, so the restart normally takes
                        // this branch and focuses again while waiting for the next frame.
                        cameraManager.autoFocusAndPreviewCallback();
                    }
                    break;
                case 205:
                    Toast.makeText(getBaseContext(), "引擎初始化失败！",
                            Toast.LENGTH_LONG).show();
                    break;
                case 202:
                    cameraManager.autoFoucs();
                    // Keeps refocusing every 2 s on its own until onDestroy removes it; a
                    // recognition result does not stop this timer.
                    mHandler.sendEmptyMessageDelayed(202, 2000);
                    break;
                case 203:
                    Toast.makeText(getBaseContext(), "引擎过期，请尽快更新！",
                            Toast.LENGTH_LONG).show();
                    break;
                case 206:
                    // The first 206 focuses once, queues another 206 after 500 ms and starts the
                    // 202 timer after 1.5 s; every later 206 calls autoFocusAndPreviewCallback.
                    if (autoFoucs) {
                        cameraManager.autoFoucs();
                        autoFoucs = false;
                        mHandler.sendEmptyMessageDelayed(
                                206, 500);
                        mHandler.sendEmptyMessageDelayed(
                                202, 1500);
                    } else {
                        cameraManager.autoFocusAndPreviewCallback();
                    }
                    break;
                case 204:
                    Toast.makeText(getBaseContext(), "授权失败！",
                            Toast.LENGTH_LONG).show();
                    break;
                case 207:
                    // msg.obj must hold an Integer here; any other type makes the cast throw.
                    int value = (Integer) msg.obj;
                    finderView.setLineRect(value);
                    break;
                default:
                    // An unknown code reinitializes the display, retries capture after 500 ms and
                    // shows the code in a toast.
                    cameraManager.initDisplay();
                    mHandler.sendEmptyMessageDelayed(
                            206, 500);
                    Toast.makeText(getBaseContext(), "<>" + msg.what,
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(TAG, "surfaceDestroyed");
        // Closing here lets surfaceCreated see a closed camera and reopen it when a surface
        // appears again.
        cameraManager.closeCamera();
        surfaceHolder = null;
    }

    private void finishAll() {
        // The null check covers an activity destroyed before initCamera assigned the manager.
        if (cameraManager != null)
            cameraManager.closeCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued loop messages are removed before the camera closes, so none of them can reach a
        // closed camera after destruction.
        mHandler.removeMessages(200);
        mHandler.removeMessages(206);
        mHandler.removeMessages(202);

        finishAll();
    }

}
