/*
 * Fetches the attachment list for a badmid. getAnnexList opens a loading dialog and sends a GET
 * request. On a non-empty reply whose status is SUCCESS, it passes the bean's data list straight
 * to the callback. Errors and failures are shown only as toasts.
 */
package com.cysato.taimengbao.model.fp;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.taimengbao.entity.fp.AnnexResponseBean;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.GsonHelper;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.List;

import okhttp3.Call;

public class AnnexModelImpl implements AnnexContract.AnnexModel {

    private Context context;

    public AnnexModelImpl(Activity context) {
        this.context = context;
    }

    @Override
    public void getAnnexList(final AnnexContract.AnnexCallBack callBack,String badmid) {
        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://app-server.example/channelfiling/getFileByBadjhm")
                .addRequestParams("badmid", badmid)
                .get(new BaseNetCallBack(context) {

                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        // Logs the full response at debug level under the DevLog tag.
                        Log.d("DevLog", "onResponse: response == " + response);
                        if (GeneralUtils.isNotNullOrZeroLength(response)) {
                            AnnexResponseBean annexResponseBean = GsonHelper.toType(response, AnnexResponseBean.class);
                            // Putting the constant first in equals keeps a null status from
                            // throwing. Such a reply is skipped with no callback, and so is a null
                            // bean.
                            if (annexResponseBean != null && "SUCCESS".equals(annexResponseBean.getStatus())) {
                                // The list is passed on as Gson produced it, so it may be null or
                                // empty when the reply has no entries, and the callback must
                                // handle both cases.
                                List<AnnexResponseBean.DataBean> data = annexResponseBean.getData();
                                callBack.getAnnexListSuccess(data);

                            }
                        }
                    }

                    @Override
                    public void onError(Call call, String error_msg) {
                        super.onError(call, error_msg);
                        // Network-level errors only show a toast; getAnnexListSuccess is not
                        // called.
                        ToastUtil.showShortToast(context, error_msg);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(context, e.getMessage());
                    }
                });

    }
}
