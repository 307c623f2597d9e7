/*
 * Holds picture-related constants: the root folder on external storage where pictures are saved,
 * integer codes 1 to 5 for selection, camera and crop requests, and two shared static lists for
 * bucket images and names.
 */
package com.cysato.taimengbao;

import android.os.Environment;

import com.cysato.taimengbao.entity.ImageItem;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片相关的变量定义类
 */
public class PicConstant {
    /**
     * 保存图片的根目录
     */
    public static final String PIC_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"Taimengbao";
    /**
     * The five codes are distinct, so a result handler can tell request kinds apart by value.
     */
    public static final int BUKET_SELECTOR_BY_NAME = 1;
    public static final int BUKET_SELECTOR_ALL = 2;
    public static final int PIC_FORM_CAMERA = 3;
    public static final int PIC_FROM_CUT = 4;
    public static final int SINGLE_PIC_SELECT = 5;

    /**
     * Static and mutable, so the contents last for the whole process and every class sees the same
     * list.
     */
    public static ArrayList<ImageItem> bucketImageItems = new ArrayList<ImageItem>();
    public static ArrayList<String> bucketNames = new ArrayList<String>();
}
