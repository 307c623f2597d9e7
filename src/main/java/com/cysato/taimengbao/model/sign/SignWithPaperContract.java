/*
 * Declares the model and callback for signing on paper. The model loads signing info and the Wz
 * protocol for an applyNum, submits a WxSingSubmit to a url the caller supplies, and looks up an
 * IP. sendYzm takes only a mobile number and no callback.
 */
package com.cysato.taimengbao.model.sign;

import com.cysato.taimengbao.entity.contractsign.WxSign;
import com.cysato.taimengbao.entity.newonline.WxSingSubmit;

public interface SignWithPaperContract {

    interface SignModel {
        void getSignInfo(String applyNum, SignCallBack callback);

        void sendYzm(String mobile);

        void toSubmitSign(String url, WxSingSubmit wxSingSubmit, SignCallBack callback);

        void getWzProtocol(String applyNum, SignCallBack callback);

        void getIp(SignCallBack callback);
    }

    interface SignCallBack {
        void onSignInfoSuccess(WxSign.DataBean dataBean);

        void onSignInfoError(String msg);

        void onSubmitSuccess();

        void showWzProtocolResult(String info);

        void onIPSuccess(String ip);
    }
}
