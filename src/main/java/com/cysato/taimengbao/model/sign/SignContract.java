/*
 * Declares the signing model and its callback: the model loads signing info, checks whether face
 * verification is needed, and creates the contract, each for one applyNum.
 */
package com.cysato.taimengbao.model.sign;

import com.cysato.taimengbao.entity.contractsign.SignInfoBean;

public interface SignContract {
    interface SignModel {
        /**
         * 获取签约信息
         *
         * @param applyNum 申请号
         */
        void getSignInfo(String applyNum, SignCallBack callback);

        /**
         * 判断是否需要刷脸
         *
         * @param applyNum
         * @param callback
         */
        void toVerifyIsFace(String applyNum, SignCallBack callback);

        void toCreateContract(String applyNum, SignCallBack callback);
    }

    interface SignCallBack {
        void onSignInfoSuccess(SignInfoBean signInfoBean);

        /**
         * Receives a message from a failed signing-info or face-check request.
         */
        void onSignInfoError(String msg);

        /**
         * Called when the face check says liveness testing is needed; onCreateContract is the
         * other branch of that check.
         */
        void onToLivenessActivity();

        void onCreateContract();

        void onToCreateContractSuccess();
    }

}
