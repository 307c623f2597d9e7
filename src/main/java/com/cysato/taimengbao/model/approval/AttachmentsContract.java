/*
 * Groups the approval-attachment contract. It holds an empty model interface, which
 * AttachmentsModelImpl implements, and a callback through which image uploads, attachment
 * submission and link sending report success or an error message.
 */
package com.cysato.taimengbao.model.approval;

import com.cysato.taimengbao.entity.HeadImageEntity;

import java.io.File;

public class AttachmentsContract {
    public interface AttachmentsModel{

    }

    public interface AttachmentsCallBack{
        /**
         *  上传图片成功
         */
        void onPostImgSuccess(File file, int pos, HeadImageEntity.Data data);

        /**
         * 上传附件成功
         */
        void postApprovalSuccess(String result);

        /**
         * 上传附件 失败
         * @param error
         */
        void sendError(String error);


        /**
         * 发送链接成功
         */
        void sendSuccess();
    }
}
