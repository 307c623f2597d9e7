/*
 * Declares the two interfaces of the ID-card screen's model layer. One is the callback the model
 * reports through: fetched card data, a finished submission, or an uploaded image. The other is
 * the model's data-fetch entry point.
 */
package com.cysato.taimengbao.model.idcard;

import android.content.Intent;

import com.cysato.taimengbao.entity.HeadImageEntity;
import com.cysato.taimengbao.entity.newonline.IDCardEntity;

import java.io.File;

public class IDCardActivityContract {


    /**
     * 上传身份证信息
     */
    public interface IDCardActivityCallBack{

        void onIDCardInfoSuccess(IDCardEntity info, IDCardEntity key);

        void finshAndToActivity(Intent intent);

        void finishBackTheActivity();

        void  onPostImgSuccess(File file, boolean isFront, HeadImageEntity.Data data);
    }

    public interface IDCardActivityModel{


        void getData(String value,IDCardActivityCallBack callBack);
    }
}
