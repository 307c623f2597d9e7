/*
 * Defines the new-approval model, which loads data for a unique mark, and the callback it reports
 * through. The callback covers failure and error text, approval submission and info results, and
 * attachment lists. It also covers image uploads with file and position, link sending, bank list
 * results, identity card recognition fields and verification-code success, so a single listener
 * can receive all of these results.
 */
package com.cysato.taimengbao.model.approval;

import com.cysato.taimengbao.entity.HeadImageEntity;
import com.cysato.taimengbao.entity.newapproval.approval.AttachmentsInfoBean;

import java.io.File;
import java.util.List;

public class NewApprovalContract {
    public interface NewApprovalModel {
        void getData(String uniqueMark,NewApprovalCallBack callBack);


    }

    public interface NewApprovalCallBack {
        void getFailed(String error);

        void getError(String error);

        void postApprovalSuccess(String data);

        void onSendUrlToUser();

        /**
         * 获取审批信息成功
         */
        void getApprovalInfoSuccess(String result);

        void getMoreApprovalAttachmentsSuccess(List<AttachmentsInfoBean> data);

        /**
         *  上传图片成功
         */
        void onPostImgSuccess(File file, int pos, HeadImageEntity.Data data);
        /**
         * 发送链接成功
         */
        void sendSuccess();

        /**
         * 获取银行数据成功
         */
        void getBankListSuccess(List<String> data);

        /**
         * 身份证识别成功
         */
        void setIDCardUI(String idCardSide,String filePath,String idCardNumber,String name,String address,String startDate,String endDate,String authority,String nation);

        void onVerifyCodeSuccess();
    }
}
