/* Stand-in for PictureSelector 2.x (com.luck.picture.lib): a small working replacement written for this project. */
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

/**
 * The folder the picker keeps its copies of picked images in.
 */
public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return dir;
    }

    /** Deletes the picker's copies and compressed images. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
