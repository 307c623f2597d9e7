/*
 * Loads the completion info for one application number. getData shows a loading dialog, sends a
 * GET request with applyNum, and hands any non-empty reply to dataProcessAndSave. That method
 * splits the JSON "data" array into five beans and passes them to the callback. Network errors and
 * failures only show a toast, and the callback is not called in those cases.
 */
package com.cysato.taimengbao.model.completeinfo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.taimengbao.entity.completeinformation.CompleteAttachmentMainBean;
import com.cysato.taimengbao.entity.completeinformation.CompleteMainBean;
import com.cysato.taimengbao.utils.GsonHelper;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

//款完善登记
public class CompleteInfoActivityModelImpl implements CompleteInfoActivityContract.NewsCompleteInfoActivityModel {

    /**
     * Holds the activity passed to the constructor; the loading dialog, the base network callback
     * and every toast use it.
     */
    private Context context;

    public CompleteInfoActivityModelImpl(Activity activity) {
        context = activity;
    }

    @Override
    public void getData(String applyNum, final CompleteInfoActivityContract.CompleteInfoCallBack callBack) {
        // The dialog opens before the request is built, and no line in this class dismisses it.
        LoadingUtils.init(context).startLoadingDialog();

        new OkHttpRequest.Builder()
                .url("http://app-server.example/improveInfo/getImproveInfo")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(context) {
                    @Override
                    public void onResponse(Call call, String response) {
                        // The super call runs BaseNetCallBack's shared response handling before
                        // this class parses anything.
                        super.onResponse(call, response);

                        // A null or empty body is dropped silently, with no callback and no toast.
                        if (!TextUtils.isEmpty(response)) {
                            dataProcessAndSave(response, callBack);
                        }
                    }

                    @Override
                    public void onError(Call call, String error_msg) {
                        super.onError(call, error_msg);
                        ToastUtil.showShortToast(context, error_msg);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(context, e.getMessage());
                    }
                });
    }

    @Override
    public void getUserId(String masterId, CompleteInfoActivityContract.CompleteInfoCallBack callBack) {

    }

    /**
     * 数据解析并回调
     */

    private void dataProcessAndSave(String response, final CompleteInfoActivityContract.CompleteInfoCallBack callBack) {
        // Logs the whole raw response at error level on every call.
        LogUtils.e("dataProcessAndSave = " + response);
        try {
            JSONObject jsonData = new JSONObject(response);
            // A status other than "SUCCESS" leaves the try block with no callback and no toast. A
            // status that is not a String throws ClassCastException and lands in the catch.
            String status = (String) jsonData.get("status");
            if (status.equals("SUCCESS")) {
                // The five sections are read by position only, so the server must send them in
                // this exact order. If the array has, for example, only four elements,
                // dataArray.get(4) throws a JSONException and the catch shows the failure toast
                // instead of calling back.
                JSONArray dataArray = (JSONArray) jsonData.get("data");
                JSONObject loanPeople = (JSONObject) dataArray.get(0);
                JSONObject otherBeans = (JSONObject) dataArray.get(1);
                JSONObject loanInfo = (JSONObject) dataArray.get(2);
                JSONObject businessInfo = (JSONObject) dataArray.get(3);
                JSONObject completeAttachmentBeans = (JSONObject) dataArray.get(4);

                // Each section is turned back into text with toString and parsed by Gson into a
                // bean. Sections 0 to 3 share CompleteMainBean, and only section 4 uses the
                // attachment type.
                CompleteMainBean loanPeopleBean = GsonHelper.toType(loanPeople.toString(), CompleteMainBean.class);
                CompleteMainBean otherBeansBean = GsonHelper.toType(otherBeans.toString(), CompleteMainBean.class);
                CompleteMainBean loanInfoBean = GsonHelper.toType(loanInfo.toString(), CompleteMainBean.class);
                CompleteMainBean businessInfoBean = GsonHelper.toType(businessInfo.toString(), CompleteMainBean.class);
                CompleteAttachmentMainBean completeAttachmentMainBeans = GsonHelper.toType(completeAttachmentBeans.toString(), CompleteAttachmentMainBean.class);
                callBack.getCompInfoSuccess(
                        loanPeopleBean,
                        otherBeansBean,
                        loanInfoBean,
                        businessInfoBean,
                        completeAttachmentMainBeans
                );

            }
        } catch (Exception e) {
            // Every exception in the try block ends here, including parse and cast errors and
            // anything thrown inside getCompInfoSuccess itself, and each one produces the same
            // fixed failure toast.
            e.printStackTrace();
            ToastUtil.showShortToast(context, "获取信息失败");
        }
    }
}
