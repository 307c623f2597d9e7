package com.ellezo.remotesign.request;

import com.alibaba.fastjson.JSONObject;
import com.ellezo.remotesign.bean.result.AutoSignSaveResult;
import com.ellezo.remotesign.bean.result.BankListResult;
import com.ellezo.remotesign.bean.result.BaseResult;
import com.ellezo.remotesign.bean.result.CarBandsResult;
import com.ellezo.remotesign.bean.result.CarSeriesResult;
import com.ellezo.remotesign.bean.result.CarTypesResult;
import com.ellezo.remotesign.bean.result.ChangePasswordResult;
import com.ellezo.remotesign.bean.result.ClientResult;
import com.ellezo.remotesign.bean.result.EsbOrgResult;
import com.ellezo.remotesign.bean.result.LoginResult;
import com.ellezo.remotesign.bean.result.NimTokenResult;
import com.ellezo.remotesign.bean.result.ReportResult;
import com.ellezo.remotesign.bean.result.RouteResult;
import com.ellezo.remotesign.bean.result.RuleResult;
import com.ellezo.remotesign.bean.result.SignFieldResult;
import com.ellezo.remotesign.bean.result.SignQuestionResult;
import com.ellezo.remotesign.bean.result.SubmitSignResult;
import com.ellezo.remotesign.bean.result.UploadOtherResult;
import com.ellezo.remotesign.bean.result.UploadPhotoResult;
import com.ellezo.remotesign.bean.result.UploadSignImgResult;
import com.ellezo.remotesign.bean.result.UploadVideoResult;
import com.ellezo.remotesign.bean.result.WaitMsgResult;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * 请求接口
 */
public interface RequestService {


    /*************************登录相关接口****************************/
    /**
     * 登录
     *
     * @param map 传入参数
     * @return 返回值
     */
    @POST("client/doNewLogin")
    @Headers({"Content-Type: application/json"})
    Call<LoginResult> doLogin(@Body JSONObject map);

    /**
     * 获取验证码
     *
     * @param map
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST("client/getAuthCode")
    Call<BaseResult> getAuthCode(@Body JSONObject map);

    /**
     * 忘记密码
     *
     * @param map
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST("client/getForgetPassword")
    Call<BaseResult> forgetPassword(@Body JSONObject map);

    /**
     * 获取ESB公安系统机构列表
     *
     * @param map
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Call<EsbOrgResult> getOrg(@Url String url, @Body JSONObject map);

    /**
     * 获取区域路由
     *
     * @param map
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Call<RouteResult> getRoute(@Url String url, @Body JSONObject map);


    /**
     * 获取远程人员为自动签章人员列表
     *
     * @param map
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST("client/getSignClientList")
    Call<ClientResult> getClientList(@Body JSONObject map);


    /*************************自动签章相关接口****************************/


    /**
     * 添加自动签章人员信息
     *
     * @param map
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST("client/addSignClient")
    Call<BaseResult> addSignClient(@Body JSONObject map);

    /**
     * 修改自动签章人员信息
     *
     * @param map
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST("client/updateSignClient")
    Call<BaseResult> updateSignClient(@Body JSONObject map);


    /**
     * 查询机构自动签章待执行列表
     *
     * @param map
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST("client/getWaitMsg")
    Call<WaitMsgResult> getWaitMsg(@Body JSONObject map);

    /**
     * 远程签章列表接口
     *
     * @param map
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST("report/getClientSignReportList")
    Call<ReportResult> getSignReportList(@Body JSONObject map);

    /**
     * 提交远程签章信息
     *
     * @param map
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST("report/NewdirectSign")
    Call<SubmitSignResult> submitSignInfo(@Body JSONObject map);


    /**
     * 获取手语题
     *
     * @param map
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("report/getNewQuerySignQuestion")
    Call<SignQuestionResult> getAutoSignQuestion(@Body JSONObject map);


    /**
     * 获取云信token
     *
     * @param map
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST("client/getNimToken")
    Call<NimTokenResult> getNimToken(@Body String map);

    /**
     * 获取签章签章规则数据
     *
     * @param map
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST("client/getNewRule")
    Call<RuleResult> getSignRule(@Body String map);


    /**
     * 保存视频识别
     *
     * @param map
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST("report/saveAutoSignResult")
    Call<AutoSignSaveResult> saveAutoSignResult(@Body JSONObject map);


    /**
     * 获取证件信息对应签字字段
     *
     * @param map
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST("/client/getSignField")
    Call<SignFieldResult> getSignField(@Body JSONObject map);

    /**
     * 获取银行卡信息
     *
     * @param map
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST("client/getNewBankInfo")
    Call<BankListResult> getBankInfo(@Body String map);

    /**************车信相关接口****************/

    /**
     * 获取车品牌列表
     */
    @Headers("Content-Type: application/json")
    @POST("client/carBrands")
    Call<CarBandsResult> getCarBands();

    /**
     * 获取车系列表
     */

    @Headers("Content-Type: application/json")
    @POST("client/carSeries")
    Call<CarSeriesResult> getCarSeries(@Body String brand);


    /**
     * 获取车型式列表
     */

    @Headers("Content-Type: application/json")
    @POST("client/carSpecs")
    Call<CarTypesResult> getCarTypes(@Body String series);



    /**
     * 修改登录密码
     */
    @Headers("Content-Type: application/json")
    @POST("client/updatePassword")
    Call<ChangePasswordResult> updatePassword(@Body String body);

    /*****************上传文件相关接口*************************/

    /**
     * 上传签字图像
     */
    @Multipart
    @POST("report/uploadAppNewSignImg")
    Call<UploadSignImgResult> uploadSignImg(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part img);

    /**
     * 上传自动签章文件
     */
    @Multipart
    @POST("report/uploadImg")
    Call<UploadOtherResult> updateOtherImg(@Part MultipartBody.Part photo);

    /**
     * 上传自动录像文件
     */
    @Multipart
    @POST("report/uploadAppNewSignVideo")
    Call<UploadVideoResult> uploadAutoVideo(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part video);


    /**
     * 上传证件照片
     */
    @Multipart
    @POST("report/ocrIdCard")
    Call<UploadPhotoResult> uploadIdCardPhoto(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part photo);
}
