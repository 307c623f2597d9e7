/*
 * Declares the picture flow for an application. The model uploads an image file, posts the picture
 * entity under an application code and loads it back. The callback receives the uploaded URL, the
 * submit result, the loaded entity and load errors.
 */
package com.cysato.taimengbao.model.xingbang;

import com.cysato.taimengbao.entity.newonline.ImgInfoEntity;
import com.cysato.taimengbao.entity.xinwang.XinWangCreditPictureEntity;

public interface XingBangContract {

  interface XingBangModel {
    void postImgFile(ImgInfoEntity imgInfoEntity, XingBangCallBack callBack);

    void postInfo(String applyCode, XinWangCreditPictureEntity entity, XingBangCallBack xingBangCallBack);

    void getImg(String applyCode, XingBangCallBack xingBangCallBack);
  }

  interface XingBangCallBack {
    void postImgSuccess(String url);

    void onSuccess();

    void showImgSuccess(XinWangCreditPictureEntity xinWangCreditPictureEntity);

    void onShowImgError();
  }
}
