/*
 * Defines the string tags that event senders and receivers compare to route notices, plus a check
 * that accepts a match only on the screen currently on top. Each constant's value is identical to
 * its own name, so a tag printed in a log reads as the constant that produced it. equalsTags joins
 * a tag comparison with a class-name comparison between the caller's context and the activity that
 * ActivityTaskManager reports as current. Receivers that call it therefore ignore a broadcast tag
 * while their screen is not in front.
 */
package com.cysato.events;

import android.content.Context;

import com.cysato.ActivityTaskManager;

/**
 * All members are static, so callers use the class directly and keep no instance.
 */
public class NotiTag {

    /**
     * Every tag is a distinct string, so a receiver that tests for one tag never matches another
     * by accident.
     */
    public static final String TAG_FP_CITY = "TAG_FP_CITY";
    public static final String TAG_FP_ATTACHMENT = "TAG_FP_ATTACHMENT";
    public static final String TAG_FP_RESOLVE_ATTACHMENT = "TAG_FP_RESOLVE_ATTACHMENT";
    //同盾
    public static final String TAG_SEARCH_FP = "TAG_SEARCH_FP";
    //协议
    public static final String TAG_PROTOCOL = "TAG_PROTOCOL";
    //不同意
    public static final String TAG_DISAGREE_PROTOCOL = "TAG_DISAGREE_PROTOCOL";
    //查看大图
    public static final String TAG_PREVIEW_PHOTO = "TAG_PREVIEW_PHOTO";
    //添加照片
    public static final String TAG_SELECT_PHOTO = "TAG_SELECT_PHOTO";
    //删除
    public static final String TAG_DELETE_PHOTO = "TAG_DELETE_PHOTO";

    //错误码
    public static final String TAG_ERROR_INFO = "TAG_ERROR_INFO";
    /**
     * Separate from TAG_ERROR_INFO above, so a receiver that handles both must test each tag on
     * its own.
     */
    public static final String TAG_ERROR_CODE = "TAG_ERROR_CODE";

    //====投诉
    public static final String TAG_FEEDBACK_RESOLVE_ATTACHMENT = "TAG_FEEDBACK_RESOLVE_ATTACHMENT";

    //====白条
    public static final String TAG_WHITE_LOGIN_ATTACHMENT = "TAG_WHITE_LOGIN_ATTACHMENT";

    //====资质提交
    public static final String TAG_TO_FRAGMENT_SELF = "TAG_TO_FRAGMENT_SELF";
    /**
     * This group and the FRAGMENT_*_TO_ACTIVITY group below are separate strings, so one name
     * never matches the other group's tags even when both refer to the same section.
     */
    public static final String TAG_TO_FRAGMENT_SPOUSE = "TAG_TO_FRAGMENT_SPOUSE";
    public static final String TAG_TO_FRAGMENT_CAR = "TAG_TO_FRAGMENT_CAR";
    public static final String TAG_TO_FRAGMENT_FINANCE = "TAG_TO_FRAGMENT_FINANCE";
    public static final String TAG_TO_FRAGMENT_ATTACHMENT = "TAG_TO_FRAGMENT_ATTACHMENT";

    public static final String FRAGMENT_SELF_TO_ACTIVITY = "FRAGMENT_SELF_TO_ACTIVITY";
    public static final String FRAGMENT_SPOUSE_TO_ACTIVITY = "FRAGMENT_SPOUSE_TO_ACTIVITY";
    public static final String FRAGMENT_CARS_TO_ACTIVITY = "FRAGMENT_CARS_TO_ACTIVITY";
    public static final String FRAGMENT_FINANCE_TO_ACTIVITY = "FRAGMENT_FINANCE_TO_ACTIVITY";
    public static final String FRAGMENT_ATTACHMENT_TO_ACTIVITY = "FRAGMENT_ATTACHMENT_TO_ACTIVITY";

    /**
     * The plain and _EDITTEXT variants differ as strings, so a receiver must list each variant it
     * wants to react to.
     */
    public static final String TAG_REFRESH_COMPLETE_INFO = "TAG_REFRESH_COMPLETE_INFO";
    public static final String TAG_COMPLETE_INFO_CHANGE_SELF = "TAG_COMPLETE_INFO_CHANGE_SELF";
    public static final String TAG_COMPLETE_INFO_CHANGE_SELF_EDITTEXT = "TAG_COMPLETE_INFO_CHANGE_SELF_EDITTEXT";
    public static final String TAG_COMPLETE_INFO_CHANGE_SPOUSE = "TAG_COMPLETE_INFO_CHANGE_SPOUSE";
    public static final String TAG_COMPLETE_INFO_CHANGE_SPOUSE_EDITTEXT = "TAG_COMPLETE_INFO_CHANGE_SPOUSE_EDITTEXT";
    public static final String TAG_COMPLETE_INFO_CHANGE_CARS = "TAG_COMPLETE_INFO_CHANGE_CARS";
    public static final String TAG_COMPLETE_INFO_CHANGE_CARS_EDITTEXT = "TAG_COMPLETE_INFO_CHANGE_CARS_EDITTEXT";
    public static final String TAG_COMPLETE_INFO_CHANGE_CARS_TIME = "TAG_COMPLETE_INFO_CHANGE_CARS_TIME";
    public static final String TAG_COMPLETE_INFO_CHANGE_FINANCE = "TAG_COMPLETE_INFO_CHANGE_FINANCE";
    public static final String TAG_COMPLETE_INFO_CHANGE_FINANCE_EDITTEXT = "TAG_COMPLETE_INFO_CHANGE_FINANCE_EDITTEXT";
    //投保
    public static final String TAG_INVEST_INSURANCE = "TAG_INVEST_INSURANCE";

    //自定义标题自身发出
    public static final String TAG_TITLE_RIGHT = "TAG_TITLE_RIGHT";
    /**
     * Compared like any other tag; equalsTags still requires the receiving screen to be the
     * current activity.
     */
    public static final String TAG_TITLE_LEFT = "TAG_TITLE_LEFT";

    //====验证是否实名认证~~~
    public static final String TAG_NAME_AUTHENTICATE_SUCCESS = "TAG_NAME_AUTHENTICATE_SUCCESS";
    //====验证是否手机银行认证~~~
    public static final String TAG_WX_AND_BANK_AUTHENTICATE_SUCCESS = "TAG_WX_AND_BANK_AUTHENTICATE_SUCCESS";
    //====验证是否手机认证~~~
    public static final String TAG_PHONE_AUTHENTICATE_SUCCESS = "TAG_PHONE_AUTHENTICATE_SUCCESS";

    /**
     * 判断是tag是否有效
     * @param context 传递进来的类的实例
     * @param tag 发出的TAG
     * @param expectedTag 要比较的TAG
     * @return 是否相等
     */

    public static boolean equalsTags(Context context, String tag, String expectedTag){
        // Both parts must hold: the tag must equal expectedTag, and the class name of the current
        // activity must equal the class name of the context. Example: a screen receives
        // TAG_PROTOCOL while a different activity class is on top, so the second test fails and
        // the result is false. Because classes are compared by name, two live instances of the
        // same activity class both pass. A null tag throws NullPointerException, since equals is
        // called on it.
        return tag.equals(expectedTag) && ActivityTaskManager.getCurActivity().getClass().getName().equals(context.getClass().getName());
    }
}
