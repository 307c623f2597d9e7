/*
 * Loads and saves FP channel filing records. getChannelInfo sends a GET request by badmid and
 * passes the data bean of a SUCCESS reply to the callback. addChannelInfo first runs
 * checkDataIsNull, then posts the request bean as JSON to the update or add endpoint depending on
 * whether badmid is set, and on success reports the server's message text. Both requests open a
 * loading dialog, and on a network error or failure they show a toast instead of calling back.
 */
package com.cysato.taimengbao.model.fp;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseEntity;
import com.cysato.taimengbao.entity.fp.AddChannelRemarkRequestBean;
import com.cysato.taimengbao.entity.fp.ChannelPropertyBean;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.GsonHelper;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import okhttp3.Call;

public class ChannelFilingModelImpl implements ChannelFilingContract.ChannelFilingModel {

    /**
     * Activity context shared by the loading dialog, the base callbacks and the context-based
     * ToastUtil messages.
     */
    private Context context;

    public ChannelFilingModelImpl(Activity context) {
        this.context = context;

    }


    @Override
    public void getChannelInfo(final ChannelFilingContract.ChannelFilingCallBack callBack, String badmid) {
        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://app-server.example/channelfiling/getDataByID")
                .addRequestParams("badmid", badmid)
                .get(new BaseNetCallBack(context) {

                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        // Logs the full response at debug level under the DevLog tag.
                        Log.d("DevLog", "onResponse: response == " + response);
                        if (GeneralUtils.isNotNullOrZeroLength(response)) {
                            ChannelPropertyBean channelPropertyBean = GsonHelper.toType(response, ChannelPropertyBean.class);
                            // The null-safe status comparison means a null bean or a non-SUCCESS
                            // status is skipped silently.
                            if (channelPropertyBean != null && "SUCCESS".equals(channelPropertyBean.getStatus())) {
                                ChannelPropertyBean.DataBean data = channelPropertyBean.getData();
                                // The data bean is passed on unchanged and may be null if the
                                // reply lacks it.
                                callBack.getChannelInfoSuccess(data);

                            }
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
    public void addChannelInfo(AddChannelRemarkRequestBean addChannelRemarkRequestBean, final ChannelFilingContract.ChannelFilingCallBack callBack) {
        Log.e("DevLog", "addChannelInfo: addChannelRemarkRequestBean == " + addChannelRemarkRequestBean);
        // Validation runs before anything else, so an incomplete bean shows one prompt and returns
        // without opening a loading dialog or sending a request.
        boolean dataComplete = checkDataIsNull(addChannelRemarkRequestBean);
        if (!dataComplete) {
            return;
        }
        // This value decides the endpoint below: a null badmid selects addData, and a non-empty
        // one selects updateData.
        String badmid = addChannelRemarkRequestBean.getBadmid();
        Log.e("DevLog", "addChannelInfo: badmid = = " + badmid);
        // 已有badmid则修改，否则新增
        String url = GeneralUtils.isNotNullOrZeroLength(badmid) ?
                "http://app-server.example/channelfiling/updateData" : "http://app-server.example/channelfiling/addData";
        // The dialog opens only after validation has passed and the URL has been chosen.
        LoadingUtils.init(context).startLoadingDialog();
        // Unlike getChannelInfo, this request is a POST whose body jsonContent builds from the
        // whole request bean.
        new OkHttpRequest.Builder()
                .url(url)
                .jsonContent(addChannelRemarkRequestBean)
                .post(new BaseNetCallBack(context) {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        if (GeneralUtils.isNotNullOrZeroLength(response)) {
                            Log.e("DevLog111", "onResponse:BaseEntity  response == " + response);
                            BaseEntity baseEntity = GsonHelper.toType(response, BaseEntity.class);
                            // The callback fires only when all three conditions hold: a bean was
                            // parsed, the status is SUCCESS, and the error field has text. A
                            // SUCCESS reply with an empty error field is accepted silently, with
                            // no callback.
                            if (baseEntity != null && baseEntity.getStatus().equals("SUCCESS") &&
                                    GeneralUtils.isNotNullOrZeroLength(baseEntity.getError())) {
                                // The server's message is read from the error field even on
                                // success and passed on as the callback's text.
                                callBack.addChannelRemarkSuccess(baseEntity.getError());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, String error_msg) {
                        super.onError(call, error_msg);
                        // Network-level errors only show a toast; addChannelRemarkSuccess is not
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

    /**
     * 提交前检查必填字段，缺失时提示并返回false
     *
     * @param requestDataBean
     * @return
     */

    private boolean checkDataIsNull(AddChannelRemarkRequestBean requestDataBean) {
        // Fields are checked one at a time in a fixed order, and the first missing one stops the
        // check. A bean missing both getBahzsx and getBasspp therefore shows only the first
        // prompt.
        if (GeneralUtils.isNullOrZeroLength(requestDataBean.getBahzsx())) {
            // These prompts use ToastUtils.show, which takes no context, unlike the ToastUtil
            // calls used for network messages.
            ToastUtils.show("请选择渠道属性");
            return false;
        }

        if (GeneralUtils.isNullOrZeroLength(requestDataBean.getBasspp())) {
            ToastUtils.show("请输入销售车辆品牌");
            return false;
        }

        if (GeneralUtils.isNullOrZeroLength(requestDataBean.getBadmmc())) {
            ToastUtils.show("请输入完整的渠道名称");
            return false;
        }

        // getBakhsf, getBakhcs and getBakhqy share one check and one prompt, and any one of the
        // three being missing fails it.
        if (GeneralUtils.isNullOrZeroLength(requestDataBean.getBakhsf()) ||
                GeneralUtils.isNullOrZeroLength(requestDataBean.getBakhcs()) ||
                GeneralUtils.isNullOrZeroLength(requestDataBean.getBakhqy())) {
            ToastUtils.show("请选择所在省市区");
            return false;
        }

        if (GeneralUtils.isNullOrZeroLength(requestDataBean.getBakhjd())) {
            ToastUtils.show("请输入街道名称");
            return false;
        }

        if (GeneralUtils.isNullOrZeroLength(requestDataBean.getFpname())) {
            ToastUtils.show("请输入FP联系人姓名");
            return false;
        }

        if (GeneralUtils.isNullOrZeroLength(requestDataBean.getFptel())) {
            ToastUtils.show("请输入FP联系人电话");
            return false;
        }

        if (GeneralUtils.isNullOrZeroLength(requestDataBean.getBalxry())) {
            ToastUtils.show("请输入渠道联系人姓名");
            return false;
        }

        if (GeneralUtils.isNullOrZeroLength(requestDataBean.getBalxdh())) {
            ToastUtils.show("请输入渠道联系人电话");
            return false;
        }
        if (GeneralUtils.isNullOrZeroLength(requestDataBean.getBalxdz())) {
            ToastUtils.show("请输入渠道联系地址");
            return false;
        }
        // getSales, getCarnumber and getYear are checked only for presence as strings; no numeric
        // range or format is checked here.
        if (GeneralUtils.isNullOrZeroLength(requestDataBean.getSales())) {
            ToastUtils.show("请输入月均销量");
            return false;
        }
        if (GeneralUtils.isNullOrZeroLength(requestDataBean.getCarnumber())) {
            ToastUtils.show("请输入展车数量");
            return false;
        }
        if (GeneralUtils.isNullOrZeroLength(requestDataBean.getYear())) {
            ToastUtils.show("请选择经营时间");
            return false;
        }
        if (GeneralUtils.isNullOrZeroLength(requestDataBean.getBasxbz())) {
            ToastUtils.show("请输入审核备注");
            return false;
        }

        // Reached only when all fourteen checks have passed, covering sixteen fields in total.
        return true;
    }
}
