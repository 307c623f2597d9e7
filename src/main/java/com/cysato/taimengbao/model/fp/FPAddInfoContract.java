/*
 * Declares the contract between the filing form screen and its model: three model requests (load a
 * filing, submit a filing, load its attachments) and the callback methods through which the model
 * reports their results.
 */
package com.cysato.taimengbao.model.fp;

import com.cysato.taimengbao.entity.fp.AddFPInfoRequestBean;
import com.cysato.taimengbao.entity.fp.FPAttachmentBean;
import com.cysato.taimengbao.entity.fp.FPInfoBean;

import java.util.List;

public class FPAddInfoContract {
    public interface FPAddInfoModel {
        void getFPInfo(FPAddInfoCallBack callBack, String fpId);

        void addFPInfo(AddFPInfoRequestBean requestBean, FPAddInfoCallBack callBack);

        void getAttachmentInfo(FPAddInfoCallBack callBack, String fpId);

    }

    public interface FPAddInfoCallBack {
        void getFPInfoSuccess(FPInfoBean fpInfoBean);

        void addFPInfoSuccess(String channelInfo);

        void getFPAttachmentInfoSuccess(List<FPAttachmentBean> list);

        void onFPAttachmentInfoError();
    }
}
