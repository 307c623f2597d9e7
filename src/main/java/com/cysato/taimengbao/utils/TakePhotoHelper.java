/*
 * Wraps the PictureSelector library for previewing local images and for taking or picking photos.
 * The preview methods turn paths into LocalMedia items, skip empty paths, and open the library's
 * external preview at a clamped index. The capture methods configure an image-only, compressed
 * session with optional cropping and launch it for a result. The calling Fragment or Activity then
 * receives the outcome in onActivityResult, under PictureConfig.REQUEST_CAMERA for the camera or
 * PictureConfig.CHOOSE_REQUEST for the gallery. The shorter overloads only fill in defaults and
 * call the full version.
 */
package com.cysato.taimengbao.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.cysato.taimengbao.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;

public class TakePhotoHelper {
    /**
     * Holds no state; every other member is static, so no instance is needed to use them.
     */
    public TakePhotoHelper(Context context) {

    }

    public static void clearCacheDirFile(Context context) {
        PictureFileUtils.deleteCacheDirFile(context);
    }

    /**
     * 打开预览某张照片
     *
     * @param index    打开哪个
     * @param filePath 图片路径
     */
    public static void openPreview(Activity context, int index, String filePath) {
        List<LocalMedia> selectList = new ArrayList<>();
        // An empty or null path leaves the list empty, and the method returns below without
        // opening anything.
        if (GeneralUtils.isNotNullOrZeroLength(filePath)) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(filePath);
            selectList.add(localMedia);
        }
        if (selectList.size() == 0) {
            return;
        }


        // With a single item, any index of 1 or more becomes 0. A negative index is passed through
        // unchanged.
        if (index >= selectList.size()) {
            index = 0;
        }
        // themeStyle applies the app's picture_default_style to the preview screen.
        PictureSelector.create(context)
                .themeStyle(R.style.picture_default_style)
                .openExternalPreview(index, selectList);
    }

    /**
     * 查看多张图片
     */
    public static void openPreview(Activity context, int position, List<String> oldList) {
        List<LocalMedia> selectList = new ArrayList<>();
        // oldList must be non-null. Empty entries are skipped, so position counts within the
        // filtered list. For example, with ["a", "", "c"], position 1 opens "c", while position 2
        // exceeds the two kept items and falls back to "a".
        for (String oldpath : oldList
                ) {
            if (GeneralUtils.isNotNullOrZeroLength(oldpath)) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(oldpath);
                selectList.add(localMedia);
            }
        }

        if (selectList.size() == 0) {
            return;
        }

        // Only positions past the end are reset to 0; negative values pass through.
        if (position >= selectList.size()) {
            position = 0;
        }

        PictureSelector.create(context)
                .themeStyle(R.style.picture_default_style)
                .openExternalPreview(position, selectList);

    }

    /**
     * 获取照片（通过拍照）
     */

    public static void byCameraWithFragment(Fragment context) {
        // Defaults to no cropping.
        byCameraWithFragment(context, false);
    }

    public static void byCameraWithFragment(Fragment context, boolean isCrop) {
        // Uses the same options as byGalleryWithFragment. Only the camera source and the
        // REQUEST_CAMERA request code differ, and the result goes to this fragment's
        // onActivityResult.
        PictureSelector.create(context)
                .openCamera(PictureMimeType.ofImage())
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .imageFormat(".png")//       拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)           //    图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(isCrop)// 是否裁剪
                .freeStyleCropEnabled(true)
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .compress(true)// 是否压缩
                .glideOverride(800, 800) //微调 缩略图的质量   越小图片越模糊，但是cpu消耗越小。(单位:px)  也可以用.sizeMultiplier(0.2f)
                .isGif(false)           // gif过滤
                .cropCompressQuality(90)// 裁剪压缩质量 默认100(作用于图片裁剪后的压缩)
                .minimumCompressSize(1000)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步false或异步true 压缩
                .forResult(PictureConfig.REQUEST_CAMERA);//结果回调onActivityResult code

    }

    /**
     * 通过拍照获取照片
     */
    public static void byCameraWithActivity(Activity context) {
        // Defaults to no cropping.
        byCameraWithActivity(context, false);
    }

    public static void byCameraWithActivity(Activity context, boolean isCrop) {
        // Same configuration as byCameraWithFragment, but launched from an Activity, whose
        // onActivityResult receives REQUEST_CAMERA.
        PictureSelector.create(context)
                .openCamera(PictureMimeType.ofImage())
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .imageFormat(".png")//       拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)           //    图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(isCrop)// 是否裁剪
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .freeStyleCropEnabled(true)
                .compress(true)// 是否压缩
                .glideOverride(800, 800) //微调 缩略图的质量   越小图片越模糊，但是cpu消耗越小。(单位:px)  也可以用.sizeMultiplier(0.2f)
                .isGif(false)           // gif过滤
                .cropCompressQuality(90)// 裁剪压缩质量 默认100(作用于图片裁剪后的压缩)
                .minimumCompressSize(1000)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步false或异步true 压缩
                .forResult(PictureConfig.REQUEST_CAMERA);//结果回调onActivityResult code

    }

    /**
     * 获取照片 相册
     */
    public static void byGalleryWithFragment(Fragment context) {
        // Defaults to no cropping.
        byGalleryWithFragment(context, false);
    }

    public static void byGalleryWithFragment(Fragment context, boolean isCrop) {
        // Gallery picking from a Fragment is fixed to single-select and sets no maximum count,
        // unlike the Activity variant with selectionMode and maxImg.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .imageFormat(".png")//       拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)           //    图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(isCrop)// 是否裁剪
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .freeStyleCropEnabled(true)
                .compress(true)// 是否压缩
                .glideOverride(800, 800) //微调 缩略图的质量   越小图片越模糊，但是cpu消耗越小。(单位:px)  也可以用.sizeMultiplier(0.2f)
                .isGif(false)           // gif过滤
                .cropCompressQuality(90)// 裁剪压缩质量 默认100(作用于图片裁剪后的压缩)
                .minimumCompressSize(1000)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步false或异步true 压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }

    public static void byGallyWithActivity(Activity context) {
        // Chains to (context, false), which in turn calls the full version with
        // PictureConfig.SINGLE and a maximum of 1.
        byGallyWithActivity(context, false);
    }

    /**
     * @param selectionMode 选择模式 1单选 2多选
     * @param maxImg        最大多选数
     */
    public static void byGallyWithActivity(Activity context, int selectionMode, int maxImg) {
        // Cropping is off here; the selection mode and the maximum count come from the caller.
        byGallyWithActivity(context, false, selectionMode, maxImg);
    }

    public static void byGallyWithActivity(Activity context, boolean isCrop) {
        byGallyWithActivity(context, isCrop, PictureConfig.SINGLE, 1);
    }

    /**
     * @param isCrop        是否裁剪
     * @param selectionMode 选择模式 1单选 2多选
     * @param maxImg        最大多选数
     */
    public static void byGallyWithActivity(Activity context, boolean isCrop, int selectionMode, int maxImg) {
        // The only capture path that sets maxSelectNum. The caller chooses the selection mode, and
        // results come back under CHOOSE_REQUEST.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3)// 每行显示个数
                .maxSelectNum(maxImg)//最大图片选择数量 int
                .selectionMode(selectionMode)// 多选 or 单选
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .imageFormat(".png")//       拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)           //    图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(isCrop)// 是否裁剪
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .freeStyleCropEnabled(true)
                .compress(true)// 是否压缩
                .glideOverride(800, 800) //微调 缩略图的质量   越小图片越模糊，但是cpu消耗越小。(单位:px)  也可以用.sizeMultiplier(0.2f)
                .isGif(false)           // gif过滤
                .cropCompressQuality(90)// 裁剪压缩质量 默认100(作用于图片裁剪后的压缩)
                .minimumCompressSize(1000)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步false或异步true 压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }
}
