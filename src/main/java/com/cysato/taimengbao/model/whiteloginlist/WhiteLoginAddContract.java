/*
 * Declares callbacks for loading a whitelist entry and reporting a submit message; the model
 * interface declares no methods.
 */
package com.cysato.taimengbao.model.whiteloginlist;

import com.cysato.taimengbao.entity.whiteloginlist.WhiteLoginAddBean;

public class WhiteLoginAddContract {

  public interface WhiteLoginAddModel {

  }

  public interface WhiteLoginAddCallBack {
    void onGetInfoSuccess(WhiteLoginAddBean addBean);

    void submitInfoSuccess(String msg);
  }
}
