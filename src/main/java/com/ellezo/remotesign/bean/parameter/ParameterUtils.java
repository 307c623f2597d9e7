/*
 * Static helpers turn sign-related data into request payloads. A ReportResult.Report can be copied
 * into a LaunchSignParameter, and that object then feeds the login parameters and the multipart
 * text parts for the contract image upload. A SignParameter becomes the nested JSON body for the
 * EBS route request. The class also supplies the fixed instalment choices and comma-joins string
 * lists for the upload. Each builder returns an empty object instead of throwing when its input is
 * null.
 */
package com.ellezo.remotesign.bean.parameter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.ellezo.remotesign.bean.result.ReportResult;
import com.ellezo.remotesign.utils.RemoteSignConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ParameterUtils {

    /**
     * @param signParameter 签约参数
     * @return 请求实体
     * @description 根据签约参数生成登录参数
     */
    public static LoginParameter getLoginParameter(LaunchSignParameter signParameter) {
        LoginParameter loginParameter = new LoginParameter();
        if (null != signParameter) {
            loginParameter.setName(signParameter.getClientName());
            // Both account and password are filled from the client ID card number.
            loginParameter.setAccount(signParameter.getClientIdCard());
            loginParameter.setRegFrom(signParameter.getRegFrom());
            loginParameter.setAssurerno(signParameter.getAssurerBankNo());
            loginParameter.setPassword(signParameter.getClientIdCard());
            // The account type is always the constant RemoteSignConstants.ACCOUNT_TYPE_SDK,
            // whatever the input holds.
            loginParameter.setAccountType(RemoteSignConstants.ACCOUNT_TYPE_SDK);
        }
        return loginParameter;
    }

    /**
     * @param signParameter 发起签约参数
     * @param site          签约地点
     * @return 请求参数
     * @description 根据发起签约参数生成上传合同图像参数
     */
    public static Map<String, RequestBody> getUploadSignImgParameter(LaunchSignParameter signParameter, String site) {
        // Keys are the multipart part names, and every value is a text/plain RequestBody. A null
        // signParameter yields an empty map with no parts.
        Map<String, RequestBody> parameters = new HashMap<>();
        if (null != signParameter) {
            // Null or empty strings become "", so RequestBody.create is never given null. The
            // lines below that default to "0" or a single space are the exceptions.
            parameters.put("clientName", RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(signParameter.getClientName()) ? "" : signParameter.getClientName()));
            parameters.put("clientIdCard", RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(signParameter.getClientIdCard()) ? "" : signParameter.getClientIdCard()));
            parameters.put("bankCode", RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(signParameter.getBankCode()) ? "" : signParameter.getBankCode()));
            parameters.put("assurerBankNo", RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(signParameter.getAssurerBankNo()) ? "" : signParameter.getAssurerBankNo()));
            parameters.put("regFrom", RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(signParameter.getRegFrom()) ? "" : signParameter.getRegFrom()));
            parameters.put("orderNo", RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(signParameter.getOrderNo()) ? "" : signParameter.getOrderNo()));
            parameters.put("carType", RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(signParameter.getCarType()) ? "" : signParameter.getCarType()));
            // The amount fields, loanAmount here and actualLoanAmount below, default to "0"
            // instead of "".
            parameters.put("loanAmount", RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(signParameter.getLoanAmount()) ? "0" : signParameter.getLoanAmount()));
            parameters.put("lat", RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(signParameter.getLat()) ? "" : signParameter.getLat()));
            parameters.put("lng", RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(signParameter.getLng()) ? "" : signParameter.getLng()));
            parameters.put("idCardFront", RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(signParameter.getIdCardFront()) ? "" : signParameter.getIdCardFront()));
            parameters.put("idCardVerso", RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(signParameter.getIdCardVerso()) ? "" : signParameter.getIdCardVerso()));
            // Int fields are turned into text with + "", so 12 becomes "12" and an unset value is
            // sent as "0".
            parameters.put("instalmentNum", RequestBody.create(MediaType.parse("text/plain"), signParameter.getInstalmentNum() + ""));
            // site comes from the method argument, not from signParameter.getSite(). An empty site
            // is sent as a single space, as is an empty signOn.
            parameters.put("site", RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(site) ? " " : site));
            parameters.put("signOn", RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(signParameter.getSignOn()) ? " " : signParameter.getSignOn()));
            parameters.put("actualLoanAmount", RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(signParameter.getActualLoanAmount()) ? "0" : signParameter.getActualLoanAmount()));
            // A null list is sent as " ", while an empty list goes through listToString and is
            // sent as "".
            parameters.put("fileListUrl", RequestBody.create(MediaType.parse("text/plain"), signParameter.getFileListUrl() == null ? " " : listToString(signParameter.getFileListUrl())));
            parameters.put("businessType", RequestBody.create(MediaType.parse("text/plain"), signParameter.getBusinessType() + ""));
            parameters.put("userType", RequestBody.create(MediaType.parse("text/plain"), signParameter.getUserType() + ""));
        }
        return parameters;
    }

    /**
     * @param report 报告信息
     * @return 请求实体
     * @description 根据报告信息生成发起签约参数
     */
    public static LaunchSignParameter getLaunchSignParameter(ReportResult.Report report) {
        // Only the fields below are copied. Others that the upload reads, such as instalmentNum,
        // businessType, userType, actualLoanAmount and fileListUrl, keep whatever a new
        // LaunchSignParameter starts with.
        LaunchSignParameter launchSignParameter = new LaunchSignParameter();
        if (null != report) {
            launchSignParameter.setClientName(report.getClientName());
            launchSignParameter.setClientIdCard(report.getClientIdCard());
            launchSignParameter.setBankCode(report.getBankCode());
            launchSignParameter.setAssurerBankNo(report.getAssurerBankNo());
            launchSignParameter.setRegFrom(report.getRegFrom());
            launchSignParameter.setOrderNo(report.getOrderNo());
            launchSignParameter.setCarType(report.getCarType());
            launchSignParameter.setLoanAmount(report.getLoanAmount());
            launchSignParameter.setLat(report.getLat());
            launchSignParameter.setLng(report.getLng());
            launchSignParameter.setIdCardFront(report.getIdCardFront());
            launchSignParameter.setIdCardVerso(report.getIdCardVerso());
            launchSignParameter.setSite(report.getSite());
            launchSignParameter.setSignOn(report.getSignOn());
        }
        return  launchSignParameter;
    }

    /**
     * @param signParameter 签约参数
     * @return 请求实体
     * @description 根据签约参数生成获取EBS路由所需参数
     */
    public static JSONObject getEbsRouteParameter(SignParameter signParameter) {
        // The result has the shape
        // {"pub":{bankCode,assurerNo,platNo,orderNo},"req":{orderNo},busiCode,bankType,assurerNo}.
        // A null signParameter gives {}.
        JSONObject jsonObject = new JSONObject();
        if (null != signParameter) {
            JSONObject pub = new JSONObject();
            pub.put("bankCode", signParameter.getBankCode());
            pub.put("assurerNo", signParameter.getAssurerNo());
            pub.put("platNo", "hrkj");
            // A null or empty order number becomes "0", and req below uses the same default, so
            // both copies always agree.
            pub.put("orderNo", TextUtils.isEmpty(signParameter.getOrderNo()) ? "0" : signParameter.getOrderNo());

            jsonObject.put("pub", pub);

            JSONObject req = new JSONObject();
            req.put("orderNo", TextUtils.isEmpty(signParameter.getOrderNo()) ? "0" : signParameter.getOrderNo());
            jsonObject.put("req", req);

            jsonObject.put("busiCode", "1007");
            jsonObject.put("bankType", "ICBC");
            // assurerNo appears both inside pub and at the top level, taken from the same getter.
            jsonObject.put("assurerNo", signParameter.getAssurerNo());
        }
        return jsonObject;
    }

    /**
     * @return 期数列表
     * @description 生成可用期数列表
     */
    public static List<Integer> getInstallmentList() {
        // Builds a new list of nine ascending counts on each call, so a caller can change its copy
        // without affecting later calls.
        List<Integer> integerList = new ArrayList<>();
        integerList.add(3);
        integerList.add(6);
        integerList.add(9);
        integerList.add(12);
        integerList.add(18);
        integerList.add(24);
        integerList.add(36);
        integerList.add(48);
        integerList.add(60);
        return integerList;
    }

    /**
     * Joins with commas and no trailing separator, so ["a","b","c"] gives "a,b,c" and ["a"] gives
     * "a". A null or empty list gives "", and a null element is written as "null" by string
     * concatenation.
     */
    public static String listToString(List<String> list) {
        String s = "";
        if (null != list && list.size() > 0) {
            String[] strings = list.toArray(new String[list.size()]);
            for (int i = 0; i < strings.length; i++) {
                // A comma is added only when another element follows; the last element is appended
                // bare.
                if (i < strings.length - 1) {
                    s = s + strings[i] + ",";
                } else {
                    s = s + strings[i];
                }
            }
            return s;
        }
        return "";
    }
}
