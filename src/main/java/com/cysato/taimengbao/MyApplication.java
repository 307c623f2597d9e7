/*
 * Sets up the app process. It installs MultiDex and registers sharing platforms. It then starts
 * the toast, preference, analytics, IM and video-call, X5 web, crash-report, location and OCR
 * services, and tracks which activities are visible. onCreate stores this object in a static field
 * before the OCR setup runs, because that setup reaches the application through getInstance. A
 * lifecycle callback counts started minus stopped activities to derive foreground state and the
 * time the app went to the background. The same callback keeps a weak reference to the last
 * resumed activity, and once isOtherLogined is set it clears the saved login on the next activity
 * start and opens LoginActivity. Location and province/city values are plain fields with setters
 * and keep their defaults of 0 and empty strings until something sets them.
 */
package com.cysato.taimengbao;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.ToastQQStyle;
import com.cysato.taimengbao.activity.LoginActivity;
import com.cysato.taimengbao.service.LocationService;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;
import com.ellezo.remotesign.utils.SpUtils;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.lang.ref.WeakReference;

public class MyApplication extends Application {


    /*用户是否在其他地方登录*/
    public boolean isOtherLogined = false;
    /*用户是否在本地登录-弹出登录对话框处调用*/
    public boolean isLocalLogined = false;
    /*活体检测是否随机*/
    public static boolean isLivenessRandom = false;
    /**
     * Started minus stopped activities. Example: A starts (1), B starts (2), A stops (1), so the
     * app stays in the foreground; B stops (0), so it goes to the background.
     */
    private int activityCount = 0;//保存activity的数量
    //运行标志。也可以通过activityCount是否为0来判断是否在前台运行。
    private boolean isForeground = false;
    /**
     * Zero while any activity is resumed; otherwise the System.currentTimeMillis value from when
     * the count last fell to zero or below.
     */
    private long backGroundTime = 0;
    /**
     * 定位相关
     */
    private double latitude = 0;
    private double longitude = 0;
    private String province = "";
    private String city = "";
    /**
     * Assigned in onCreate, so getInstance returns the system-created application from that point
     * on.
     */
    private static MyApplication myApplication;

    /**
     * Returns the stored instance; if called before onCreate has stored one, it constructs and
     * keeps a new object instead.
     */
    public static MyApplication getInstance() {
        if (myApplication == null) {
            myApplication =new MyApplication();
        }
        return myApplication;
    }

    /**
     * 获取百度定位SDK的实例对象
     */
    public LocationService locationService;

    /**
     * Runs at construction, before onCreate, so the sharing platform keys are registered before
     * any service starts.
     */
    public MyApplication() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //新浪微博(第三个参数为回调地址)
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");
        //QQ
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    /**
     * 当前应用是否处于前台运行状态
     *
     * @return isForeground
     */
    public boolean isForeground() {
        return isForeground;
    }

    /**
     * Weak, so holding the last resumed activity does not keep it from being garbage-collected
     * after it is destroyed.
     */
    private WeakReference<Activity> topActivity;


    /**
     * MultiDex.install must run here, before onCreate, so classes in secondary dex files can load
     * on older Android versions.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because initBaiDuOCR, at the end of this method, passes getInstance() to the
        // OCR SDK.
        myApplication = this;
        ToastUtils.init(this, new ToastQQStyle(this));
        //远程签约的偏好设置
        SpUtils.getInstance().init(this);
        //友盟
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "taimengbao", UMConfigure.DEVICE_TYPE_PHONE, "");
        //网易视频通话
        NIMClient.init(this, null, null);
        // Application.onCreate runs in every process of the app, so the video-call kit is set up
        // only in the main process.
        if (NIMUtil.isMainProcess(this)) {
            /**
             * 一些初始化操作
             */
            initAVChatKit();
        }
        //x5内核 初始化
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            // Only logs whether the X5 core loaded; when it fails, the SDK uses the system web
            // core, as the comment notes.
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.d("app", " onViewInitFinished is " + isX5Core);

            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
        //Bug 收集
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        /*******START****** 百度 定位*************************************************/
        /***
         * 初始化定位sdk，建议在Application中创建
         */
        locationService = new LocationService(getApplicationContext());
        /********END*****百度 定位**************************************************/
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Counted before the login check, so the count stays balanced with the decrement
                // in onActivityStopped even when a redirect happens.
                activityCount++;
                // The flag is set elsewhere; checking it on start means the redirect happens the
                // next time any screen becomes visible.
                if (isOtherLogined) {
                    //修改登录状态；
                    SharedPreferencesUtils.saveLoginSuccess(false);
                    //清空seesion及缓存
                    SharedPreferencesUtils.saveHQ(false);
                    // Both flags are cleared so the redirect fires once; without this, every later
                    // activity start would open LoginActivity again.
                    isOtherLogined = false;
                    isLocalLogined = false;
                    //跳转登录页面
                    Intent intent = new Intent(activity, LoginActivity.class);
                    // Starts the login screen in a new task, or in the existing task with its
                    // affinity, according to Android's task rules.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Marks the app as foreground on each resume and clears the background timestamp,
                // so backGroundTime is 0 while the app is in use.
                isForeground = true;
                backGroundTime = 0;
                topActivity = new WeakReference<Activity>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The check uses <= 0 instead of == 0, so a count that falls below zero is still
                // treated as background.
                activityCount--;
                if (activityCount <= 0) {
                    //执行到此处有两种可能
                    //1，程序运行在后台
                    //2，程序已调用onTerminate,已结束运行
                    //具体此时是哪一种情形？
                    //因为已结束运行的应用是不可能再执行代码的，所以应该是程序运行在后台！
                    backGroundTime = System.currentTimeMillis();
                    isForeground = false;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        //baiduOCR初始化accessToken
        initBaiDuOCR();
    }

    /**
     * 初始化获取百度OCR accessToken
     */
    private void initBaiDuOCR() {
        // Depends on myApplication already being set in onCreate. The token result is read only
        // into a local variable.
        OCR.getInstance(getInstance()).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
                // Failures are only logged, and no retry follows.
                Log.e("app", "OCR initAccessToken failed: " + error.getMessage(), error);
            }
        }, getApplicationContext());
    }

    /**
     * 网易视频通话
     */
    private void initAVChatKit() {
        // The context must be set before AVChatKit.init runs, so these two calls keep this order.
        AVChatKit.setContext(this);
        AVChatOptions avChatOptions = new AVChatOptions() {
            @Override
            public void logout(Context context) {

            }
        };

        AVChatKit.init(avChatOptions);
    }

    /**
     * Getters and setters below do no validation, so they store any value, including null strings.
     */
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

}
