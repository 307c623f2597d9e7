/*
 * Defines the contract for loading completion-registration info: a model takes an apply number or
 * a master id and reports back through CompleteInfoCallBack. CompleteInfoActivityModelImpl fills
 * getCompInfoSuccess with four CompleteMainBean sections and one attachment bean, all parsed from
 * a single response.
 */
package com.cysato.taimengbao.model.completeinfo;

import com.cysato.taimengbao.entity.AddressEntity;
import com.cysato.taimengbao.entity.completeinformation.CompleteAttachmentMainBean;
import com.cysato.taimengbao.entity.completeinformation.CompleteMainBean;

//款完善登记协议
public class CompleteInfoActivityContract {

    //model
    public interface NewsCompleteInfoActivityModel {
        void getData(String applyNum, CompleteInfoCallBack callBack);

        void getUserId(String masterId, CompleteInfoCallBack callBack);
    }

    //回调
    public interface CompleteInfoCallBack {
        void onSuccess(AddressEntity addressEntity);

        void getCompInfoSuccess(
                CompleteMainBean loanPeopleBean,
                CompleteMainBean otherBeans,
                CompleteMainBean businessInfoBeans,
                CompleteMainBean loanInfoBean,
                CompleteAttachmentMainBean completeAttachmentBeans
        );
    }
}
