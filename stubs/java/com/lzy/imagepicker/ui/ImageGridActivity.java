/* Stand-in for ImagePicker (com.lzy.imagepicker): a small working replacement written for this project. */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens Android's image chooser (or, with the "TAKE" extra, the camera), copies what comes back
 * into the app's cache folder and returns RESULT_CODE_ITEMS with the paths in
 * EXTRA_RESULT_ITEMS, at most the select limit. Cancelling returns RESULT_CANCELED.
 */
public class ImageGridActivity extends Activity {

    /** boolean: take a photo instead of choosing images. */
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";

    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final String STATE_OUTPUT = "output";

    private Uri mCameraOutput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mCameraOutput = savedInstanceState.getParcelable(STATE_OUTPUT);
            return;
        }
        if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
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
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, ImagePicker.getInstance().getSelectLimit() > 1);
            startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_OUTPUT, mCameraOutput);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<ImageItem> items = new ArrayList<>();
        try {
            if (resultCode == RESULT_OK && requestCode == REQUEST_PICK && data != null) {
                int limit = ImagePicker.getInstance().getSelectLimit();
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount() && items.size() < limit; i++) {
                        items.add(copy(data.getClipData().getItemAt(i).getUri()));
                    }
                } else if (data.getData() != null && limit > 0) {
                    items.add(copy(data.getData()));
                }
            } else if (resultCode == RESULT_OK && requestCode == REQUEST_CAMERA) {
                File photo = cameraPhoto(data);
                if (photo != null) {
                    items.add(item(photo));
                }
            }
        } catch (Exception e) {
            items.clear();
        }
        if (requestCode == REQUEST_CAMERA && mCameraOutput != null) {
            getContentResolver().delete(mCameraOutput, null, null);
        }
        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
            setResult(ImagePicker.RESULT_CODE_ITEMS, result);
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
                File file = copyToFile(mCameraOutput);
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
        File dir = new File(getCacheDir(), "imagepicker");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.nanoTime() + ".jpg");
    }

    private ImageItem copy(Uri uri) throws Exception {
        return item(copyToFile(uri));
    }

    private File copyToFile(Uri uri) throws Exception {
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

    private static ImageItem item(File file) {
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        return item;
    }
}
