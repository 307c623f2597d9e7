/*
 * Image helpers. compressBitmap downsamples an image file, lowers JPEG quality until it fits a
 * size cap and writes the result into the cache directory. The other methods turn drawables and
 * bitmaps into bitmaps, bytes or base64, and save JPEGs with a media-scanner broadcast. No state
 * is shared between methods; each call works on its own streams and files.
 */
package com.cysato.taimengbao.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;

import com.cysato.taimengbao.entity.CompressImageResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片压缩、转换和保存
 */
public class BitmapUtil {

    /**
     * 默认压缩后的大小上限（KB）
     */
    private static final int DEFAULT_MAX_SIZE_KB = 200;

    /**
     * 压缩时图片长边的最大像素
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Applies the 200 KB default cap.
     */
    public static CompressImageResult compressBitmap(String imgPath, Activity activity) {
        return compressBitmap(imgPath, DEFAULT_MAX_SIZE_KB, activity);
    }

    /**
     * 把图片缩到长边不超过 1280 像素，再降低 JPEG 质量直到不超过 maxSizeKb，
     * 结果写到应用缓存目录下的新文件
     */
    public static CompressImageResult compressBitmap(String imgPath, int maxSizeKb, Activity activity) {
        CompressImageResult result = new CompressImageResult();
        // Starts out pointing at the source file, so a failed call leaves getFile returning the
        // original path.
        result.setFile(new File(imgPath));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        int sampleSize = 1;
        // Doubles the sample size until the long side fits. For 4000x3000 the long side goes 4000,
        // 2000, then 1000 ≤ 1280, giving 4, so about 1000x750 is decoded. If the bounds pass
        // fails, outWidth is -1 and the loop is skipped.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
        // An unreadable or non-image file decodes to null and is reported as a failure.
        if (bitmap == null) {
            result.setSuccess(false);
            return result;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality drops by 10 from 100 and stops at 10 even if the image is still too big. Integer
        // KB division lets up to 1023 extra bytes pass the cap.
        while (baos.size() / 1024 > maxSizeKb && quality > 10) {
            quality -= 10;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // The pixels are no longer needed once the JPEG bytes are held in baos.
        bitmap.recycle();
        // The timestamp in the name gives each compression its own file in the cache directory.
        File file = new File(activity.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            baos.writeTo(fos);
            result.setFile(file);
            result.setSuccess(true);
        } catch (IOException e) {
            e.printStackTrace();
            result.setSuccess(false);
        }
        return result;
    }

    /**
     * Drawable 转 Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Returns the drawable's own bitmap rather than a copy, so recycling it also affects the
        // drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1; clamping to 1 keeps createBitmap from
        // rejecting the dimensions.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Bitmap 按 JPEG 质量 quality 转成字节数组
     */
    public static byte[] Bitmap2Bytes(Bitmap bitmap, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        return baos.toByteArray();
    }

    /**
     * 图片文件转 base64 字符串，读取失败返回 null
     */
    public static String GetImageStr(String imgPath) {
        try (InputStream in = new FileInputStream(imgPath)) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            // NO_WRAP produces a single line with no inserted line breaks.
            return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把图片保存到 dirPath 目录并通知相册刷新
     *
     * @return 是否保存成功
     */
    public static boolean saveImageToGallery(Activity activity, Bitmap bitmap, String dirPath) {
        File dir = new File(dirPath);
        // Creates missing parent directories, and fails only when the directory is absent and
        // cannot be made.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // The file is named after the current time in milliseconds.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                return false;
            }
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // Asks the media scanner to index the new file so it appears in the gallery.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
