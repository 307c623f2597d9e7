/*
 * Runs a live camera preview that scans an ID card through an OCR engine and returns the fields it
 * reads to the caller. onCreate opens the camera on a worker thread and waits for it.
 * setParameters then sizes the preview surface to fit the screen and registers this activity as
 * the surface callback. Once the surface changes, a delayed message starts a loop on mHandler:
 * focus, request a frame, pass the frame to the OCR engine, and queue the next request, until
 * RECOGN_OK yields a readable front side. That result is packed into an IDCardEntity and set as
 * the activity result; onDestroy clears queued messages and closes the camera.
 */
package com.cysato.taimengbao.activity.newonline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.cysato.taimengbao.entity.newonline.IDCardCharEntity;
import com.cysato.taimengbao.entity.newonline.IDCardEntity;
import com.cysato.taimengbao.ocr.IDViewfinderView;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.DateUtils;
import com.yunmai.cc.idcard.controler.CameraManager;
import com.yunmai.cc.idcard.controler.OcrManager;
import com.yunmai.cc.idcard.vo.IdCardInfo;

/**
 * Acts as its own SurfaceHolder callback, so display setup and the scan loop start only once the
 * preview surface exists.
 */
public class IDCameraSecondActivity extends Activity implements SurfaceHolder.Callback {

    // 相机/识别引擎发送的消息码
    private static final int CAMERA_PREVIEW_CALLBACK = 200;
    /**
     * Handled by reading the OCR result, then either returning it or restarting the scan loop.
     */
    private static final int RECOGN_OK = 201;
    private static final int FOUCS = 202;
    private static final int EXPIRE = 203;
    private static final int AUTH_FAIL = 204;
    private static final int INIT_FAIL = 205;
    /**
     * Drives the scan loop: the first time it only triggers a focus, and later times it asks the
     * camera for a focused preview frame.
     */
    private static final int AUTO_FOUCS_PREVIEW_CALLBACK = 206;
    /**
     * Carries an Integer in msg.obj that is passed straight to finderView.setLineRect.
     */
    private static final int SET_LINE_RECT = 207;

    private final String TAG = "cc_smart";
    private CameraManager cameraManager;
    private OcrManager ocrManager;
    private IDViewfinderView finderView;
    private SurfaceView sv_preview;
    private SurfaceHolder surfaceHolder;

    /**
     * True until the first focus is issued; it is never set back to true in this class, so every
     * later loop step requests a frame instead of a bare focus.
     */
    private boolean autoFoucs = true;
    /**
     * Set by the opener thread or by a failed join; it is read right after the join in onCreate.
     */
    private boolean cameraError = false;
    /**
     * Crop area computed once from the finder frame when the OCR manager is first created, then
     * reused for every frame.
     */
    private Rect rect;
    private TextView tvBack, tvFinish;

    private ImageView ivHead, ivEmblem;

    /**
     * File names share the DateUtils.pictureName() prefix and are resolved under getFilesDir()
     * when a result is saved; isFace chooses which one is used.
     */
    private String faceImgPath = DateUtils.pictureName() + "faceID.jpg";
    private String backImgPath = DateUtils.pictureName() + "backID.jpg";

    /**
     * onCreate starts this thread and joins it at once, so the main thread still waits for
     * openCamera; the thread runs only once and is then dropped.
     */
    private Thread mCameraOpenThread = new Thread(new Runnable() {
        @Override
        public void run() {
            try {
                cameraManager.openCamera();

            } catch (Exception e) {
                e.printStackTrace();
                cameraError = true;
            }

        }
    });
    private IDCardEntity idCard;
    /**
     * Selects the front image path and gates the front-side field mapping in RECOGN_OK; initView
     * sets it to true.
     */
    private boolean isFace;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcamera);
        initView();
        // mHandler is handed to the camera manager so camera events come back as messages to this
        // activity.
        cameraManager = new CameraManager(getBaseContext(), mHandler);
        mCameraOpenThread.start();
        try {
            // join blocks until openCamera returns, so cameraError holds its final value when it
            // is read below.
            mCameraOpenThread.join();
            mCameraOpenThread = null;
        } catch (Exception e) {
            e.printStackTrace();
            cameraError = true;
        }
        if (cameraError) {
            Toast.makeText(getBaseContext(), "照相机未启动！", Toast.LENGTH_SHORT).show();
            this.finish();
        }
        // Sizing needs the opened camera's preview size, so it runs only after the join.
        setParameters();

    }

    /**
     * Picks a SurfaceView size that keeps the camera preview's aspect ratio and fits the display,
     * by scaling the preview size in 1% steps. The finder overlay is then sized to match.
     */
    private void setParameters() {

        cameraManager.setCameraFlashModel("off");
        cameraManager.setPreviewSize();
        int pWidth = cameraManager.getPreviewWidth();
        int pHeight = cameraManager.getPreviewHeight();
        // A zero dimension means no preview size was obtained, so there is nothing to scale and
        // the screen closes.
        if (pWidth == 0 || pHeight == 0) {
            Toast.makeText(getBaseContext(), "照相机未启动！", Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        int wWidth = display.getWidth(), wHeight = display.getHeight();
        //解决联想手机的bug
        if (Build.MANUFACTURER.equals("Lenovo") && Build.MODEL.equals("IdeaTabS2110AH")) {
            // Overrides the reported height for one specific device model.
            wHeight = 800;
        }
        Log.d(TAG, wWidth + "<--------W----WindowManager-----H------->" + wHeight);

        ViewGroup.LayoutParams para = sv_preview.getLayoutParams();

        // 设置SurfaceView大小
        float tempMult = 100;
        // tempMult is a percentage of the preview size; both branches start at 100.
        int tempWidth = pWidth;
        int tempHeidht = pHeight;
        int viewWidth = pWidth;
        int viewHeight = pHeight;
        // The screen is larger in both dimensions, so the size grows 1% at a time and keeps the
        // last one that fits strictly inside. Example: a 640x480 preview on a 1080x1920 screen
        // gives 1075x806 at 168%; 169% gives width 1081, which fails, so the view stays 1075x806.
        if (wWidth > pWidth && wHeight > pHeight) {
            while (wWidth > tempWidth && wHeight > tempHeidht) {
                tempMult = tempMult + 1;
                Log.d(TAG, "---xx----->" + tempMult / 100.0);
                tempWidth = (int) (pWidth * tempMult / 100.0);
                tempHeidht = (int) (pHeight * tempMult / 100.0);
                if (wWidth > tempWidth && wHeight > tempHeidht) {
                    viewWidth = tempWidth;
                    viewHeight = tempHeidht;
                }
            }
            Log.d(TAG, "<------11--wWidth > pWidth && wHeight > pHeight------>");
        } else if (wWidth <= pWidth || wHeight <= pHeight) {
            // Otherwise the size shrinks 1% at a time until both dimensions fit, with equality
            // allowed. Example: a 1920x1080 preview on a 1080x1920 screen stops at 56%, giving
            // 1075x604.
            while (viewWidth > wWidth || viewHeight > wHeight) {
                tempMult = tempMult - 1;
                viewWidth = (int) (pWidth * tempMult / 100.0);
                viewHeight = (int) (pHeight * tempMult / 100.0);
                Log.d(TAG, "---xx----->" + tempMult / 100.0);
            }
            Log.d(TAG, "<-----22---tempWidth > wWidth || tempHeidht > wHeight------>");
        }
        Log.d(TAG, viewWidth + "<--------W----setParameters-----H------->" + viewHeight);
        para.width = viewWidth;
        para.height = viewHeight;

        sv_preview.getHolder().setFixedSize(viewWidth, viewHeight);
        sv_preview.setLayoutParams(para);
        surfaceHolder = sv_preview.getHolder();
        // From here on, surfaceCreated and surfaceChanged drive the rest of the start-up.
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // 必须在上面宽高确定后才能设置视图卡片
        finderView.initFinder(viewWidth, viewHeight, mHandler);
    }

    /**
     * Binds the views and resets the scan state: idCard starts empty and isFace starts true.
     */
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
        isFace = true;
    }

    /**
     * Both buttons close the screen without setting a result here.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tvBack:
                    finish();
                    break;
                case R.id.tvFinish:
                    finish();
                    break;
            }
        }
    };

    /**
     * Reopens and re-sizes only when the camera is closed, as after surfaceDestroyed; on first
     * creation the camera is already open from onCreate.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG, "surfaceCreated");
        if (!cameraManager.cameraOpened()) {
            cameraManager.openCamera();
            setParameters();
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // Without a surface there is nothing to show the preview on, so display setup is skipped.
        if (holder.getSurface() == null) {
            Log.d(TAG, "holder.getSurface() == null");
            return;
        }
        Log.v(TAG, "surfaceChanged. w=" + width + ". h=" + height);
        surfaceHolder = holder;
        cameraManager.setPreviewDisplay(surfaceHolder);
        cameraManager.initDisplay();
        // Starts the focus and scan loop after 500 ms.
        mHandler.sendEmptyMessageDelayed(AUTO_FOUCS_PREVIEW_CALLBACK, 500);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(TAG, "surfaceDestroyed");
        // Closing here pairs with the reopen in surfaceCreated.
        cameraManager.closeCamera();
        surfaceHolder = null;
    }

    /**
     * Runs the scan loop on the main thread. Each branch that keeps scanning schedules its own
     * next step, so removing the pending messages stops the loop.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CAMERA_PREVIEW_CALLBACK:
                    // The OCR manager and crop rect are created lazily on the first frame, when
                    // the finder view already has its frame.
                    if (ocrManager == null) {
                        ocrManager = new OcrManager(mHandler, IDCameraSecondActivity.this);
                        rect = cameraManager.getViewfinder(finderView.getFinder());
                    }
                    byte[] bytes = (byte[]) msg.obj;
                    // For a null or empty frame, the finder line is cleared, a warning is shown,
                    // and a retry follows after 500 ms instead of 100 ms.
                    if (bytes != null && bytes.length > 0) {
                        ocrManager.recognBC(bytes, cameraManager.getPreviewWidth(),
                                cameraManager.getPreviewHeight(), rect);
                        mHandler.sendEmptyMessageDelayed(
                                AUTO_FOUCS_PREVIEW_CALLBACK, 100);
                    } else {
                        finderView.setLineRect(0);
                        Toast.makeText(getBaseContext(), "相机出现问题，请重启手机！", Toast.LENGTH_SHORT).show();
                        mHandler.sendEmptyMessageDelayed(
                                AUTO_FOUCS_PREVIEW_CALLBACK, 500);
                    }
                    break;
                case FOUCS:
                    // Re-focuses every 2 s; RECOGN_OK does not remove this chain, and only
                    // onDestroy stops it.
                    cameraManager.autoFoucs();
                    mHandler.sendEmptyMessageDelayed(FOUCS, 2000);
                    break;

                case AUTO_FOUCS_PREVIEW_CALLBACK:
                    // The first pass only focuses; 500 ms later this same message returns and
                    // requests a frame. It also starts the FOUCS chain at 1.5 s.
                    if (autoFoucs) {
                        cameraManager.autoFoucs();
                        autoFoucs = false;
                        mHandler.sendEmptyMessageDelayed(
                                AUTO_FOUCS_PREVIEW_CALLBACK, 500);
                        mHandler.sendEmptyMessageDelayed(FOUCS, 1500);
                    } else {
                        // Asks for a focused frame, which the loop expects back as
                        // CAMERA_PREVIEW_CALLBACK.
                        cameraManager.autoFocusAndPreviewCallback();
                    }
                    break;
                case AUTH_FAIL:
                    Toast.makeText(getBaseContext(), "授权失败！", Toast.LENGTH_LONG).show();

                    break;
                case INIT_FAIL:
                    Toast.makeText(getBaseContext(), "引擎初始化失败！", Toast.LENGTH_LONG).show();
                    break;
                case EXPIRE:
                    Toast.makeText(getBaseContext(), "引擎过期，请尽快更新！", Toast.LENGTH_LONG).show();
                    break;

                case RECOGN_OK:
                    // Stops the frame loop while the result is read, so no new frame reaches the
                    // engine in the meantime.
                    mHandler.removeMessages(CAMERA_PREVIEW_CALLBACK);
                    mHandler.removeMessages(AUTO_FOUCS_PREVIEW_CALLBACK);


                    //获取正反面图片地址
                    String path = getFilesDir().getAbsolutePath() + "/" + (isFace ? faceImgPath : backImgPath);
                    // The engine is given two file paths: the card image at path and a separate
                    // head image under the files directory.
                    IdCardInfo card = ocrManager.getResult(path, getFilesDir().getAbsolutePath() + "/aidheadtest.jpg");
                    if (card != null) {
                        try {
                            byte[] bt = card.getCharInfo();
                            // The character info is GBK-encoded JSON; trim drops leading and
                            // trailing whitespace and control characters, such as NUL, before Gson
                            // parses it.
                            String str = new String(bt, "gbk");
                            IDCardCharEntity entity = new Gson().fromJson(str.trim(), IDCardCharEntity.class);
                            // A front result counts only when a name was read; otherwise, or when
                            // any step here throws, control falls through and scanning resumes.
                            if (isFace && !TextUtils.isEmpty(entity.getName().getValue())) {
                                // Fields are copied from the parsed entity. The birth date is
                                // reparsed from yyyy年MM月dd日 text and stored as yyyyMMdd, so
                                // 1990年01月02日 becomes 19900102.
                                idCard.setName(entity.getName().getValue());
                                idCard.setSex(entity.getSex().getValue());
                                //格式化日期
                                idCard.setDateOfBirth(CommonUtils.getTime(CommonUtils.ConverToDate(entity.getBirt().getValue(), "yyyy年MM月dd日"), "yyyyMMdd"));
                                idCard.setAddress(entity.getAddr().getValue());
                                idCard.setIdCardNum(entity.getNum().getValue());
                                idCard.setNation(entity.getFolk().getValue());
                                idCard.setFrontImg(path);

                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("ID", idCard);
                                intent.putExtras(bundle);
                                // The entity goes back to the caller under the extra key "ID" with
                                // result code 3001.
                                IDCameraSecondActivity.this.setResult(3001, intent);
                                finish();
                                // Leaves the switch, so the loop restart below is skipped.
                                break;
                            }

                            Log.e(TAG, "handleMessage: " + str.trim().length());
                        } catch (Exception e) {

                        }


                    }
                    // With no usable result, the loop restarts exactly as
                    // AUTO_FOUCS_PREVIEW_CALLBACK would restart it.
                    if (autoFoucs) {
                        cameraManager.autoFoucs();
                        autoFoucs = false;
                        mHandler.sendEmptyMessageDelayed(
                                AUTO_FOUCS_PREVIEW_CALLBACK, 500);
                        mHandler.sendEmptyMessageDelayed(FOUCS, 1500);
                    } else {
                        cameraManager.autoFocusAndPreviewCallback();
                    }
                    break;
                case SET_LINE_RECT:
                    // Unboxing requires msg.obj to be a non-null Integer, or this line throws.
                    int side = (Integer) msg.obj;
                    finderView.setLineRect(side);
                    break;
                default:
                    // Any other code re-initialises the display, restarts the loop after 500 ms
                    // and shows the code as a toast.
                    cameraManager.initDisplay();
                    mHandler.sendEmptyMessageDelayed(
                            AUTO_FOUCS_PREVIEW_CALLBACK, 500);
                    Toast.makeText(getBaseContext(), "<>" + msg.what, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * The null check covers the case where the camera manager was never created.
     */
    private void finishAll() {
        if (cameraManager != null) {
            cameraManager.closeCamera();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending frame and focus requests are removed before the camera closes, so none run
        // against a closed camera.
        mHandler.removeMessages(CAMERA_PREVIEW_CALLBACK);
        mHandler.removeMessages(FOUCS);
        mHandler.removeMessages(AUTO_FOUCS_PREVIEW_CALLBACK);
        finishAll();
    }
}
