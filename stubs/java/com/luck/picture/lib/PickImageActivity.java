/* Stand-in for PictureSelector 2.x (com.luck.picture.lib) and ImagePicker (com.lzy.imagepicker): the picking and camera part both small replacements share, written for this project. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens Android's image chooser or camera, copies each picked image into a cache file (newFile),
 * turns each file into a result item (picked) and hands the list to setPicked; nothing picked,
 * or a failure, returns RESULT_CANCELED.
 */
public abstract class PickImageActivity<T> extends Activity {

    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final String STATE_OUTPUT = "output";

    private Uri mCameraOutput;

    /** Whether to take a photo instead of choosing images. */
    protected abstract boolean takesPhoto();

    /** At most this many of the chosen images are kept. */
    protected abstract int maxCount();

    /** A new file in the picker's cache folder. */
    protected abstract File newFile();

    protected abstract T picked(File file) throws Exception;

    /** Whether a single chosen image, too, is kept only when maxCount() is above 0. */
    protected boolean limitsSinglePick() {
        return false;
    }

    /** Sets the activity result for the picked items (never empty). */
    protected abstract void setPicked(ArrayList<T> items);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mCameraOutput = savedInstanceState.getParcelable(STATE_OUTPUT);
            return;
        }
        if (takesPhoto()) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<T> items = new ArrayList<>();
        try {
            if (resultCode == RESULT_OK && requestCode == REQUEST_PICK && data != null) {
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount() && items.size() < maxCount(); i++) {
                        items.add(picked(copy(data.getClipData().getItemAt(i).getUri())));
                    }
                } else if (data.getData() != null && (!limitsSinglePick() || maxCount() > 0)) {
                    items.add(picked(copy(data.getData())));
                }
            } else if (resultCode == RESULT_OK && requestCode == REQUEST_CAMERA) {
                File photo = cameraPhoto(data);
                if (photo != null) {
                    items.add(picked(photo));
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
            setPicked(items);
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
}
