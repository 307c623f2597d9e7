/*
 * Runs the ID-card screen's network requests and reports the results through the
 * IDCardActivityCallBack supplied with each call. getIDCard fetches stored card details by
 * uniqueMark. postImage uploads one photo of a card side. postIDCard submits the filled-in
 * IDCardEntity as JSON. The Activity given to the constructor serves as the Context for loading
 * dialogs, toasts, string resources and the network callbacks. getIDCard starts the loading
 * dialog, and the error paths of postIDCard and postImage stop it.
 */
package com.cysato.taimengbao.model.idcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.HeadImageEntity;
import com.cysato.taimengbao.entity.newonline.IDCardEntity;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.io.File;

import okhttp3.Call;

public class IDCardActivityModelImpl implements IDCardActivityContract.IDCardActivityModel {


    /**
     * Set only by the constructor, so it is always the Activity that was passed in.
     */
    private Context context;

    public IDCardActivityModelImpl(Activity context) {
        this.context = context;
    }


    /**
     * Shows the loading dialog, then GETs the card info with uniqueMark as a request parameter and
     * hands the parsed result to onIDCardInfoSuccess. An error response only shows a toast.
     */
    public void getIDCard(String uniqueMark,IDCardActivityContract.IDCardActivityCallBack callBack){

        LoadingUtils.init(context).startLoadingDialog();

        new OkHttpRequest.Builder()
                .url("http://server.example/approval/getIdCardInfo")
                .addRequestParams("uniqueMark",uniqueMark)
                .get(new BaseNetCallBack(context){

                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        // A null body skips the callback, so the screen gets no data in that case.
                        if (result !=null){
                            // The same body is parsed twice, so the callback receives two separate
                            // IDCardEntity instances that can be changed independently.
                            IDCardEntity info = new Gson().fromJson(result, IDCardEntity.class);
                            IDCardEntity key = new Gson().fromJson(result, IDCardEntity.class);

                            callBack.onIDCardInfoSuccess(info,key);
                        }

                    }

                    @Override
                    public void onError(Call call, String errString) {
                        super.onError(call, errString);
                        ToastUtil.showShortToast(context, errString);
                    }


                });


    }

    /**
     * Writes userType, carType and caremodel into entity as applyType, carType and carModel before
     * the entity is posted as the JSON body, so this call changes the caller's object. On success
     * it shows a confirmation toast and passes an empty Intent to finshAndToActivity. On error it
     * stops the loading dialog and toasts the message.
     */
    public void postIDCard(final IDCardEntity entity, String uniqueMark,
                           String userType,
                           String carType,
                           String caremodel,
                           String productSource,
                           final IDCardActivityContract.IDCardActivityCallBack callback){


        String url = "";
        // TextUtils.isEmpty is true for both null and "", so either one posts to the bare
        // endpoint. Any other value is appended as a query parameter, for example "abc" adds the
        // suffix ?uniqueMark=abc.
        if(TextUtils.isEmpty(uniqueMark)){
            url = "http://server.example/approval/addIdentityInfo";
        }else{
            url = "http://server.example/approval/addIdentityInfo"+"?uniqueMark="+uniqueMark;
        }
        // These three values are read only for the debug log below.
        String frontImg = entity.getFrontImg();
        String behindImg = entity.getBehindImg();
        String source =  entity.getProductSource();

        LogUtils.e("3333userType = = "+userType+"\n333carType = = "+carType+"\n333carModel = = "+caremodel);

        entity.setApplyType(userType);
        entity.setCarType(carType);
        entity.setCarModel(caremodel);

        LogUtils.d("frontImg = = "+frontImg+"\nbehindImg = = "+behindImg+"\nproductSource = = "+source);

        new OkHttpRequest.Builder()
                .url(url)
                .jsonContent(entity)
                .post(new BaseNetCallBack(context){
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        Intent intent=new Intent();
                        // The string resource is formatted with the section name as its single
                        // argument.
                        ToastUtil.showShortToast(context, context.getString(R.string.new_line_approval_tip, "身份证信息"));
                        callback.finshAndToActivity(intent);
                    }

                    @Override
                    public void onError(Call call, String errString) {
                        super.onError(call, errString);
                        LoadingUtils.init(context).stopLoadingDialog();
                        ToastUtil.showShortToast(context,errString);
                    }
                });
    }

    /**
     * Uploads file as a multipart request tagged type=idCard. The response is parsed into
     * HeadImageEntity.Data and passed on with file and isFront, so the callback learns which card
     * side the result belongs to.
     */
    public void postImage(final File file, final boolean isFront, final IDCardActivityContract.IDCardActivityCallBack callback){

        new OkHttpRequest.Builder().url("http://server.example/files")
                .addRequestParams("type","idCard")
                .files(file)
                .upload(new BaseNetCallBack(){

                    @Override
                    public void onResponse(Call call, String value) {
                        super.onResponse(call, value);
                        LogUtils.e("postImage  response = "+value);
                    }

                    // The loading dialog is not touched on this path; only onError below stops it.
                    @Override
                    public void onSuccess(Call call, String s) {
                        LogUtils.e("postImage  result = "+s);
                        HeadImageEntity.Data data = new Gson().fromJson(s, HeadImageEntity.Data.class);
                        callback.onPostImgSuccess(file,isFront,data);
                    }

                    @Override
                    public void onError(Call call, String s) {
                        ToastUtil.showShortToast(context, s);
                        LoadingUtils.init(context).stopLoadingDialog();
                    }


                });
    }


    @Override
    public void getData(String value, IDCardActivityContract.IDCardActivityCallBack callBack) {

    }

}
