/*
 * Validates and submits the channel filing form, and loads an existing filing and its attachments,
 * all over HTTP through OkHttpRequest with results reported to an FPAddInfoCallBack. addFPInfo
 * first runs checkDataIsNull, which stops at the first missing or malformed field and shows a
 * toast. It then posts the bean as JSON to the update or the add endpoint, depending on whether
 * the bean carries a badmid. getFPInfo and getAttachmentInfo fetch by badmid with GET and parse
 * the body with GsonHelper; only a SUCCESS status reaches a success callback. The Activity given
 * to the constructor is kept as the context for loading dialogs, toasts and network callbacks.
 */
package com.cysato.taimengbao.model.fp;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseEntity;
import com.cysato.taimengbao.entity.fp.AddFPInfoRequestBean;
import com.cysato.taimengbao.entity.fp.FPAttachmentBean;
import com.cysato.taimengbao.entity.fp.FPAttachmentResponse;
import com.cysato.taimengbao.entity.fp.FPInfoResponse;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.GsonHelper;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.RxRegTool;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.List;

import okhttp3.Call;

public class FPAddInfoActivityModelImpl implements FPAddInfoContract.FPAddInfoModel {

    /**
     * Holds the Activity passed to the constructor, so this model keeps a reference to that
     * screen. It is used to start loading dialogs, to build each BaseNetCallBack and to show
     * toasts.
     */
    private Context context;

    public FPAddInfoActivityModelImpl(Activity activity) {
        this.context = activity;
    }

    /**
     *  检查添加进来的是否为空
     */
    private boolean checkDataIsNull(AddFPInfoRequestBean requestBean) {
        // The checks run in a fixed order and return false at the first failure, so only one toast
        // is shown per attempt. True is returned only when every check passes.
        if (GeneralUtils.isNullOrZeroLength(requestBean.getBahzsx())) {
            ToastUtils.show("请选择渠道属性");
            return false;
        }

        // The brand is required only when the channel attribute is exactly 4S店; every other
        // attribute skips this check.
        if ("4S店".equals(requestBean.getBahzsx())) {
            if (GeneralUtils.isNullOrZeroLength(requestBean.getBasspp())) {
                ToastUtils.show("请输入销售车辆品牌");
                return false;
            }
        }

        if (GeneralUtils.isNullOrZeroLength(requestBean.getBadmmc())) {
            ToastUtils.show("请输入完整的渠道名称");
            return false;
        }

        // Province, city and district share one message: if any one of the three is empty, the
        // check fails.
        if (GeneralUtils.isNullOrZeroLength(requestBean.getBakhsf())
                || GeneralUtils.isNullOrZeroLength(requestBean.getBakhcs())
                || GeneralUtils.isNullOrZeroLength(requestBean.getBakhqy())) {
            ToastUtils.show("请选择所在省市区");
            return false;
        }

        if (GeneralUtils.isNullOrZeroLength(requestBean.getBakhjd())) {
            ToastUtils.show("请输入街道名称");
            return false;
        }

        if (GeneralUtils.isNullOrZeroLength(requestBean.getFpname())) {
            ToastUtils.show("请输入FP联系人姓名");
            return false;
        }

        if (GeneralUtils.isNullOrZeroLength(requestBean.getFptel())) {
            ToastUtils.show("请输入FP联系人电话");
            return false;
        }

        // The format check runs only after the emptiness check, so an empty number gets the
        // "please enter" toast rather than the "enter a correct number" one. The channel contact
        // phone below follows the same order.
        if (!RxRegTool.isMobileHPL(requestBean.getFptel())) {
            ToastUtils.show("请输入正确的FP联系人电话");
            return false;
        }

        if (GeneralUtils.isNullOrZeroLength(requestBean.getBalxry())) {
            ToastUtils.show("请输入渠道联系人姓名");
            return false;
        }

        if (GeneralUtils.isNullOrZeroLength(requestBean.getBalxdh())) {
            ToastUtils.show("请输入渠道联系人电话");
            return false;
        }

        if (!RxRegTool.isMobileHPL(requestBean.getBalxdh())) {
            ToastUtils.show("请输入正确的渠道联系人电话");
            return false;
        }

        if (GeneralUtils.isNullOrZeroLength(requestBean.getSales())) {
            ToastUtils.show("请输入月均销量");
            return false;
        }

        // Monthly sales must first be non-empty and then pass RxRegTool.isNotZero; the toast asks
        // for a positive integer. The showroom car count below uses the same pair of checks.
        if (!RxRegTool.isNotZero(requestBean.getSales())) {
            ToastUtils.show("月均销量请输入正整数");
            return false;
        }

        if (GeneralUtils.isNullOrZeroLength(requestBean.getCarnumber())) {
            ToastUtils.show("请输入展车数量");
            return false;
        }

        if (!RxRegTool.isNotZero(requestBean.getCarnumber())) {
            ToastUtils.show("展车数量请输入正整数");
            return false;
        }

        if (GeneralUtils.isNullOrZeroLength(requestBean.getYear())) {
            ToastUtils.show("请选择经营时间");
            return false;
        }

        // A null or empty attachment list fails outright. Otherwise only entries whose BAFJMC
        // names the business licence or the two-sided ID card are inspected. Entries with other
        // names pass untouched, and so does a list that lacks those two names.
        List<FPAttachmentBean> fileList = requestBean.getList();
        if (GeneralUtils.isNullOrZeroSize(fileList)) {
            ToastUtils.show("请上传附件");
            return false;
        } else {
            for (FPAttachmentBean fpAttachmentBean : fileList) {
                if ("营业执照".equals(fpAttachmentBean.getBAFJMC())) {
                    // The business licence entry needs at least one URL for every channel
                    // attribute except 自然人.
                    if (!"自然人".equals(requestBean.getBahzsx())) {
                        if (GeneralUtils.isNullOrZeroSize(fpAttachmentBean.getURL())) {
                            ToastUtils.show("请上传营业执照");
                            return false;
                        }
                    }
                }
                if ("身份证(正反)".equals(fpAttachmentBean.getBAFJMC())) {
                    if ("自然人".equals(requestBean.getBahzsx())) {
                        // For 自然人 the ID card entry needs two or more URLs. For example, an entry
                        // holding one URL fails with the face and emblem photo toast, while one
                        // holding two passes.
                        if (GeneralUtils.isNullOrZeroSize(fpAttachmentBean.getURL()) || fpAttachmentBean.getURL().size() < 2) {
                            ToastUtils.show("请上传身份证人脸照、国徽照");
                            return false;
                        }
                    }
                }
            }


        }

        return true;
    }

    /**
     * Loads one filing by badmid after starting a loading dialog. A non-empty body that parses and
     * reports SUCCESS goes to getFPInfoSuccess with its data. Any other status, a null parse
     * result or an empty body produces no callback at all.
     */
    @Override
    public void getFPInfo(FPAddInfoContract.FPAddInfoCallBack callBack, String badmid) {
        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://app.example/channelfiling/getDataByID")
                .addRequestParams("badmid", badmid)
                .get(new BaseNetCallBack(context) {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        Log.d("Luffy", "onResponse: response == " + response);
                        if (GeneralUtils.isNotNullOrZeroLength(response)) {
                            FPInfoResponse fpInfoResponse = GsonHelper.toType(response, FPInfoResponse.class);
                            if (fpInfoResponse != null) {
                                if ("SUCCESS".equals(fpInfoResponse.getStatus())) {
                                    callBack.getFPInfoSuccess(fpInfoResponse.getData());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        // Server-reported errors and transport failures are only shown as a toast
                        // with the message; the callback is not told about them.
                        ToastUtil.showShortToast(FPAddInfoActivityModelImpl.this.context, msg);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(FPAddInfoActivityModelImpl.this.context, e.getMessage());
                    }
                });

    }

    /**
     * Validates, then creates or updates a filing. If validation fails, the method returns before
     * the loading dialog starts and before any request is sent.
     */
    @Override
    public void addFPInfo(AddFPInfoRequestBean requestBean, FPAddInfoContract.FPAddInfoCallBack callBack) {
        boolean dataComplete = checkDataIsNull(requestBean);     // 非空判断
        if (!dataComplete) {
            return;
        }
        String badmid = requestBean.getBadmid();
        Log.e("Luffy", "addChannelInfo: badmid = = " + badmid);
        // A non-empty badmid sends the bean to updateData, and a null or empty one sends it to
        // addData. For example, a bean whose badmid is "" goes to addData.
        String baseUrl = GeneralUtils.isNotNullOrZeroLength(badmid) ?
                "http://app.example/channelfiling/updateData" : "http://app.example/channelfiling/addData";
        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url(baseUrl)
                .jsonContent(requestBean)
                .post(new BaseNetCallBack(context) {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        if (GeneralUtils.isNotNullOrZeroLength(response)) {
                            Log.e("Luffy111", "onResponse:BaseEntity  response == " + response);
                            BaseEntity baseEntity = GsonHelper.toType(response, BaseEntity.class);
                            if (baseEntity != null) {
                                // addFPInfoSuccess fires only when the status is SUCCESS and the
                                // error field is non-empty, and it receives that field's text. A
                                // SUCCESS response with an empty error field gives no callback.
                                if ("SUCCESS".equals(baseEntity.getStatus())) {
                                    if (GeneralUtils.isNotNullOrZeroLength(baseEntity.getError())) {

                                        callBack.addFPInfoSuccess(baseEntity.getError());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        ToastUtil.showShortToast(FPAddInfoActivityModelImpl.this.context, msg);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(FPAddInfoActivityModelImpl.this.context, e.getMessage());
                    }
                });

    }

    /**
     * Loads the attachment list for a badmid; unlike the other two requests here, it starts no
     * loading dialog. A parsed body with SUCCESS passes its data to getFPAttachmentInfoSuccess,
     * and any other status calls onFPAttachmentInfoError. An empty body or a null parse result
     * calls neither.
     */
    @Override
    public void getAttachmentInfo(FPAddInfoContract.FPAddInfoCallBack callBack, String badmid) {

        new OkHttpRequest.Builder()
                .url("http://app.example/channelfiling/getFileByBadjhm")
                .addRequestParams("badmid", badmid)
                .get(new BaseNetCallBack(context) {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        Log.d("Luffy", "onResponse: response == " + response);
                        if (GeneralUtils.isNotNullOrZeroLength(response)) {
                            FPAttachmentResponse attachmentResponse = GsonHelper.toType(response, FPAttachmentResponse.class);
                            if (attachmentResponse != null) {
                                if ("SUCCESS".equals(attachmentResponse.getStatus())) {
                                    callBack.getFPAttachmentInfoSuccess(attachmentResponse.getData());
                                } else {
                                    callBack.onFPAttachmentInfoError();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        ToastUtil.showShortToast(FPAddInfoActivityModelImpl.this.context, msg);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(FPAddInfoActivityModelImpl.this.context, e.getMessage());
                    }
                });
    }
}
