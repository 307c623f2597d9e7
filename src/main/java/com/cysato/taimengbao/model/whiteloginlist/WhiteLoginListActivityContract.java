/*
 * Pairs the paged whitelist query with its callback: results arrive as a list, onFinish marks
 * completion and onError carries a message.
 */
package com.cysato.taimengbao.model.whiteloginlist;

import com.cysato.taimengbao.entity.whiteloginlist.whiteLoginListBean;

import java.util.List;

public class WhiteLoginListActivityContract {

  public interface WhiteLoginListActivityModel {
    void getData(String faceStatus, int page, String name, RegisterInfoCallBack callBack);
  }

  public interface RegisterInfoCallBack {
    void getCompInfoSuccess(List<whiteLoginListBean> whiteLoginListBeans);

    void onFinish();

    void onError(String msg);
  }

}
