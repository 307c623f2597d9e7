/*
 * Filesystem helpers for app storage. They create, probe and delete files and directories, save
 * bitmaps, resolve Uris to paths, give fixed locations for ID and bank card photos, and measure
 * file and folder sizes. saveBitmap(Context, ...) picks a directory and hands off to the
 * path-based saveBitmap, which relies on checkDirPath to create it. The size helpers produce byte
 * counts for the formatting methods.
 */
package com.cysato.taimengbao.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;

/**
 * 文件和目录操作
 */
public class FileUtils {

    /**
     * 外部存储是否可用
     */
    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 目录不存在时创建，返回目录路径
     */
    public static String checkDirPath(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // The mkdirs result is ignored; the path is returned either way.
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * 路径是否是已存在的文件
     */
    public static boolean isFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /**
     * 删除文件，路径为空或文件不存在时返回 false
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // Directories are not deleted here, because isFile rejects them.
        return file.isFile() && file.delete();
    }

    /**
     * 删除目录下的所有文件和子目录
     *
     * @param deleteThisPath 是否连目录本身一起删除
     * @return 是否全部删除成功
     */
    public static boolean deleteDirectory(String dirPath, boolean deleteThisPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // A missing directory counts as already deleted.
            return true;
        }
        boolean result = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // &= keeps going after a failure so every entry is attempted, while any single
                    // failure makes the result false.
                    result &= deleteDirectory(child.getAbsolutePath(), true);
                } else {
                    result &= child.delete();
                }
            }
        }
        if (deleteThisPath) {
            result &= dir.delete();
        }
        return result;
    }

    /**
     * 把图片保存到 dirPath 下的 fileName（.png 存 PNG，其余存 JPEG）
     */
    public static File saveBitmap(Bitmap bitmap, String dirPath, String fileName) {
        File file = new File(checkDirPath(dirPath), fileName);
        // The extension test ignores case, so "a.PNG" is saved as PNG. Any other name, even one
        // without an extension, gets JPEG.
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * 把图片保存到应用文件目录下的 dirName/fileName.jpg，返回文件的 Uri
     */
    public static Uri saveBitmap(Context context, Bitmap bitmap, String fileName, String dirName) {
        // External app storage can be unavailable and return null. The fallback lives under
        // internal files, and checkDirPath creates it.
        File dir = context.getExternalFilesDir(dirName);
        if (dir == null) {
            dir = new File(context.getFilesDir(), dirName);
        }
        File file = saveBitmap(bitmap, dir.getAbsolutePath(), fileName + ".jpg");
        return file == null ? null : Uri.fromFile(file);
    }

    /**
     * Uri 对应的文件路径（file:// 直接取路径，content:// 查询媒体库）
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated as a plain path.
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        // Only content Uris are looked up in the media store. Other schemes give null, as does a
        // result without the data column.
        if ("content".equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 身份证识别拍照的保存文件
     *
     * @param isFront true 正面，false 反面
     */
    public static File getSaveFile(Context context, boolean isFront) {
        // Fixed names mean each new capture overwrites the previous one for that side.
        return new File(context.getFilesDir(), isFront ? "pic_front.jpg" : "pic_back.jpg");
    }

    /**
     * 银行卡识别拍照的保存文件
     */
    public static File getSaveBankFile(Context context) {
        return new File(context.getFilesDir(), "pic_bank.jpg");
    }

    /**
     * 文件大小（字节）
     */
    public static long getFileSize(File file) {
        // A missing file reports 0.
        return file.exists() ? file.length() : 0;
    }

    /**
     * 字节数换算成 MB
     */
    public static float getFormatFileSize(long size) {
        // For example, 1572864 bytes gives 1.5.
        return size / 1024f / 1024f;
    }

    /**
     * 目录（含子目录）下所有文件的大小（字节）
     */
    public static long getFolderSize(File dir) {
        long size = 0;
        // listFiles returns null for a non-directory or an unreadable one, which counts as 0.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += child.isDirectory() ? getFolderSize(child) : child.length();
            }
        }
        return size;
    }

    /**
     * 字节数格式化为 B / KB / MB / GB
     */
    public static String getFormatSize(long size) {
        // Each unit is tried in turn: 500 gives "500B", 1536 gives 1.5 KB and "1.50KB", and 3 MB
        // gives "3.00MB".
        double kiloByte = size / 1024d;
        if (kiloByte < 1) {
            return size + "B";
        }
        double megaByte = kiloByte / 1024d;
        if (megaByte < 1) {
            // BigDecimal(double) keeps the exact binary value, then rounds half-up to two places.
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024d;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
