/*
 * Scans a driving licence by pairing a camera preview with an OCR engine, both driven by one
 * Handler. onCreate opens the camera on a worker thread, waits for it, then setParameters sizes
 * the SurfaceView to fit the screen and registers the surface callbacks. When the surface changes,
 * message 206 starts a cycle: focus, then request a preview frame. Message 200 carries a frame as
 * a byte array and passes it to OcrManager.recognBC. Message 201 reads the result, decodes it into
 * a DriveEntity and opens DrivingLicenceActivity_. onDestroy drops the pending messages and closes
 * the camera.
 */
package com.cysato.taimengbao.activity.newonline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.newonline.DriveEntity;
import com.cysato.taimengbao.entity.newonline.DrivieCharEntity;
import com.cysato.taimengbao.ocr.DrivieViewfinderView;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.DateUtils;
import com.ym.cc.drivingl.controler.CameraManager;
import com.ym.cc.drivingl.controler.OcrManager;
import com.ym.cc.drivingl.vo.DrivingLicenseInfo;

/**
 * 驾驶证扫描
 */

public class DrivieCameraActivity extends Activity implements SurfaceHolder.Callback {
    private  final String TAG = "cc_smart";
    private SurfaceView sv_preview;
    private CameraManager cameraManager ;
    private DrivieViewfinderView finderView;
    /**
     * True only until the first 206 message runs. That first run does a plain focus and starts the
     * periodic 202 focus; every later 206 requests a frame instead.
     */
    private boolean autoFoucs = true;
    private OcrManager ocrManager;
    /**
     * Crop region in preview coordinates. It is computed once, on the same first 200 message that
     * creates ocrManager, and reused for every later frame.
     */
    private Rect rect;
    private SurfaceHolder surfaceHolder;
    /**
     * Written by the opener thread and read after join(), and join() makes that write visible to
     * the main thread.
     */
    private boolean cameraError = false;
    private String userId;

    /**
     * The thread dereferences cameraManager, so it must be started only after cameraManager is
     * assigned. onCreate joins it at once, so the main thread still waits for openCamera to
     * finish.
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
    private TextView tvBack;
    private TextView tvFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept only to be forwarded to DrivingLicenceActivity_ by both the finish button and a
        // successful scan.
        userId = getIntent().getStringExtra("userId");
        setContentView(R.layout.activity_drivicecamera);
        initView();
        cameraManager = new CameraManager(getBaseContext(), mHandler);
        mCameraOpenThread.start();
        try {
            mCameraOpenThread.join();
            // A Thread can be started only once, so the reference is dropped after use.
            mCameraOpenThread = null;
        } catch (Exception e) {
            e.printStackTrace();
            cameraError = true;
        }
        if (cameraError) {
            Toast.makeText(getBaseContext(), "照相机未启动！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Only runs when the camera opened, because it reads the preview size from the camera.
        setParameters();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
    private void setParameters() {
        cameraManager.setCameraFlashModel("off");
        cameraManager.setPreviewSize();

        int previewWidth = cameraManager.getPreviewWidth();
        int previewHeight = cameraManager.getPreviewHeight();


        Display d = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int screenWidth = d.getWidth();
        int screenHeight =d.getHeight();
        // Forces a fixed screen height for this one device model instead of the height the display
        // reports.
        if (Build.MANUFACTURER.equals("Lenovo") && Build.MODEL.equals("IdeaTabS2110AH")) {
            screenHeight =800;
        }
        // scale the preview size in 1% steps so that it fits the screen
        int surfaceWidth = previewWidth;
        int surfaceHeight = previewHeight;
        float ratio = 100;
        // Growth case, with both screen sides strictly larger. Example: preview 640x480 on a
        // 1080x1920 screen. At ratio 168 the size is 1075x806, which is kept. At 169 the width
        // becomes 1081, which is not below 1080, so the loop stops at 1075x806.
        if (screenWidth > previewWidth && screenHeight > previewHeight) {
            while(true) {
                ratio = ratio + 1;
                Log.d(TAG, "---xx----->" + ratio / 100.0);
                int w = (int)(previewWidth * ratio / 100.0);
                int h = (int)(previewHeight * ratio / 100.0);
                if (screenWidth > w && screenHeight > h) {
                    surfaceWidth = w;
                    surfaceHeight =h;
                } else {
                    break;
                }
            }
        } else {
            // Shrink case, also reached when one side fits and the other does not. Example:
            // preview 1920x1080 on a 1080x1920 screen shrinks until ratio 56 gives 1075x604. If
            // the preview already fits, the loop exits at once and keeps the preview size.
            while (true) {
                if(surfaceWidth <=screenWidth && surfaceHeight <= screenHeight){
                    break;
                }
                ratio = ratio-1;
                Log.d(TAG, "---xx----->"+ratio/100.0);
                surfaceWidth = (int)(previewWidth * ratio / 100.0);
                surfaceHeight = (int)(previewHeight * ratio / 100.0);
            }
        }

        ViewGroup.LayoutParams params = sv_preview.getLayoutParams();
        params.width = surfaceWidth;
        params.height = surfaceHeight;
        // Sets the buffer size and the layout size to the same value, so the finder and the crop
        // rect match what is shown.
        sv_preview.getHolder().setFixedSize(surfaceWidth, surfaceHeight);
        sv_preview.setLayoutParams(params);
        surfaceHolder = sv_preview.getHolder();
        // Surface callbacks start only after this registration, so surfaceChanged runs after the
        // sizes above are applied.
        surfaceHolder.addCallback(this);

        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The finder gets the same size as the surface, because the crop rect is later derived
        // from the finder.
        finderView.initFinder(surfaceWidth, surfaceHeight, mHandler);

    }
    private void initView() {
        sv_preview = (SurfaceView) findViewById(R.id.camera_sv);
        finderView = (DrivieViewfinderView) findViewById(R.id.camera_finderView);
        tvBack = (TextView) findViewById(R.id.tvBack);
        tvFinish = (TextView) findViewById(R.id.tvFinish);

        tvBack.setOnClickListener(listener);
        tvFinish.setOnClickListener(listener);
    }
    // 事件点击监听
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvBack:
                    finish();
                    break;

                case R.id.tvFinish:
                    // Opens the licence screen with only userId and no driveData extra.
                    Intent intent = new Intent(DrivieCameraActivity.this, DrivingLicenceActivity_.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("userId",userId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                    break;

                default:
                    break;
            }
        }
    };
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Reopens the camera when surfaceDestroyed has closed it, then reapplies the size and
        // parameters.
        if(!cameraManager.cameraOpened()) {
            cameraManager.openCamera();
            setParameters();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        if (surfaceHolder.getSurface() == null) {
            return;
        }

        this.surfaceHolder = surfaceHolder;
        cameraManager.setPreviewDisplay(this.surfaceHolder);
        cameraManager.initDisplay();
        // The 500 ms delay starts the focus and frame cycle handled by message 206.
        mHandler.sendEmptyMessageDelayed(206, 500);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Closes the camera whenever the surface goes away. surfaceCreated reopens it when the
        // surface returns.
        cameraManager.closeCamera();
        this.surfaceHolder = null;
    }
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 100 repeats every 8 ms to animate the finder scan line until it is removed in
                // onDestroy.
                case 100:
                    finderView.scan();
                    mHandler.sendEmptyMessageDelayed(100, 8);
                    break;
                case 200:
                    try {
                        // Lazy setup on the first frame. If creating the engine or the rect
                        // throws, the frame is skipped and the cycle is retried after 500 ms.
                        if(ocrManager == null) {
                            ocrManager = new OcrManager(mHandler,DrivieCameraActivity.this);
                            rect = cameraManager.getViewfinder(finderView.getFinder());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessageDelayed(206, 500);
                        break;
                    }

                    byte[] data = (byte[]) msg.obj;
                    // An empty frame resets the scan line and retries instead of calling the
                    // engine.
                    if(data == null || data.length<=0) {
                        finderView.setLineRect(0);
                        Toast.makeText(getBaseContext(), "相机出现问题，请重启手机！", Toast.LENGTH_SHORT).show();
                        mHandler.sendEmptyMessageDelayed(206, 500);
                        break;
                    }
                    ocrManager.recognBC(
                            data,
                            cameraManager.getPreviewWidth(),
                            cameraManager.getPreviewHeight(),
                            rect
                    );
                    // The 100 ms delay requests the next frame through 206, so recognition keeps
                    // looping until 201 removes the pending 200 and 206 messages.
                    mHandler.sendEmptyMessageDelayed(206, 100); //发送自动对焦消息

                    break;
                case 201:
                    // Stops the frame loop while the result is read. Message 202 is not removed,
                    // so periodic focus continues.
                    mHandler.removeMessages(200);

                    mHandler.removeMessages(206);

                    String imagePath = getFilesDir().getAbsolutePath() + "/" + DateUtils.pictureName()+"ajztest.jpg";
                    DrivingLicenseInfo  info = ocrManager.getResult(imagePath);
                    if(info != null) {
                        try {
                            // The engine returns GBK bytes holding JSON, which Gson maps onto
                            // DrivieCharEntity.
                            String charInfo = new String(info.getCharInfo(), "gbk");
                            Log.e("--------------->", "" + charInfo.length());
                            DrivieCharEntity drivieCharEntity = new Gson().fromJson(charInfo.trim(), DrivieCharEntity.class);
                            Log.e("--------------->"," new Gson()");
                            DriveEntity driveEntity=new DriveEntity();
                            driveEntity.setLicenceImg(info.getImgPath());
                            driveEntity.setName(drivieCharEntity.getName());
                            driveEntity.setSex(drivieCharEntity.getSex());
                            // Birth date is converted from the Chinese form to compact digits,
                            // e.g. 1990年05月12日 becomes 19900512.
                            driveEntity.setDateOfBirth(CommonUtils.getTime(CommonUtils.ConverToDate(drivieCharEntity.getBirt(),"yyyy年MM月dd日"),"yyyyMMdd"));
                            driveEntity.setAddress(drivieCharEntity.getAddr());
                            // Dashes are stripped, e.g. 2010-01-02 becomes 20100102.
                            driveEntity.setFirstIssueDate(drivieCharEntity.getIssue().replaceAll("-",""));
                            driveEntity.setNationality(drivieCharEntity.getNation());
                            driveEntity.setQuasiDriveType(drivieCharEntity.getDrivingType());
                            if(!TextUtils.isEmpty(drivieCharEntity.getRegisterDate())) {
                                // Dashes are stripped, then 至 becomes a dash, e.g.
                                // 2010-01-02至2016-01-02 becomes 20100102-20160102.
                                driveEntity.setEffectiveTerm(drivieCharEntity.getRegisterDate().replaceAll("-", "").replace("至", "-"));
                            }

                            Intent intent = new Intent(DrivieCameraActivity.this, DrivingLicenceActivity_.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("userId",userId);
                            bundle.putSerializable("driveData",driveEntity);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();

                        }catch (Exception e){
                            // Any exception here, including a parse failure or a null field, shows
                            // a toast and restarts the cycle instead of leaving the screen.
                            e.printStackTrace();
                            Toast.makeText(getBaseContext(), "识别失败，请重新扫描！", Toast.LENGTH_SHORT).show();
                            mHandler.sendEmptyMessageDelayed(206, 500);
                        }
                         } else {
                            // No result yet, so the cycle resumes after 50 ms.
                            mHandler.sendEmptyMessageDelayed(206, 50);
                         }

                    break;

                case 202:
                    // Repeats every 2000 ms, starting 1800 ms after the first 206, until onDestroy
                    // removes it.
                    cameraManager.autoFoucs();
                    mHandler.sendEmptyMessageDelayed(202, 2000);
                    break;

                // Codes 203 to 205 only show an engine status toast and do not restart the cycle.
                case 203:
                    Toast.makeText(getBaseContext(), "引擎过期，请尽快更新！", Toast.LENGTH_LONG).show();
                    break;
                case 204:
                    Toast.makeText(getBaseContext(), "授权失败！", Toast.LENGTH_LONG).show();
                    break;
                case 205:
                    Toast.makeText(getBaseContext(), "引擎初始化失败！", Toast.LENGTH_LONG).show();
                    break;
                case 206:
                    if(autoFoucs) {
                        cameraManager.autoFoucs();
                        autoFoucs = false;
                        mHandler.sendEmptyMessageDelayed(206, 500);
                        mHandler.sendEmptyMessageDelayed(202, 1800); 
                    } else {
                        cameraManager.autoFocusAndPreviewCallback();
                    }
                    
                    break;
                case 207:
                    // The message object must be an Integer; it holds the scan line position.
                    int y = (Integer)msg.obj; 
                    finderView.setLineRect(y);
                    break;
                default:
                    // Any unknown code reinitialises the display, restarts the cycle and shows the
                    // code.
                    cameraManager.initDisplay();
                    mHandler.sendEmptyMessageDelayed(206, 500);

                    Toast.makeText(getBaseContext(), "<>" + msg.what, Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    };


    private void finishAll() {
        // Guards against onDestroy running before onCreate assigned cameraManager.
        if(cameraManager != null) {
            cameraManager.closeCamera();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the queued focus, frame and scan-line messages before the camera is closed.
        mHandler.removeMessages(206); 
        mHandler.removeMessages(202);
        mHandler.removeMessages(100);
        mHandler.removeMessages(200);
        finishAll();
    }
}
