/*
 * Declares the paged request for filing records, taking a code, a page number and a keyword,
 * together with callbacks for the returned list, an error message and completion.
 */
package com.cysato.taimengbao.model.fp;

import com.cysato.taimengbao.entity.fp.FPRegisterBean;

import java.util.List;

public class FPRegisterActivityContract {
    public interface FPRegisterActivityModel {
        void getData(String baztdm, int page, String keyword, RegisterInfoCallBack callBack);
    }

    public interface RegisterInfoCallBack {
        void getCompInfoSuccess(List<FPRegisterBean> data);
        void onError(String msg);
        void onFinish();
    }
}
