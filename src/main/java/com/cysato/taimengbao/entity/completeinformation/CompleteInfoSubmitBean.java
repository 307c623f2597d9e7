/*
 * Keeps one shared set of collected sections (self, spouse, cars, finance and attachments) in a
 * static instance that callers reach through getInstance and fill through the setters.
 * getSubmitData packs the five sections in that fixed order into an AddImproveInfoBean marked
 * SUCCESS. setBeanNull drops the shared instance, so the next getInstance call starts empty.
 */
package com.cysato.taimengbao.entity.completeinformation;

import com.cysato.taimengbao.utils.GsonHelper;
import com.cysato.taimengbao.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompleteInfoSubmitBean implements Serializable {
    private CompleteMainBean selfBean;
    private CompleteMainBean spouseBean;
    private CompleteMainBean carsBean;
    private CompleteMainBean financeBean;
    private CompleteAttachmentMainBean attachmentBean;
    /**
     * Because this is static, the collected sections outlive the callers that set them until
     * setBeanNull clears the reference.
     */
    private static CompleteInfoSubmitBean bean;

    public static void setBeanNull(){
        // Only the static reference is dropped; code that still holds the old instance keeps its
        // sections.
        if (bean!=null){
            bean=null;
        }
    }

    public static CompleteInfoSubmitBean getInstance() {
        if (bean==null){
            bean=new CompleteInfoSubmitBean();
        }
        return bean;
    }

    public CompleteMainBean getSelfBean() {
        return selfBean;
    }

    public void setSelfBean(CompleteMainBean selfBean) {
        this.selfBean = selfBean;
    }

    public CompleteMainBean getSpouseBean() {
        return spouseBean;
    }

    public void setSpouseBean(CompleteMainBean spouseBean) {
        this.spouseBean = spouseBean;
    }

    public CompleteMainBean getCarsBean() {
        return carsBean;
    }

    public void setCarsBean(CompleteMainBean carsBean) {
        this.carsBean = carsBean;
    }


    public CompleteMainBean getFinanceBean() {
        return financeBean;
    }

    public void setFinanceBean(CompleteMainBean financeBean) {
        this.financeBean = financeBean;
    }

    public CompleteAttachmentMainBean getAttachmentBean() {
        return attachmentBean;
    }

    public void setAttachmentBean(CompleteAttachmentMainBean attachmentBean) {
        this.attachmentBean = attachmentBean;
    }

    public AddImproveInfoBean getSubmitData(){
        // Order matters: the list is self, spouse, cars, finance, attachments, and any section not
        // yet set is added as null rather than skipped, so the list always has five entries.
        List<Object> list=new ArrayList<>();
        list.add(selfBean);
        list.add(spouseBean);
        list.add(carsBean);
        list.add(financeBean);
        list.add(attachmentBean);
        AddImproveInfoBean submitData=new AddImproveInfoBean();
        submitData.setStatus("SUCCESS");
        submitData.setError("");
        submitData.setData(list);
        LogUtils.eLong("TAG","s == "+ GsonHelper.toJson(submitData));
        return submitData;
    }

}
