/*
 * Picks camera preview and picture sizes and orients captured bitmaps. getCloselyPreSize matches a
 * preview size to a surface. getCloselyScreenSize derives a display height from a width and a
 * size's aspect ratio. getPropPictureSize chooses the narrowest size that is at least a given
 * width. setTakePicktrueOrientation rotates a bitmap by the camera's reported orientation and also
 * mirrors it for camera id 1.
 */
package com.ellezo.remotesign.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraSizeUtils {
    private static CameraAscendSizeComparator ascendSizeComparator = new CameraAscendSizeComparator();

    /**
     * Orders by width only; two sizes with equal widths compare as equal whatever their heights.
     */
    public static class CameraAscendSizeComparator implements Comparator<Camera.Size> {
        public int compare(Camera.Size sizeA, Camera.Size sizeB) {
            if (sizeA.width == sizeB.width) return 0;
            else if (sizeA.width > sizeB.width) return 1;

            return -1;
        }
    }

    public static Camera.Size getCloselyPreSize(boolean isPortrait, int surfaceWidth, int surfaceHeight, List<Camera.Size> preSizeList) {
        // For portrait the surface dimensions are swapped, so a 1080x1920 surface is matched
        // against a 1920x1080 size.
        if (isPortrait) {
            int tmp = surfaceWidth;
            surfaceWidth = surfaceHeight;
            surfaceHeight = tmp;
        }
        Camera.Size ret = null;
        for (Camera.Size size : preSizeList) {
            if (size.width == surfaceWidth && size.height == surfaceHeight) {
                ret = size;
                break;
            }
        }

        // With no exact match, the size with the nearest width/height ratio is taken. For a
        // 1920x1080 target (1.778), 1280x720 (1.778) beats 640x480 (1.333). The strict < keeps the
        // first of equally close sizes. An empty list returns null.
        if (ret == null) {
            // 没有完全匹配的尺寸时，取宽高比最接近的
            float targetRatio = (float) surfaceWidth / surfaceHeight;
            float minDiff = Float.MAX_VALUE;

            for (Camera.Size size : preSizeList) {
                float ratio = (float) size.width / size.height;
                if (Math.abs(targetRatio - ratio) < minDiff) {
                    ret = size;
                    minDiff = Math.abs(targetRatio - ratio);
                }
            }
        }

        return ret;
    }

    /**
     * The height is screenWidth scaled by the size's height/width. For example, 1080 with a
     * 1920x1080 size gives 1080*0.5625 = 607.5, truncated to 607. A null size gives 0.
     */
    public static int getCloselyScreenSize(Camera.Size size, int screenWidth) {
        int ret = 0;
        if (size != null) {
            float ratio = (float) size.height / (float) size.width;
            ret = (int) (screenWidth * ratio);
        }
        return ret;
    }

    // 自定义最小大小
    public static Camera.Size getPropPictureSize(List<Camera.Size> list, int minWidth) {
        // Sorts the caller's list in place by ascending width.
        Collections.sort(list, ascendSizeComparator);

        int i = 0;
        for (Camera.Size s : list) {
            if (s.width >= minWidth) break;
            ++i;
        }

        // With widths 640, 1280 and 1920, a minWidth of 1000 picks 1280, while 4000 falls back to
        // index 0 (640). An empty list makes get(0) throw IndexOutOfBoundsException.
        if (i == list.size()) i = 0;
        return list.get(i);
    }

    public static Bitmap setTakePicktrueOrientation(int id, Bitmap bitmap) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        return rotaingImageView(id, info.orientation, bitmap);

    }

    private static Bitmap rotaingImageView(int id, int angle, Bitmap bitmap) {
        //旋转图片 动作
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // 前置相机做水平镜像
        if (id == 1) {
            matrix.postScale(-1, 1);
        }
        // 创建新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

    }
}
