package com.cysato.taimengbao.model.main;

public class MainActivityContract {


    /**
     * 直播
     */
    public interface MainActivityCallBack{

        void onSxbUrlSuccess(String show, String url_live);

        void onLoadSxbFinish();

        void onGetMainInfoSuccess(String result);

        void onGetMainInfoFailure();

    }

    public interface MainActivityModel{

        void getData(String value,MainActivityCallBack callBack);
    }
}
