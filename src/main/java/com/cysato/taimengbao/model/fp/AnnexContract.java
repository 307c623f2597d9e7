/*
 * Contract for fetching a list of attachment entries by badmid and delivering the parsed data
 * list.
 */
package com.cysato.taimengbao.model.fp;

import com.cysato.taimengbao.entity.fp.AnnexResponseBean;

import java.util.List;

public class AnnexContract {

    public interface AnnexModel {
        void getAnnexList(AnnexCallBack callBack,String badmid);
    }

    public interface AnnexCallBack {
        void getAnnexListSuccess(List<AnnexResponseBean.DataBean> data);
    }
}
