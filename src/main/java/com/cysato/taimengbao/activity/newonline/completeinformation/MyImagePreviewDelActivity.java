package com.cysato.taimengbao.activity.newonline.completeinformation;

import com.cysato.taimengbao.activity.newonline.completeinformation.newer.CompleteInfoPreviewImageActivity;

/**
 * 预览图片(可删除): 与完善信息的图片预览相同, 返回时以 ImagePicker.RESULT_CODE_BACK 带回
 * 删除后的图片列表(ImagePicker.EXTRA_IMAGE_ITEMS)。
 */
public class MyImagePreviewDelActivity extends CompleteInfoPreviewImageActivity {
}
