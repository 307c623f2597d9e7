/* Stand-in for PictureSelector 2.x (com.luck.picture.lib): a small working replacement written for this project. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens Android's image chooser or camera, copies each picked image into the picker's cache
 * folder (and, when asked, a compressed JPEG beside it) and returns RESULT_OK with the list of
 * LocalMedia in EXTRA_RESULT_SELECTION. Cancelling returns RESULT_CANCELED.
 */
public class PictureSelectorActivity extends Activity {

    static final String EXTRA_CAMERA = "picture_camera";
    static final String EXTRA_SELECTION_MODE = "picture_selection_mode";
    static final String EXTRA_MAX_SELECT_NUM = "picture_max_select_num";
    static final String EXTRA_COMPRESS = "picture_compress";
    static final String EXTRA_MIN_COMPRESS_KB = "picture_min_compress_kb";

    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final int MAX_SIDE = 1920;
    private static final String STATE_OUTPUT = "output";

    private Uri mCameraOutput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mCameraOutput = savedInstanceState.getParcelable(STATE_OUTPUT);
            return;
        }
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The photo goes to a new media store entry; without one the camera returns a thumbnail.
            try {
                mCameraOutput = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            } catch (RuntimeException e) {
                mCameraOutput = null;
            }
            if (mCameraOutput != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraOutput);
            }
            try {
                startActivityForResult(intent, REQUEST_CAMERA);
            } catch (ActivityNotFoundException e) {
                // No camera app: the pick ends as cancelled.
                onActivityResult(REQUEST_CAMERA, RESULT_CANCELED, null);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount() > 1);
            startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_OUTPUT, mCameraOutput);
    }

    private int maxCount() {
        if (getIntent().getIntExtra(EXTRA_SELECTION_MODE, PictureConfig.MULTIPLE) == PictureConfig.SINGLE) {
            return 1;
        }
        return getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 9);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<LocalMedia> medias = new ArrayList<>();
        try {
            if (resultCode == RESULT_OK && requestCode == REQUEST_PICK && data != null) {
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount() && medias.size() < maxCount(); i++) {
                        medias.add(media(copy(data.getClipData().getItemAt(i).getUri())));
                    }
                } else if (data.getData() != null) {
                    medias.add(media(copy(data.getData())));
                }
            } else if (resultCode == RESULT_OK && requestCode == REQUEST_CAMERA) {
                File photo = cameraPhoto(data);
                if (photo != null) {
                    medias.add(media(photo));
                }
            }
        } catch (Exception e) {
            medias.clear();
        }
        if (requestCode == REQUEST_CAMERA && mCameraOutput != null) {
            getContentResolver().delete(mCameraOutput, null, null);
        }
        if (medias.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(PictureConfig.EXTRA_RESULT_SELECTION, medias);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /**
     * The photo the camera wrote to the media store entry or, failing that, the thumbnail it
     * returned; null when there is neither.
     */
    private File cameraPhoto(Intent data) throws Exception {
        if (mCameraOutput != null) {
            try {
                File file = copy(mCameraOutput);
                if (file.length() > 0) {
                    return file;
                }
            } catch (Exception e) {
                // Nothing was written there: try the thumbnail.
            }
        }
        if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            File file = newFile();
            OutputStream out = new FileOutputStream(file);
            try {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
            return file;
        }
        return null;
    }

    private File newFile() {
        return new File(PictureFileUtils.getCacheDir(this), "IMG_" + System.nanoTime() + ".jpg");
    }

    private File copy(Uri uri) throws Exception {
        File file = newFile();
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }

    /** The media for a copied file, compressed when asked and not below the size threshold. */
    private LocalMedia media(File file) throws Exception {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        if (getIntent().getBooleanExtra(EXTRA_COMPRESS, false)) {
            media.setCompressPath(file.getAbsolutePath());
            if (file.length() >= getIntent().getIntExtra(EXTRA_MIN_COMPRESS_KB, 100) * 1024L) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), options);
                options.inSampleSize = 1;
                while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                    options.inSampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
                if (bitmap != null) {
                    File compressed = newFile();
                    OutputStream out = new FileOutputStream(compressed);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    out.close();
                    media.setCompressPath(compressed.getAbsolutePath());
                }
            }
        }
        return media;
    }
}
