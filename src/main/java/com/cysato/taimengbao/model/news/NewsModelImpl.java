/*
 * Implements the news model locally: getData calls back at once with a newly constructed
 * AddressEntity and does not use applyNum, while getUserId has an empty body.
 */
package com.cysato.taimengbao.model.news;

import com.cysato.taimengbao.entity.AddressEntity;

public class NewsModelImpl implements NewsContract.NewsModel {
    @Override
    public void getData(String applyNum, NewsContract.NewsCallBack newsCallBack) {
        AddressEntity addressEntity = new AddressEntity();
        newsCallBack.onSuccess(addressEntity);
    }

    @Override
    public void getUserId(String user, NewsContract.NewsCallBack newsCallBack) {

    }
}
