/*
 * Drives the single-picture chooser under Robolectric with a fake media store registered under
 * MediaStore.AUTHORITY. The grid shows the store's one picture behind a camera tile at position 0.
 * A tap on the picture starts the cut screen with the picture's path, and a tap on the tile starts
 * an image capture for result. The photo tests write a real JPEG where the camera intent's
 * EXTRA_OUTPUT points, then feed the camera's answer back with null data. One test also runs the
 * cut screen, checks its multipart upload and result, and passes that result back to the chooser.
 * The tests that need the gallery register the provider before start().
 */
package com.cysato.taimengbao.activity;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import okhttp3.mockwebserver.RecordedRequest;

public class ChooseSinglePicActivityTest extends AppTestCase {

    /** The device's media store, holding one picture. */
    public static class Gallery extends ContentProvider {
        /**
         * Returning true reports the provider as loaded, so queries reach it.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Every query gets the same single row, whatever the uri or selection. The cursor's
         * columns are the caller's projection: two columns get a bucket name and a path, and any
         * other length gets the path alone. MatrixCursor.addRow throws IllegalArgumentException
         * when the row's length differs from the column count, so a projection of three or more
         * columns fails here, and a null projection fails in the MatrixCursor constructor.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(projection.length == 2 ? new Object[]{"Camera", "/sdcard/DCIM/a.jpg"}
                    : new Object[]{"/sdcard/DCIM/a.jpg"});
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // the scan Android asks for when the camera is given a file to write: the file stays where it is
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return scanned;
        }

        /**
         * The remaining operations do nothing: no MIME type, inserts return no URI, and deletes
         * and updates report 0 rows.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void listsTheGalleryAndOpensTheCutScreenOrTheCamera() throws Exception {
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        ChooseSinglePicActivity activity = start(ChooseSinglePicActivity.class);
        settle();
        RecyclerView grid = activity.findViewById(R.id.gv_piclist);
        // The count is 2: the camera tile plus the store's single row, as the two clicks below
        // show.
        assertEquals(2, grid.getAdapter().getItemCount());

        // Touch.click fails the test unless the cell is shown, has a size, lies on the window and
        // draws a word or a picture; only then does it call performClick.
        click(grid.getChildAt(1));
        ShadowActivity.IntentForResult cut = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CutImageActivity.class.getName(), cut.intent.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/a.jpg", cut.intent.getStringExtra("path"));

        click(grid.getChildAt(0));
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        // The capture is started for result, so receiveResult in the later tests can route the
        // camera's answer back by this same intent.
        assertEquals(3, camera.requestCode);
    }

    @Test
    public void cropsTheNewPhotoUploadsItAsTheHeadImageAndHandsItBack() throws Exception {
        // Storage is marked mounted before start(), because the test reads a writable output path
        // from the camera intent's EXTRA_OUTPUT.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        ChooseSinglePicActivity activity = start(ChooseSinglePicActivity.class);
        settle();
        click(((RecyclerView) activity.findViewById(R.id.gv_piclist)).getChildAt(0));
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // the camera writes its photo where it was asked to
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 600x400 JPEG at quality 90, so the cut screen has a decodable picture to clip
            // and upload as image/jpeg.
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The data intent is null: the chooser must find the photo at the path it handed out, not
        // in the camera's answer.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult cut = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(photo.getAbsolutePath(), cut.intent.getStringExtra("path"));

        CutImageActivity crop = start(CutImageActivity.class, cut.intent);
        click(crop.findViewById(R.id.submit_btn));
        RecordedRequest request = awaitRequest("/files");
        // The upload's answer arrives off the main looper, so settle() is repeated up to 20 times
        // until the cut screen finishes, and the loop stops as soon as it does.
        for (int i = 0; i < 20 && !crop.isFinishing(); i++) {
            settle();
        }

        // the clipped picture went up as the head image, as the person-info screen sends it
        assertEquals("POST", request.getMethod());
        // ISO_8859_1 maps each byte to exactly one char, so the binary JPEG part decodes without
        // errors and the multipart headers stay searchable with contains().
        String upload = new String(server.upload(0), StandardCharsets.ISO_8859_1);
        assertTrue(upload.contains("name=\"type\"") && upload.contains("headImg"));
        assertTrue(upload.contains("name=\"file\"; filename="));
        assertTrue(upload.contains("Content-Type: image/jpeg"));
        // the screen closes with the clipped bytes, its loading dialog gone, and keeps the uploaded URL
        assertTrue(crop.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(4, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        assertTrue(result.getByteArrayExtra(CutImageActivity.CUT_IMG).length > 0);
        // Index 0 in the URL matches this being the test's first upload.
        assertEquals(server.url("/files/0"), SharedPreferencesUtils.init().getUserHeadImg());
        // and the chooser hands the picture on to its caller
        shadowOf(activity).receiveResult(cut.intent, 4, result);
        assertTrue(activity.isFinishing());
        assertEquals(4, shadowOf(activity).getResultCode());
    }

    @Test
    public void aPhotoTakenWhileTheScreenWasRecreatedGoesToTheCutScreen() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // Built through a controller rather than start(), so this same activity can be recreated
        // later in the test.
        ActivityController<ChooseSinglePicActivity> controller =
                Robolectric.buildActivity(ChooseSinglePicActivity.class, new Intent(app, ChooseSinglePicActivity.class)).setup();
        settle();
        ChooseSinglePicActivity activity = controller.get();
        click(((RecyclerView) activity.findViewById(R.id.gv_piclist)).getChildAt(0));
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A small 60x40 picture is enough, because only the path handed to the cut screen is
            // checked.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Android recreates the screen while the camera is in front, then hands the camera's answer to the new one
        activity = controller.recreate().get();
        settle();
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult cut = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CutImageActivity.class.getName(), cut.intent.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), cut.intent.getStringExtra("path"));
    }

    @Test
    public void theAlbumListOpensOnAPhoneWithoutPictures() throws Exception {
        // a fresh install on a phone whose media store holds no picture: no album is known
        com.cysato.taimengbao.PicConstant.bucketImageItems.clear();
        com.cysato.taimengbao.PicConstant.bucketNames.clear();
        ChooseSinglePicActivity activity = start(ChooseSinglePicActivity.class);
        settle();

        // the album chooser opens with its "all pictures" row, which shows all pictures again
        click(activity.findViewById(R.id.tv_selector));
        // The album chooser is a PopupWindow; idle() runs the looper so it is showing before it is
        // fetched.
        idle();
        android.widget.PopupWindow chooser = shadowOf(app).getLatestPopupWindow();
        android.widget.ListView albums = com.cysato.taimengbao.Touch.findList(chooser.getContentView());
        // With no albums known, the list holds only the all-pictures row.
        assertEquals(1, albums.getCount());
        assertEquals("所有图片", ((android.widget.TextView) albums.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        // Touch.clickItem fails unless row 0 is laid out and touchable, then performs the item
        // click with that row's id.
        com.cysato.taimengbao.Touch.clickItem(albums, 0);
        idle();
        assertFalse(chooser.isShowing());
        assertEquals("全部", ((android.widget.TextView) activity.findViewById(R.id.tv_selector)).getText().toString());
    }
}
