/*
 * Contract for the FP channel filing screen: the model loads one filing record by badmid and
 * submits a new or changed record. Both results come back through ChannelFilingCallBack, which has
 * one method per operation.
 */
package com.cysato.taimengbao.model.fp;

import com.cysato.taimengbao.entity.fp.AddChannelRemarkRequestBean;
import com.cysato.taimengbao.entity.fp.ChannelPropertyBean;

public class ChannelFilingContract {

    public interface ChannelFilingModel {

        /**
         * 获取FP渠道备案数据
         *
         * @param callBack 回调
         * @param badmid   接口参数
         */
        void getChannelInfo(ChannelFilingCallBack callBack, String badmid);

        /**
         * 新增/修改fp渠道备案信息
         *
         * @param addChannelRemarkRequestBean
         * @param channelFilingCallBack
         */
        void addChannelInfo(AddChannelRemarkRequestBean addChannelRemarkRequestBean, ChannelFilingCallBack channelFilingCallBack);
    }

    public interface ChannelFilingCallBack {

        /**
         * Receives the data bean of a SUCCESS reply unchanged, so it can be null if the reply
         * carries none.
         */
        void getChannelInfoSuccess(ChannelPropertyBean.DataBean data);

        /**
         * ChannelFilingModelImpl calls this only when the save reply has status SUCCESS and a
         * non-empty error field, and it passes that field's text as the message.
         */
        void addChannelRemarkSuccess(String error);
    }
}
