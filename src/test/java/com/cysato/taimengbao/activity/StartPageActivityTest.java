/*
 * Covers the splash screen's start-up paths. It asks for the latest-version record with type "0"
 * and the installed versionCode. It then either offers an update dialog that downloads the package
 * through the bound download service and starts an install intent, or plays the splash video and,
 * on completion, opens main when a login is saved and login otherwise. Tests preset the
 * saved-login flag through SharedPreferencesUtils, and denied permissions hold back the version
 * check until the result is handled and an explanation dialog is dismissed. The find helper
 * locates dialog buttons by their text.
 */
package com.cysato.taimengbao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.Touch;
import com.cysato.taimengbao.service.VersionUpdateService;
import com.cysato.taimengbao.ui.AppUpdateDialog;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import okhttp3.mockwebserver.RecordedRequest;

public class StartPageActivityTest extends AppTestCase {

    @Test
    public void newerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
        // Version "999" is above the versionCode "1" sent in the request, so the update dialog is
        // shown; mustUpdate is false here.
        server.put("/appVersions/latest", "{\"version\":\"999\",\"mustUpdate\":false,"
                + "\"downloadUrl\":\"http://app-server.example:8089/apk/taimengbao.apk\"}");
        // The package path answers 200 with a short body, so the download request can be awaited
        // below.
        server.putBody("/apk/taimengbao.apk", 200, "APK");
        // the download service, bound as Android binds it
        VersionUpdateService service = Robolectric.buildService(VersionUpdateService.class).create().get();
        // Registering the service's binder under its component name lets the activity's
        // bindService reach this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, VersionUpdateService.class), service.onBind(new Intent()));

        start(StartPageActivity.class);
        RecordedRequest request = awaitRequest("/appVersions/latest");
        assertEquals("0", request.getRequestUrl().queryParameter("type"));
        // the manifest's versionCode, which the answer's version is compared with
        assertEquals("1", request.getRequestUrl().queryParameter("version"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AppUpdateDialog);
        assertTrue(dialog.isShowing());
        // The update button is found by its text "立即更新" inside the dialog's decor view, not by an
        // id.
        click(dialog.getWindow().getDecorView(), "立即更新");
        idle();
        assertTrue(awaitRequest("/apk/taimengbao.apk") != null);
        // After the download, the next started activity is an ACTION_VIEW with the APK MIME type,
        // the form Android uses to hand a package file to its installer.
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void noNewerVersionPlaysTheSplashThenOpensLogin() throws Exception {
        SharedPreferencesUtils.init();
        SharedPreferencesUtils.saveLoginSuccess(false);
        // Version "0" is not above versionCode "1", so no update dialog appears and the splash
        // video starts.
        server.put("/appVersions/latest", "{\"version\":\"0\",\"downloadUrl\":\"\",\"mustUpdate\":false}");
        StartPageActivity activity = start(StartPageActivity.class);
        awaitRequest("/appVersions/latest");
        // The latest dialog may be null or some other dialog; only an AppUpdateDialog fails this
        // check.
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof AppUpdateDialog));
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // Completion is fired by hand through the shadow's listener, with a null player, to end
        // the splash.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void savedLoginOpensMainAfterTheSplash() throws Exception {
        SharedPreferencesUtils.init();
        SharedPreferencesUtils.saveLoginSuccess(true);
        // putError makes the version check fail; the splash still runs and, with a saved login,
        // its completion opens MainActivity_.
        server.putError("/appVersions/latest", "无");
        StartPageActivity activity = start(StartPageActivity.class);
        awaitRequest("/appVersions/latest");
        shadowOf((VideoView) activity.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        assertEquals(MainActivity_.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void refusedPermissionsExplainThenGoOnToLogin() throws Exception {
        SharedPreferencesUtils.init();
        SharedPreferencesUtils.saveLoginSuccess(false);
        String[] asked = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_FINE_LOCATION};
        // With all four permissions denied, the activity requests them with request code 4, and
        // the version check has not been sent yet.
        shadowOf(app).denyPermissions(asked);
        StartPageActivity activity = start(StartPageActivity.class);
        assertEquals(4, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(0, server.requests().size());

        int denied = android.content.pm.PackageManager.PERMISSION_DENIED;
        // The permission result is delivered by hand with every entry denied, which shows an
        // explanation AlertDialog; its negative button goes on to login.
        activity.onRequestPermissionsResult(4, asked, new int[]{denied, denied, denied, denied});
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        idle();
        Touch.click(dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
        idle();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aRequiredUpdateWithoutItsLinkPlaysTheSplashThenOpensLogin() throws Exception {
        SharedPreferencesUtils.init();
        SharedPreferencesUtils.saveLoginSuccess(false);
        // The required update has no link, so the test expects the splash to start and its
        // completion to open login, as on the no-update path.
        server.put("/appVersions/latest", "{\"version\":\"999\",\"mustUpdate\":true,\"downloadUrl\":\"\"}");
        VersionUpdateService service = Robolectric.buildService(VersionUpdateService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, VersionUpdateService.class), service.onBind(new Intent()));

        StartPageActivity activity = start(StartPageActivity.class);
        awaitRequest("/appVersions/latest");
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Clicks the first view under the given root whose text equals the string; with no match, null
     * is passed on to Touch.click.
     */
    static void click(View view, String text) {
        Touch.click(find(view, text));
    }

    /**
     * Depth-first search: a TextView, which includes a Button, matches when contentEquals finds
     * its whole text equal to the string. Children are searched in index order, the first match is
     * returned, and null is returned when nothing matches.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
