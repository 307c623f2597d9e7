/*
 * Wraps one private SharedPreferences file named "user" that holds login and account details.
 * init() lazily creates the shared instance and opens the file through MyApplication. Static and
 * instance methods all use that same static field, so init() must run before any of them, or they
 * fail on a null reference. Writes use commit(), which saves synchronously; only the device id
 * uses apply(). Each getter falls back to a fixed default when its key was never written.
 */
package com.cysato.taimengbao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.cysato.taimengbao.MyApplication;

import java.util.Date;

/**
 * 偏好设置工具类
 */

public class SharedPreferencesUtils {
    private static SharedPreferencesUtils sharedPreferencesUtils;
    private static SharedPreferences mySharedPreferences;

    public static SharedPreferencesUtils init() {
        // Both fields are created together, and either one being null causes both to be rebuilt.
        if (sharedPreferencesUtils == null || mySharedPreferences == null) {
            sharedPreferencesUtils = new SharedPreferencesUtils();
            mySharedPreferences = MyApplication.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE);
        }
        return sharedPreferencesUtils;
    }

    /**
     * 保存用户(用户名、密码)
     */
    public void saveUserPassword(String userName, String password) {
        // Shares the "userName" key with saveUserName, so whichever of the two runs last wins.
        mySharedPreferences.edit().putString("userName", userName).putString("password", password).commit();
    }

    /**
     * 保存是否是集团用户，集团为true，分公司为false
     */
    public static void saveHQ(boolean isHplUser){
        // Stored under "isHplUser" and read back by isHQ, which defaults to false.
        mySharedPreferences.edit().putBoolean("isHplUser", isHplUser).commit();
    }

    /**
     * 保存主账号是否正常
     */
    public static void saveMainAccountIsNormal(boolean mainAccountIsNormal){
        mySharedPreferences.edit().putBoolean("mainAccountIsNormal", mainAccountIsNormal).commit();
    }

    /**
     * 保存客户联系人
     */
    public void setSaveContact(String finance, boolean isSave) {
        // The caller's string itself is the key, so each distinct finance value gets its own flag,
        // read back by isSaveContact with a default of false.
        mySharedPreferences.edit().putBoolean(finance, isSave).commit();
    }

    /**
     * 判断是否保存客户联系人
     */
    public boolean isSaveContact(String finance) {
        return mySharedPreferences.getBoolean(finance, false);
    }

    /**
     * 保存用户登录时间
     */
    public static void saveLoginTime(Date date) {
        // The date is stored as text in yyyy-MM-dd HH:mm:ss form, and getLoginTime returns that
        // string as stored.
        String time = CommonUtils.getTime(date,"yyyy-MM-dd HH:mm:ss");
        mySharedPreferences.edit().putString("loginTime", time).commit();
    }

    /**
     * 拿到登录时间
     */
    public String getLoginTime() {
        return mySharedPreferences.getString("loginTime", "");
    }

    /**
     * 保存登录地点
     */
    public void saveLoginAddress(String loginAddress) {
        mySharedPreferences.edit().putString("loginAddress", loginAddress).commit();
    }

    /**
     * 保存公司代码
     */
    public void saveCode(String code) {
        mySharedPreferences.edit().putString("code", code).commit();
    }

    /**
     * 拿到公司代码
     */
    public String getCode() {
        return mySharedPreferences.getString("code", "");
    }

    /**
     * 保存公司名称
     */
    public void saveCompany(String company) {
        // The key is "Company" with a capital C, and getCompany reads the same key.
        mySharedPreferences.edit().putString("Company", company).commit();
    }

    /**
     * 拿到公司名称
     */
    public String getCompany() {
        return mySharedPreferences.getString("Company", "");
    }

    /**
     * 拿到登录地点
     */
    public String getLoginAddress() {
        return mySharedPreferences.getString("loginAddress", "");
    }

    /**
     * 保存账户所属区域
     */

    public void saveAreaName(String areaName) {
        mySharedPreferences.edit().putString("areaName", areaName).commit();
    }

    /**
     * 保存用户名
     */

    public void saveUserName(String userName) {
        mySharedPreferences.edit().putString("userName", userName).commit();
    }



    /**
     * 账户所属区域
     */


    public String getAreaName() {
        // Defaults to "HPL" when no area was saved, unlike the other string getters, which default
        // to "".
        return mySharedPreferences.getString("areaName", "HPL");
    }

    /**
     * 保存用户等级
     */
    public void saveLevelId(int levelId) {
        mySharedPreferences.edit().putInt("levelId", levelId).commit();
    }

    /**
     * 拿到用户等级
     */
    public int getLevelId() {
        // Returns 0 when no level was saved.
        return mySharedPreferences.getInt("levelId", 0);
    }

    /**
     * 判断是不是总公司
     */
    public boolean isHQ() {
        return mySharedPreferences.getBoolean("isHplUser", false);
    }

    /**
     * 主账号是否正常
     */
    public boolean isMainAccountIsNormal() {
        // Defaults to true, so the account counts as normal until saveMainAccountIsNormal(false)
        // is stored.
        return mySharedPreferences.getBoolean("mainAccountIsNormal", true);
    }



    /**
     * 保存是否登陆
     */

    public static void saveLoginSuccess(boolean isScuess) {
        // Stored under "isSuccess" and read by isLoginSuccess, which defaults to false.
        mySharedPreferences.edit().putBoolean("isSuccess", isScuess).commit();
    }


    /**
     * 拿到用户名
     */
    public String getUserName(){
        return mySharedPreferences.getString("userName","");
    }

    /**
     * 拿到密码
     */
    public static String getPassWord(){
        return mySharedPreferences.getString("password","");
    }

    /**
     * 是否登陆成功
     *
     */

    public static boolean isLoginSuccess() {
        return mySharedPreferences.getBoolean("isSuccess", false);
    }

    /**
     * 头像
     *
     */

    public String getUserHeadImg(){
        return mySharedPreferences.getString("userHeadImg","");
    }

    public void saveUserHeadImg(String userHeadImg){
        mySharedPreferences.edit().putString("userHeadImg",userHeadImg).commit();
    }

    public void saveUserType(String userType){
        mySharedPreferences.edit().putString("userType",userType).commit();
    }

    /**
     * 拿到用户类型
     */
    public String getUserType(){
        return mySharedPreferences.getString("userType","");
    }

    /**
     * 存储 用户角色名称
     */
    public void saveUserRole(String roleName){
        mySharedPreferences.edit().putString("roleName",roleName).commit();
    }

    /**
     * 获取 用户角色名称
     */
    public String getUserRole(){
        return mySharedPreferences.getString("roleName","");
    }

    /**
     * 保存 deviceId（已保存则不再覆盖）
     */
    public void saveUserDeviceId(Activity activity){
        // Only the first non-empty device id is kept. Later calls return early, so the stored id
        // survives repeated logins.
        if(!TextUtils.isEmpty(getUserDeviceId())){
            return;
        }
        String deviceId=DeviceInfoUtils.getDeviceId(activity);
        Log.i("Luffy", "saveUserDeviceId: deviceId  == "+deviceId);
        // apply() writes asynchronously, unlike the commit() calls in the rest of this class.
        mySharedPreferences.edit().putString("deviceId",deviceId).apply();
    }

    /**
     * 拿到 deviceId
     */
    public String getUserDeviceId(){
        return mySharedPreferences.getString("deviceId","");
    }
}
