/*
 * Renders text as a QR code Bitmap with ZXing. The method assembles the encoding hints, lets
 * QRCodeWriter encode directly at the requested pixel size, and copies each matrix cell into an
 * ARGB pixel array. The short overload supplies UTF-8, error correction H, margin 2 and black on
 * white. Both return null instead of throwing when contents is empty, when a size is not positive,
 * or when encoding fails.
 */
package com.cysato.taimengbao.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 二维码工具类
 */
public class QRCodeUtil {

    public static @Nullable Bitmap createQRCodeBitmap(String contents, int width, int height) {
        // Delegates with the default hints. The margin is passed as a string because the hint
        // table holds String values.
        return createQRCodeBitmap(contents, width, height,
                "UTF-8", "H", "2", Color.BLACK, Color.WHITE);
    }

    /**
     * 生成二维码 Bitmap
     * @param contents                      内容
     * @param width                         位图宽度,单位是px
     * @param height                        位图高度,单位是px
     * @param character_set                 编码方式 一般使用UTF-8
     * @param error_correction              容错级别 一般为H
     * @param margin                        空白边距 要求:整型
     * @param color_black                   黑色色块
     * @param color_white                   白色色块
     */
    public static @Nullable Bitmap createQRCodeBitmap(String contents, int width, int height,
                                                      @Nullable String character_set, @Nullable String error_correction,
                                                      @Nullable String margin, @ColorInt int color_black, @ColorInt int color_white) {
        if (TextUtils.isEmpty(contents)) {
            return null;
        }

        // 宽和高>0
        if (width <= 0 || height <= 0) {
            return null;
        }
        try {
            // 设置二维码参数
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // Null or empty hint arguments are left out of the table, so ZXing uses its own
            // defaults for them.
            if(!TextUtils.isEmpty(character_set)) {
                hst.put(EncodeHintType.CHARACTER_SET, character_set);//编码
            }
            if(!TextUtils.isEmpty(error_correction)) {
                hst.put(EncodeHintType.ERROR_CORRECTION, error_correction);//容错级别
            }
            if(!TextUtils.isEmpty(margin)) {
                hst.put(EncodeHintType.MARGIN, margin);//空白边距
            }
            /** 1.生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败 */
            BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width, height, hst);

            /** 2.二维矩阵转为一维像素数组,也就是一直横着排了 */
            int[] pixels = new int[width * height];
            // 按照二维码的算法,逐个生成二维码的图片,两个for循环是图片横列扫描的结果
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Pixels are stored row by row: for width 300, the cell at x=5, y=2 lands
                        // at index 2*300+5 = 605.
                        pixels[y * width + x] = color_black;
                    } else {
                        pixels[y * width + x] = color_white;
                    }
                }
            }

            /** 3.创建bitmap,设置像素 */
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because the pixel array has no padding between rows.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;

        } catch (WriterException e) {
            // Encoding failures are logged and turned into the null return below.
            e.printStackTrace();
        }
        return null;
    }
}
