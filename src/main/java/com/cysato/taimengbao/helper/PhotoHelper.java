/*
 * Shrinks photo files before they are used. decodeSampledBitmapFromFile returns a bitmap decoded
 * at a reduced scale. compressImage returns a File: it checks the formatted file size and only
 * sends large files to compressImageSize. That method decodes at a reduced scale, encodes as JPEG
 * and writes a temporary file under Config.IMGPATH. Both decoding paths work in two passes: a
 * bounds-only decode, then calculateInSampleSize, then the real decode.
 */
package com.cysato.taimengbao.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cysato.taimengbao.config.Config;
import com.cysato.taimengbao.utils.FileUtils;
import com.cysato.taimengbao.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 类描述： 相片处理Help
 */

public class PhotoHelper {

    /**
     * 根据图片目录解码获取图片文件主方法
     *
     * @param path      解码图片目录
     * @param reqWidth  宽度
     * @param reqHeight 高度
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();

        // The first decode reads only outWidth and outHeight and allocates no pixels, so the scale
        // can be chosen before the full image is loaded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 压缩图片首执行方法
     *
     * @return 压缩后图片实例
     */
    public static File compressImage(String imgPath, int reqWidth, int reqHeight) {
        // Stays 0 when measuring fails, so an unmeasurable file falls through to returning the
        // original file.
        float formatFileSize = 0;
        File file = new File(imgPath);

        try {
            formatFileSize = FileUtils.getFormatFileSize(FileUtils.getFileSize(file));
            LogUtils.i("tpdx", "图片大小= " + formatFileSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Files whose formatted size is below 2 are returned as they are, with no decode and no
        // new file.
        if (formatFileSize >= 2f) {
            LogUtils.i("tpdx", "压缩");
            return compressImageSize(imgPath, reqWidth, reqHeight);
        } else {
            LogUtils.i("tpdx", "不压缩");
            return file;
        }
    }

    /**
     * 描述：压缩图片
     */
    public static File compressImageSize(String imgPath, int reqWidth, int reqHeight) {

        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        // Calculate inSampleSize
        BitmapFactory.decodeFile(imgPath, options);
        //进行真正的压缩
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The bounds read above feed the scale. With a 4000x3000 image and a 1000x1000 request,
        // the factor is 4.
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
        // 创建字节数组输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 压缩图片类型，压缩质量，字节数组输出流
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        // Keeps the base name between the last "/" and the last ".", so "/dcim/photo.png" becomes
        // "photo_temp.jpeg" in the image directory.
        String fileName = imgPath.substring(imgPath.lastIndexOf("/") + 1, imgPath.lastIndexOf("."));
        File file = new File(FileUtils.checkDirPath(Config.IMGPATH), fileName + "_temp.jpeg");
        try {
            // An existing temp file is deleted first, so the new bitmap is always written.
            if (!file.exists() || file.delete()) {
                if (file.createNewFile()) {
                    // 创建文件输出流
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        // 从字节数组输出流中把数据写到文件输出流
                        byte[] byteArray = baos.toByteArray();
                        fos.write(byteArray, 0, byteArray.length);
                    } catch (IOException e) {
                        // On a write error the partial temp file is removed, and file is pointed
                        // back at the original path. The rethrown error is caught below, so the
                        // caller gets the original image.
                        file.delete();
                        file = new File(imgPath);
                        throw e;
                    } finally {
                        // 释放资源
                        fos.close();
                        baos.close();
                    }
                }
            }
            LogUtils.i("tpdx", "压缩后大小 formatFileSize= " +
                    FileUtils.getFormatFileSize(FileUtils.getFileSize(file)));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 根据参数计算压缩比例
     *
     * @return 压缩比例
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                             int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // A result of 1 means no scaling and is kept when the image already fits within reqWidth
        // by reqHeight.
        int inSampleSize = 1;
        int newHeight = height;
        int newWidth = width;
        LogUtils.i("原尺寸:"+width+"*"+height);
        // For 4000x3000 at 1000x1000: factor 2 gives 2000x1500, factor 3 gives 1333x1000, and
        // factor 4 gives 1000x750. At that point the height is below 1000 and the loop stops with
        // 4. The loop also stops as soon as either side is smaller than requested. The decoder
        // rounds a factor that is not a power of two, such as 3, down to a power of two.
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = height;
            int widthRatio = width;
            inSampleSize = 1;
            // 逐步增大压缩比，直到缩小后的宽或高小于要求尺寸
            while (heightRatio >= reqHeight && widthRatio >= reqWidth) {
                inSampleSize += 1;
                heightRatio = height / inSampleSize;
                widthRatio = width / inSampleSize;
            }
            newHeight = heightRatio;
            newWidth = widthRatio;
        }
        LogUtils.i("最终压缩比例:"+inSampleSize+"倍");
        LogUtils.i("新尺寸:"+newWidth+"*"+newHeight);
        return inSampleSize;
    }
}
