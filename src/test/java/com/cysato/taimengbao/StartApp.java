package com.cysato.taimengbao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import standin.ServerStandIn;

/**
 * The start (README): the host's part only. Starts the server stand-in and points the app at it, launches the
 * manifest's launcher activity from its intent, lets the app move on by itself (the main looper idles, the clock
 * runs past the splash), saves a picture of each screen reached under target/screens/ and prints the activity on
 * top. It fills in no form and clicks nothing. Options: -Dstandin.data=DIR (one PATH.json per server path),
 * -Dstandin.accounts=user:password,..., -Dstart.savedLogin=USER (a login saved by an earlier run).
 * Run by `mvn -B -ntp test -Pstart`, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ServerStandIn server = ServerStandIn.start();
        String data = System.getProperty("standin.data");
        if (data != null && !data.isEmpty()) {
            server.dataFolder(new File(data));
        }
        String accounts = System.getProperty("standin.accounts", "");
        for (String account : accounts.split(",")) {
            String[] pair = account.split(":", 2);
            if (pair.length == 2) {
                server.addAccount(pair[0], pair[1]);
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        // a device on which the app's runtime permissions were granted
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS)
                .requestedPermissions);
        String savedLogin = System.getProperty("start.savedLogin", "");
        if (!savedLogin.isEmpty()) {
            // a device on which this user logged in before
            com.cysato.taimengbao.utils.SharedPreferencesUtils.init().saveUserName(savedLogin);
            com.cysato.taimengbao.utils.SharedPreferencesUtils.saveLoginSuccess(true);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        launcher.setClassName(app, found.get(0).activityInfo.name);

        File dir = new File(System.getProperty("basedir", "."), "target/screens");
        dir.mkdirs();
        Intent next = launcher;
        Activity top = null;
        for (int screen = 1; next != null && screen <= 10; screen++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            top = controller.get();
            next = null;
            for (int i = 0; i < 50 && next == null; i++) {
                Thread.sleep(100); // answers of the server stand-in arrive on OkHttp's threads
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                endVideos(top.getWindow().getDecorView()); // the splash video plays to its end
                next = shadowOf(app).getNextStartedActivity();
                if (next != null && next.getComponent() == null) {
                    next = null; // an intent for another app (e.g. the installer)
                }
            }
            save(top, new File(dir, screen + "-" + type.getSimpleName() + ".png"));
        }
        System.out.println("Activity on top: " + (top == null ? "none" : top.getClass().getName()));
        server.stop();
    }

    private static void endVideos(View view) {
        if (view instanceof VideoView) {
            ShadowVideoView video = shadowOf((VideoView) view);
            if (video.getCurrentVideoState() == ShadowVideoView.START && video.getOnCompletionListener() != null) {
                video.getOnCompletionListener().onCompletion(null);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endVideos(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file);
    }
}
