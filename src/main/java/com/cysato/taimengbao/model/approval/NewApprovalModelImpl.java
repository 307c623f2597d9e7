/*
 * Handles the network and OCR work behind a pre-approval form and reports each outcome to a
 * NewApprovalContract.NewApprovalCallBack. ID-card photos go to the Baidu OCR SDK, and the
 * recognised fields return through setIDCardUI. Approval info, bank lists, SMS codes, image
 * uploads, attachment checks and the send step are HTTP requests built with OkHttpRequest.Builder.
 * Every method shares the Activity passed to the constructor, which supplies the OCR instance,
 * string resources and loading dialogs. Each request opens a loading dialog first, and
 * postApprovalInfo checks every form field locally before any request goes out.
 */
package com.cysato.taimengbao.model.approval;

import android.app.Activity;
import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseEntity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.HeadImageEntity;
import com.cysato.taimengbao.entity.newapproval.approval.ApprovalAttachmentsResponse;
import com.cysato.taimengbao.entity.newapproval.approval.ApprovalMainInfoBean;
import com.cysato.taimengbao.entity.newapproval.approval.BankInfoBean;
import com.cysato.taimengbao.entity.newapproval.approval.BankListResponse;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.GsonHelper;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.RxRegTool;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewApprovalModelImpl implements NewApprovalContract.NewApprovalModel {

    /**
     * Set once by the constructor and never replaced. It supplies the OCR singleton, string
     * resources and loading dialogs, and is passed to each BaseNetCallBack except the one in
     * postImage.
     */
    private Context context;

    /**
     * Takes an Activity but keeps it as a plain Context; every loading dialog and resource lookup
     * in this class goes through it.
     */
    public NewApprovalModelImpl(Activity context) {
        this.context = context;
    }

    /**
     * 身份证识别
     */
    public void recIDCard(String idCardSide, String filePath, int type , NewApprovalContract.NewApprovalCallBack callBack) {
        // Builds the OCR request: the image file comes from the path, the side string is passed to
        // the SDK unchanged, direction detection is on and image quality is set to 20.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        param.setDetectDirection(true);
        param.setImageQuality(20);

        // Recognition runs asynchronously, so results come back through this listener after
        // recIDCard has returned. An error hands only its message to getFailed.
        OCR.getInstance(context).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // A null result is dropped, so the callback receives neither setIDCardUI nor
                // getFailed for that image.
                if (result != null) {
                    resolveIDCardData(result, idCardSide, filePath, type, callBack);
                }
            }

            @Override
            public void onError(OCRError error) {
                callBack.getFailed(error.getMessage());
            }
        });
    }

    /**
     * 解析身份证图片信息
     *
     * @param result 识别结果
     */
    private void resolveIDCardData(IDCardResult result, String idCardSide, String filePath, int type, NewApprovalContract.NewApprovalCallBack back) {

        // All seven fields start empty, and each branch fills only its own subset. A front-side
        // call therefore passes empty dates and issuing authority, and a back-side call passes an
        // empty number, name, address and ethnicity.
        String idCardNumber = "";
        String accountName = "";
        String accountAddress = "";
        String startDate = "";
        String endDate = "";
        String idNumberAuthority = "";
        String nation = "";

        // The branch depends on type, not on idCardSide. A type of 17 reads number, name, address
        // and ethnicity; any other value reads the validity dates and issuing authority.
        if (type == 17) {
            LogUtils.e("result = 身份证正面" + result);
            // Each SDK field may be null. A null field becomes an empty string; otherwise its
            // toString value is used.
            idCardNumber = result.getIdNumber() == null ? "" : result.getIdNumber().toString();
            accountName = result.getName() == null ? "" : result.getName().toString();
            accountAddress = result.getAddress() == null ? "" : result.getAddress().toString();
            result.getBirthday();
            result.getGender();
            nation = result.getEthnic() == null ? "" : result.getEthnic().toString();
            //身份证号、姓名、住址、民族
            back.setIDCardUI(idCardSide, filePath, idCardNumber, accountName, accountAddress,
                    startDate, endDate, idNumberAuthority, nation);
        } else {
            LogUtils.e("result =" + result);
            // Reads the back-side fields the same way: a null date or authority becomes an empty
            // string before the default-text fallback below.
            startDate = result.getSignDate() == null ? "" : result.getSignDate().toString();
            endDate = result.getExpiryDate() == null ? "" : result.getExpiryDate().toString();
            idNumberAuthority = result.getIssueAuthority() == null ? "" : result.getIssueAuthority().toString();

            //识别不到日期时使用默认文案
            startDate = GeneralUtils.isNullOrZeroLength(startDate)
                    ? context.getResources().getString(R.string.newapproval121) : startDate;
            endDate = GeneralUtils.isNullOrZeroLength(endDate)
                    ? context.getResources().getString(R.string.newapproval122) : endDate;

            back.setIDCardUI(idCardSide, filePath, idCardNumber, accountName, accountAddress,
                    startDate, endDate, idNumberAuthority, nation);
        }
    }


    /**
     * 获取审批信息
     */
    public void getApprovalInfo(String uniqueMark, NewApprovalContract.NewApprovalCallBack callBack) {
        // The dialog opens before the request is built, so it shows even when the request fails at
        // once.
        LoadingUtils.init(context).startLoadingDialog();
        // Sends a GET with uniqueMark as a request parameter.
        new OkHttpRequest.Builder()
                .addRequestParams("uniqueMark", uniqueMark)
                .url("http://approval-service.example/approval/notAuth_getPreApprovalInfo")
                .get(new BaseNetCallBack(context) {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        // Hands the raw response string to the callback without parsing it, and
                        // does so from onResponse. onSuccess here adds nothing beyond the base
                        // class.
                        callBack.getApprovalInfoSuccess(response);


                    }

                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                    }

                    @Override
                    public void onError(Call call, String error) {
                        super.onError(call, error);
                        // Server-side errors arrive as a string and go to getError. Transport
                        // failures in onFailure pass only the exception message to getFailed.
                        callBack.getError(error);
                    }

                    @Override
                    public void onFailure(Call call, Exception error) {
                        super.onFailure(call, error);
                        callBack.getFailed(error.getMessage());
                    }
                });
    }


    @Override
    public void getData(String uniqueMark, NewApprovalContract.NewApprovalCallBack back) {

    }


    /**
     * 提交审批信息
     */
    public void postApprovalInfo(String uniqueMark, ApprovalMainInfoBean request,
                                 String startDate, String endDate ,
                                 NewApprovalContract.NewApprovalCallBack callBack) {
        // Validation runs before the dialog opens. If a check fails, checkDataIsNull has already
        // shown a toast, and no request or callback follows.
        boolean isRight = checkDataIsNull(request, startDate, endDate);
        if (!isRight) {
            return;
        }
        LoadingUtils.init(context).startLoadingDialog();
        String postUrl = "http://approval-service.example/approval/addPreApprovalInfo?uniqueMark={0}";
        // MessageFormat puts uniqueMark in place of {0}; for example, "A1" gives a URL ending in
        // "?uniqueMark=A1".
        String urlMark = MessageFormat.format(postUrl, uniqueMark);

        // The whole ApprovalMainInfoBean is sent as the JSON body. The dates passed to this method
        // are only checked, not added to the body.
        new OkHttpRequest.Builder()
                .url(urlMark)
                .jsonContent(request)
                .post(new BaseNetCallBack(context) {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                    }

                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        // Unlike getApprovalInfo, this result is delivered from onSuccess rather
                        // than onResponse.
                        callBack.postApprovalSuccess(result);
                    }

                    @Override
                    public void onError(Call call, String error) {
                        super.onError(call, error);
                        callBack.getError(error);
                    }

                    @Override
                    public void onFailure(Call call, Exception error) {
                        super.onFailure(call, error);
                        callBack.getFailed(error.getMessage());
                    }
                });
    }

    /**
     * 上传指定图片
     *
     * @param file     文件
     * @param callback 回调
     */
    public void postImage(final File file, final int code, final NewApprovalContract.NewApprovalCallBack callback) {
        // The only dialog here with its own label ("上传中", uploading).
        LoadingUtils.init(context, "上传中").startLoadingDialog();
        // Uploads the file with a "type" parameter set to the code as a string; for example, code
        // 3 is sent as "3".
        new OkHttpRequest.Builder()
                .url("http://approval-service.example/files")
                .addRequestParams("type", code + "")
                .files(file)
                .upload(new BaseNetCallBack() {
                    @Override
                    public void onSuccess(Call call, String result) {
                        LogUtils.e("postImage  result = " + result);
                        // The result is parsed straight into HeadImageEntity.Data. The file and
                        // code are echoed back so the caller can tell which upload finished.
                        HeadImageEntity.Data data = new Gson().fromJson(result,
                                HeadImageEntity.Data.class);
                        callback.onPostImgSuccess(file, code, data);

                        ToastUtils.show("图片上传成功");
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.e("postImage  response = " + response);
                        LoadingUtils.init(context).stopLoadingDialog();
                    }

                    @Override
                    public void onError(Call call, String error) {
                        // The error is only shown as a toast: super is not called and the callback
                        // is not told. onFailure below also only closes the dialog, so callers
                        // receive only onPostImgSuccess from this method.
                        ToastUtils.show(error);
                        LoadingUtils.init(context).stopLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call call, Exception error) {
                        super.onFailure(call, error);
                        LoadingUtils.init(context).stopLoadingDialog();
                    }
                });
    }


    /**
     * 校验提交信息是否完整
     */
    private boolean checkDataIsNull(ApprovalMainInfoBean request,
                                    String startDate, String endDate) {
        // Checks run in a fixed order: images first, then ID text, dates, issuing authority, bank
        // details and marital status. The first missing item shows its toast and returns false, so
        // the user sees one message per attempt.
        if(GeneralUtils.isNullOrZeroLength(request.getFrontImg())){
            ToastUtils.show("请上传身份证正面");
            return false;
        }
        if(GeneralUtils.isNullOrZeroLength(request.getBehindImg())){
            ToastUtils.show("请上传身份证反面");
            return false;
        }

        if(GeneralUtils.isNullOrZeroLength(request.getBankImg())){
            ToastUtils.show("请上传银行卡正面");
            return false;
        }
        if(GeneralUtils.isNullOrZeroLength(request.getBankCardBack())){
            ToastUtils.show("请上传银行卡反面");
            return false;
        }
        if(GeneralUtils.isNullOrZeroLength(request.getUserPhoto())){
            ToastUtils.show("请上传用户大头照");
            return false;
        }
        //身份证信息
        if(GeneralUtils.isNullOrZeroLength(request.getIdCardNum())){
            ToastUtils.show("身份证号码不能为空");
            return false;
        }
        if(GeneralUtils.isNullOrZeroLength(request.getName())){
            ToastUtils.show("身份证姓名不能为空");
            return false;
        }
        if(GeneralUtils.isNullOrZeroLength(request.getNation())){
            ToastUtils.show("民族不能为空");
            return false;
        }
        if(GeneralUtils.isNullOrZeroLength(request.getAddress())){
            ToastUtils.show("住址不能为空");
            return false;
        }
        // A date still equal to the literal placeholder text counts as not chosen, just like an
        // empty value. The placeholder here must match the UI text exactly, or an unchosen date
        // will pass.
        if(GeneralUtils.isNullOrZeroLength(startDate)
                || startDate.equals("请选择开始日期")){
            ToastUtils.show("请选择开始时间");
            return false;
        }
        if(GeneralUtils.isNullOrZeroLength(endDate)
                || endDate.equals("请选择失效日期")){
            ToastUtils.show("请选择失效时间");
            return false;
        }
        if(GeneralUtils.isNullOrZeroLength(request.getIssuingAuthority())){
            ToastUtils.show("身份证签发机关不能为空");
            return false;
        }

        //银行卡信息
        if(GeneralUtils.isNullOrZeroLength(request.getAccountNum())){
            ToastUtils.show("银行卡号不能为空");
            return false;
        }
        if(GeneralUtils.isNullOrZeroLength(request.getBank())){
            ToastUtils.show("请选择开户行");
            return false;
        }
        if(GeneralUtils.isNullOrZeroLength(request.getBankPhoneNum())){
            ToastUtils.show("银行预留手机号不能为空");
            return false;
        }
        if(GeneralUtils.isNullOrZeroLength(request.getMaritalStatus())){
            ToastUtils.show("请选择婚姻状况");
            return false;
        }
        // Spouse fields are required only for the two married statuses listed; any other status
        // skips them.
        if("已婚有子女".equals(request.getMaritalStatus())
                || "已婚无子女".equals(request.getMaritalStatus())){
            if(GeneralUtils.isNullOrZeroLength(request.getMateName())){
                ToastUtils.show("配偶姓名不能为空");
                return false;
            }
            if(GeneralUtils.isNullOrZeroLength(request.getMateIdty())){
                ToastUtils.show("配偶身份证号不能为空");
                return false;
            }
            // The spouse mobile is checked with RxRegTool.isMobile2 instead of an emptiness test,
            // so a non-empty number that fails the pattern is rejected too.
            if(!RxRegTool.isMobile2(request.getMateMobile())){
                ToastUtils.show("请填写正确的配偶手机号");
                return false;
            }
        }

        // Reached only when every check above has passed, and only then does postApprovalInfo send
        // the request.
        return true;
    }

    /**
     * 获取银行列表信息
     */
    public void getBankListInfo(String originType, NewApprovalContract.NewApprovalCallBack callback) {
        LoadingUtils.init(context).startLoadingDialog();

        new OkHttpRequest.Builder()
                .addRequestParams("originType", originType)
                .url("http://approval-service.example/approval/banks")
                .get(new BaseNetCallBack(context) {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        // If parsing gives null or the data list is missing, no callback is made,
                        // and the caller hears nothing for this response.
                        BankListResponse data = GsonHelper.toType(response, BankListResponse.class);
                        if(data != null && data.getData() != null){
                            List<String> bankList = new ArrayList<>();
                            // Each BankInfoBean becomes its getBAHKYH value, in the order the
                            // server returned them. An empty array still produces an empty list,
                            // and getBankListSuccess is still called with it.
                            for(BankInfoBean info : data.getData()){
                                bankList.add(info.getBAHKYH());
                            }

                            callback.getBankListSuccess(bankList);
                        }
                    }

                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                    }

                    @Override
                    public void onError(Call call, String error) {
                        super.onError(call, error);
                        callback.getError(error);
                    }

                    @Override
                    public void onFailure(Call call, Exception error) {
                        super.onFailure(call, error);
                        callback.getFailed(error.getMessage());
                    }
                });

    }

    /**
     * 获取验证码
     */
    public void getSMSCode(String phone) {
        String postUrl = "http://approval-service.example/sysUsers/sendRandomCode?phoneNum={0}";
        // The phone number is put into the query through MessageFormat in place of {0}.
        String urlMark = MessageFormat.format(postUrl, phone);
        LoadingUtils.init(context).startLoadingDialog();
        // A POST with an empty-string JSON body. Only onSuccess is overridden, and there is no
        // callback parameter, so the caller learns the outcome only from the success toast or
        // whatever the base class does.
        new OkHttpRequest.Builder()
                .url(urlMark)
                .jsonContent("")
                .post(new BaseNetCallBack(context) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        ToastUtils.show("短信发送成功，请注意查收");
                    }
                });

    }

    /**
     *  检验验证码是否正确
     */
    public void toVerifyCode(String phone, String code, NewApprovalContract.NewApprovalCallBack callback) {
        LoadingUtils.init(context).startLoadingDialog();
        // Sends a GET with the phone and the code the user entered as request parameters.
        new OkHttpRequest.Builder()
                .url("http://approval-service.example/sysUsers/checkMsgCode")
                .addRequestParams("phoneNum", phone)
                .addRequestParams("code", code)
                .get(new BaseNetCallBack(context) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);

                        // Success carries no data; the response body is not read here.
                        callback.onVerifyCodeSuccess();
                    }

                    @Override
                    public void onError(Call call, String error) {
                        super.onError(call, error);

                        callback.getError(error);
                    }

                    @Override
                    public void onFailure(Call call, Exception error) {
                        super.onFailure(call, error);

                        callback.getFailed(error.getMessage());
                    }
                });
    }


    /**
     * 验证相应的附件是否齐全
     */
    public void toVerifyAttachments(String uniqueMark, NewApprovalContract.NewApprovalCallBack callBack) {

        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder()
                .addRequestParams("uniqueMark", uniqueMark)
                .url("http://approval-service.example/approval/notAuth_getPreApprovalAttachment")
                .get(new BaseNetCallBack(context) {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        // The response is parsed as a BaseEntity first to read its status. Only an
                        // exact "SUCCESS" goes on to the typed parse; any other status gives no
                        // callback.
                        BaseEntity entity = GsonHelper.toType(response, BaseEntity.class);
                        if("SUCCESS".equals(entity.getStatus())){
                            ApprovalAttachmentsResponse data = GsonHelper.toType(response,
                                    ApprovalAttachmentsResponse.class);
                            // Any exception from reading the data or from the callbacks is printed
                            // and swallowed, so the caller gets no error callback in that case.
                            try {
                                // A null or empty attachment list leads to onSendUrlToUser. A
                                // non-empty list goes to getMoreApprovalAttachmentsSuccess.
                                if(data.getData() == null || data.getData().size() <= 0){
                                    callBack.onSendUrlToUser();
                                }else{
                                    callBack.getMoreApprovalAttachmentsSuccess(data.getData());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);

                    }

                    @Override
                    public void onError(Call call, String error) {
                        super.onError(call, error);
                        callBack.getError(error);
                    }

                    @Override
                    public void onFailure(Call call, Exception error) {
                        super.onFailure(call, error);
                        callBack.getFailed(error.getMessage());
                    }
                });
    }

    /**
     * Sends a GET with uniqueMark as a request parameter. Success is reported through sendSuccess
     * with no data; errors and failures go to getError and getFailed.
     */
    public void toSendUrl(String uniqueMark, NewApprovalContract.NewApprovalCallBack callBack) {

        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder()
                .addRequestParams("uniqueMark", uniqueMark)
                .url("http://approval-service.example/approval/preApprovalSendCustomers")
                .get(new BaseNetCallBack(context) {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                    }

                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        callBack.sendSuccess();
                    }

                    @Override
                    public void onError(Call call, String error) {
                        super.onError(call, error);
                        callBack.getError(error);
                    }

                    @Override
                    public void onFailure(Call call, Exception error) {
                        super.onFailure(call, error);
                        callBack.getFailed(error.getMessage());
                    }
                });
    }


}
