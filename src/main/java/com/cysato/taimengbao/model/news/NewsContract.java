/*
 * Declares the news model, which takes an application number or a user, and the callback that
 * receives an AddressEntity.
 */
package com.cysato.taimengbao.model.news;

import com.cysato.taimengbao.entity.AddressEntity;

public interface NewsContract {
    interface NewsModel {
        void getData(String applyNum, NewsCallBack newsCallBack);

        void getUserId(String user, NewsCallBack newsCallBack);
    }

    interface NewsCallBack {
        void onSuccess(AddressEntity addressEntity);
    }
}
