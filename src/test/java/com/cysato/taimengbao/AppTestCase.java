package com.cysato.taimengbao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import okhttp3.mockwebserver.RecordedRequest;
import standin.ServerStandIn;

/**
 * Base of the app's tests: the server stand-in is up (the app is pointed at it), the app's runtime permissions are
 * granted, and helpers wait for the app's requests and answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected ServerStandIn server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        // the app's static state outlives one test's application: start each test as a fresh install
        reset(com.cysato.taimengbao.utils.SharedPreferencesUtils.class, "sharedPreferencesUtils", null);
        reset(com.cysato.taimengbao.utils.SharedPreferencesUtils.class, "mySharedPreferences", null);
        reset(com.cysato.taimengbao.utils.CommonUtils.class, "lastClickTime", 0L);
        reset(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        reset(com.cysato.taimengbao.utils.LoadingUtils.class, "instance", null);
        reset(com.cysato.ActivityTaskManager.class, "mInstance", null);
        reset(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null); // no subscriber of an earlier test
        // the screens' fragments kept in static fields (getInstance) by an earlier test's activity
        reset(com.cysato.taimengbao.fragment.ICBCCardOrders.implement.AllOrdersFragment.class, "allOrdersFragment", null);
        reset(com.cysato.taimengbao.fragment.QuantityStatisticsFragment.class, "quantityStatisticsFragment", null);
        reset(com.cysato.taimengbao.fragment.ContractFragment.class, "contractFragment", null);
        reset(com.cysato.taimengbao.fragment.FinancingFragment.class, "financingFragment", null);
        reset(com.cysato.taimengbao.fragment.SalesOverdueSameTimeFragment.class, "overdueTime", null);
        reset(com.cysato.taimengbao.fragment.SalesSearchChartFragment.class, "salesSearchChartFragment", null);
        reset(com.cysato.taimengbao.fragment.SalesSearchOverdueChartFragment.class, "salesSearchOverdueChartFragment", null);
        reset(com.cysato.taimengbao.fragment.statistics.ApplyCountStatisticsFragment.class, "applyCountStatisticsFragment", null);
        reset(com.cysato.taimengbao.fragment.newonline.TwoCardFragment.class, "twoCard", null);
        reset(com.cysato.taimengbao.fragment.newonline.TogetherProposerFragment.class, "togetherProposer", null);
        reset(com.cysato.taimengbao.fragment.newonline.SpouseFragment.class, "spouse", null);
        reset(com.cysato.taimengbao.fragment.completeinformation.CompInfoSelfFragment.class, "compInfoSelfFragment", null);
        reset(com.cysato.taimengbao.fragment.completeinformation.CompInfoSpouseFragment.class, "compInfoSpouseFragment", null);
        reset(com.cysato.taimengbao.fragment.completeinformation.CompInfoCarinfoFragment.class, "compInfoCarinfoFragment", null);
        reset(com.cysato.taimengbao.fragment.completeinformation.CompInfoFinanceFragment.class, "compInfoFinanceFragment", null);
        reset(com.cysato.taimengbao.fragment.completeinformation.CompInfoAttachmentFragment.class, "compInfoAttachmentFragment", null);
        server = ServerStandIn.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @After
    public void stopServer() throws Exception {
        idle(); // what the test's last click posted (e.g. ButterKnife's click guard) runs before the next test
        server.stop();
    }

    private static void reset(Class<?> type, String field, Object value) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Starts the activity from the intent (created, started, resumed, visible) and runs what it posted. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
        idle();
        return activity;
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /** Runs what is due on the main looper. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (5 s at most) for the app's request to the path, then lets its answer reach the screen. */
    protected RecordedRequest awaitRequest(String path) throws Exception {
        RecordedRequest request = server.awaitRequest(path, 5000);
        settle();
        return request;
    }

    /**
     * Waits (5 s at most) until the app has sent n requests to the path (each answer reaches the screen, which may
     * send the next), then gives the latest once its answer has arrived.
     */
    protected RecordedRequest awaitRequest(String path, int n) throws Exception {
        for (int i = 0; i < 250 && count(path) < n; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return awaitRequest(path);
    }

    /** How many requests the app has sent to the path. */
    protected int count(String path) {
        int n = 0;
        for (RecordedRequest request : server.requests()) {
            n += path.equals(request.getRequestUrl().encodedPath()) ? 1 : 0;
        }
        return n;
    }

    /** Waits (5 s at most) for the toast, e.g. one that a download's own thread ends with; gives the latest toast. */
    protected String awaitToast(String text) throws Exception {
        for (int i = 0; i < 250 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets answers that are on their way (OkHttp's threads post them to the main looper) arrive and run. */
    protected void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The picture selector's answer: the pictures picked, each with the path of its (compressed) copy. */
    protected static Intent picked(File... files) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setCompressPath(file.getPath());
            list.add(media);
        }
        return new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, list);
    }

    /**
     * Answers the picture selector the activity started with one picture of this content (written where the picker
     * keeps its copies), and asserts that /files received its bytes.
     */
    protected void pickAndUpload(Activity activity, Intent picker, String content) throws Exception {
        File photo = new File(PictureFileUtils.getCacheDir(activity), "IMG_1.jpg");
        Files.write(photo.toPath(), content.getBytes(StandardCharsets.UTF_8));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked(photo));
        awaitRequest("/files");
        assertTrue(new String(server.upload(0), StandardCharsets.UTF_8).contains(content));
    }

    /** The next activity the app started (or null). */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }
}
