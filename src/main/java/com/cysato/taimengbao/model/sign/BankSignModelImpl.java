/*
 * Implements the bank-card signing model over HTTP, plus a card image upload. Each method builds
 * one request with OkHttpRequest.Builder: GETs for the card info and the bank list, JSON POSTs for
 * the card details and the verification code, and a file upload for the card photo. Results are
 * read in onSuccess and handed to the BankSignCallBack passed to that call. Each BankSignCallBack
 * method matches one request. Every request starts a loading dialog first, except postBankInfo,
 * which starts one only when isToast is true.
 */
package com.cysato.taimengbao.model.sign;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.taimengbao.entity.BankEntity;
import com.cysato.taimengbao.entity.HeadImageEntity;
import com.cysato.taimengbao.entity.contractsign.BankInfoEntity;
import com.cysato.taimengbao.entity.contractsign.MsgCodeEntity;
import com.cysato.taimengbao.utils.GsonHelper;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BankSignModelImpl implements BankSignContract.BankSignModel {

    /**
     * Context shared by every request for dialogs, the network callbacks and toasts.
     */
    private Context context;

    public BankSignModelImpl(Context context) {
        this.context = context;
    }

    /**
     * 请求银行卡信息
     */
    @Override
    public void getBankInfo(String applyNum, final BankSignContract.BankSignCallBack bankSignCallBack) {
        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.service.example/onApplySign/getBankCardInfo")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(context) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        // The whole body is parsed as BankInfoEntity, and the result goes to the
                        // callback with no null check.
                        BankInfoEntity bankInfoEntity = GsonHelper.toType(response,
                                BankInfoEntity.class);
                        bankSignCallBack.onBankInfoSuccess(bankInfoEntity);
                    }
                });
    }

    /**
     * Uploads a card image tagged with type bankCard and reports the url read from the response.
     * BankSignModel does not declare it, so callers need this concrete class to use it.
     */
    public void postImage(File file, final BankSignContract.BankSignCallBack bankSignCallBack) {
        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.service.example/files")
                .addRequestParams("type", "bankCard")
                .files(file)
                .upload(new BaseNetCallBack() {
                    @Override
                    public void onSuccess(Call call, String response) {
                        // Parsed with a plain Gson instance; the body is read as the Data object
                        // itself, not as a wrapper around it.
                        HeadImageEntity.Data data = new Gson().fromJson(response,
                                HeadImageEntity.Data.class);
                        bankSignCallBack.onPostBackImageSuccess(data.getUrl());
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        // Stops the loading dialog itself and shows the message, without calling
                        // the base onError.
                        LoadingUtils.init(BankSignModelImpl.this.context).stopLoadingDialog();
                        ToastUtil.showShortToast(BankSignModelImpl.this.context, msg);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        // Here the base onFailure runs first, then the dialog is stopped and the
                        // exception message is shown.
                        LoadingUtils.init(BankSignModelImpl.this.context).stopLoadingDialog();
                        ToastUtil.showShortToast(BankSignModelImpl.this.context, e.getMessage());
                    }
                });
    }

    /**
     * 提交银行卡信息
     */
    @Override
    public void postBankInfo(BankInfoEntity bankInfoEntity, boolean isToast, final BankSignContract.BankSignCallBack bankSignCallBack) {
        // isToast only decides whether the loading dialog is shown; the request is sent either
        // way.
        if (isToast) {
            LoadingUtils.init(context).startLoadingDialog();
        }
        // The entity is serialized as the JSON body of a POST.
        new OkHttpRequest.Builder()
                .url("http://api.service.example/onApplySign/submitBankCardInfo")
                .jsonContent(bankInfoEntity)
                .post(new BaseNetCallBack(context) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        // Only a success signal is passed on; the response body is not read.
                        bankSignCallBack.submitBankInfoSuccess();
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        // The error message is shown as a short toast after the base handling; the
                        // callback gets nothing.
                        ToastUtil.showShortToast(BankSignModelImpl.this.context, msg);
                    }
                });
    }

    @Override
    public void postVerify4ys(String applyNum, String phone, String msgCode, final BankSignContract.BankSignCallBack bankSignCallBack) {
        // Puts the application number, phone and code into one MsgCodeEntity so they are sent
        // together as a JSON body.
        MsgCodeEntity entity = new MsgCodeEntity();
        entity.setApplyNum(applyNum);
        entity.setPhoneNum(phone);
        entity.setMsgCode(msgCode);

        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.service.example/onApplySign/fourFactorVerification")
                .jsonContent(entity)
                .post(new BaseNetCallBack(context) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        // As with postBankInfo, the body is ignored and only success is reported;
                        // errors go only to the base callback.
                        bankSignCallBack.onVerify4ysSuccess();
                    }
                });
    }


    @Override
    public void getBanksNameList(String originType, final BankSignContract.BankSignCallBack bankSignCallBack) {
        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.service.example/approval/banks")
                .addRequestParams("originType", originType)
                .get(new BaseNetCallBack(context) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        // The body is read as a JSON array of BankEntity. Gson builds an ArrayList
                        // for a List type, which is why assigning the result to ArrayList works.
                        ArrayList<BankEntity> result = new Gson().fromJson(response,
                                new TypeToken<List<BankEntity>>() {
                                }.getType());
                        // A null or empty list produces no callback; for example, a body of []
                        // delivers nothing to the caller.
                        if (result != null && result.size() > 0) {
                            bankSignCallBack.onBankNameListSuccess(result);
                        }
                    }
                });
    }


}
