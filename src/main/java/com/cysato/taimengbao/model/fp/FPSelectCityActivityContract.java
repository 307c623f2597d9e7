/*
 * Declares the request for the province list used when picking a city, together with callbacks for
 * that list, an error message and completion.
 */
package com.cysato.taimengbao.model.fp;

import com.cysato.taimengbao.entity.fp.city.ProvinceBean;

import java.util.List;

public class FPSelectCityActivityContract {
    public interface FPSelectCityModel {
        void getData(FPSelectCityCallBack callBack);
    }

    public interface FPSelectCityCallBack {
        void getInfoSuccess(List<ProvinceBean> data);

        void onError(String msg);

        void onFinish();
    }
}
