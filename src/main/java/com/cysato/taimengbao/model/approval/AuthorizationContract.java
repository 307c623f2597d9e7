/*
 * Pairs a model that loads data for a code with a callback for success data, failure text or error
 * text.
 */
package com.cysato.taimengbao.model.approval;

public class AuthorizationContract {
    public interface NewApprovalModel{
        void getData(String code, AuthorizationCallBack callBack);

    }

    public interface AuthorizationCallBack{
        void OnSuccess(String data);
        void onFailed(String error);
        void onError(String error);

    }
}
