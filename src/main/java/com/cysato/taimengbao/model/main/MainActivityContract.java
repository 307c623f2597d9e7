/*
 * Declares the home screen's model interface and its callback interface. The callback reports the
 * live-stream URL result and the end of that load, home info success or failure, and the home list
 * counts.
 */
package com.cysato.taimengbao.model.main;

import com.cysato.taimengbao.entity.HomelistNumEntity;

public class MainActivityContract {


    /**
     * 直播
     */
    public interface MainActivityCallBack{

        void onSxbUrlSuccess(String show, String url_live);

        void onLoadSxbFinish();

        void onGetMainInfoSuccess(String result);

        void onGetMainInfoFailure();

        void onGetHomeListNumSuccess(HomelistNumEntity entity);

    }

    public interface MainActivityModel{

        void getData(String value,MainActivityCallBack callBack);
    }
}
