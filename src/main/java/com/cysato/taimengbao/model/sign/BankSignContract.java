/*
 * Declares the bank-card step of signing: a model that fetches and submits card details, submits a
 * phone verification code and lists banks, and the callback that receives each result.
 */
package com.cysato.taimengbao.model.sign;

import com.cysato.taimengbao.entity.BankEntity;
import com.cysato.taimengbao.entity.contractsign.BankInfoEntity;

import java.util.ArrayList;

public interface BankSignContract {

    interface BankSignModel {

        /**
         * 请求银行卡信息
         */
        void getBankInfo(String applyNum, BankSignCallBack callBack);

        /**
         * 提交银行卡信息
         *
         * @param bankInfoEntity 银行卡信息
         * @param isToast        是否显示加载框
         * @param callBack       接口对象
         */
        void postBankInfo(BankInfoEntity bankInfoEntity, boolean isToast,
                          BankSignCallBack callBack);

        /**
         * 提交四要素验证码
         *
         * @param callBack
         */
        void postVerify4ys(String applyNum, String phone, String msgCode,
                           BankSignCallBack callBack);

        /**
         * 获取发卡行和所有银行列表
         *
         * @param originType
         * @param callBack
         */
        void getBanksNameList(String originType, BankSignCallBack callBack);
    }

    interface BankSignCallBack {
        /**
         * Receives the parsed card details for the requested application number.
         */
        void onBankInfoSuccess(BankInfoEntity bankInfoEntity);

        /**
         * Receives the URL of an uploaded card image; the implementation reports this from
         * postImage, which BankSignModel does not declare.
         */
        void onPostBackImageSuccess(String imgUrl);

        void onBankNameListSuccess(ArrayList<BankEntity> result);

        void onVerify4ysSuccess();

        /**
         * Carries no data; it signals only that the submit request succeeded.
         */
        void submitBankInfoSuccess();
    }

}
