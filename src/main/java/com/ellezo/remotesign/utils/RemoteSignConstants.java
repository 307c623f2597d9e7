/*
 * Shared string and number constants: service paths, header prefixes, request and response status
 * codes, intent extra keys, auto-sign stage numbers, time limits and SharedPreferences keys,
 * grouped into nested classes by use. Several keys appear in more than one place with equal
 * values, such as INTENT_AUTO_SIGN_SIGNON at top level and in IntentParameter, CALL_ACCOUNT in
 * IntentParameter and SignConstants, and BASE_CALL_ACCOUNT at top level and in SignConstants.
 * Putting an extra with one and reading it with the other therefore still matches.
 */
package com.ellezo.remotesign.utils;

public class RemoteSignConstants {
    /**
     * SDK
     */
    public static final String ESB_BASE = "http://203.0.113.10:8998";
    /**
     * Paths meant to be appended to ESB_BASE.
     */
    public static final String ESB_ORG = "/sign/getOrg";
    public static final String ESB_ROUTE = "/bank/route";

    public static final int ACCOUNT_TYPE_SDK = 3;

    /**
     * header info
     */
    public static final String BASE_ACCOUNT = "账号：";
    /**
     * Prefix placed before a token in a bearer authorization value; it includes the separating
     * space.
     */
    public static final String BASE_TOKEN = "Bearer ";
    public static final String ACCOUNT_TYPE_MANAGER = "2";
    public static final String BASE_CALL_ACCOUNT = "2_";

    /**
     * 单点登录接口请求状态码
     */
    public static final String RESULT_REQUEST_OK = "0";
    public static final String SIGN_STATUS_NOWORKER = "3";
    /**
     * 单点登录传参
     */
    public static final String PARAMETER_ASSURE_NO = "assurerNo";
    public static final String PARAMETER_BANK_CODE = "bankCode";
    public static final String PARAMETER_CLIENT_CARDID = "clientIdCard";
    public static final String PARAMETER_CLIENT_NAME = "clientName";
    public static final String PARAMETER_SIGN_ON = "signOn";

    /**
     * 单点登录返回状态
     */
    // 开始签约
    public static final String SIGN_STATUS_ANTOSIGN = "0";
    // 视频签约
    public static final String SIGN_STATUS_VIDEOSIGN = "1";

    /**
     * 自动签约参数
     */
    public static final String INTENT_PARAMETER_SIGNLAUNCH = "parameter_signlaunch";
    public static final String INTENT_PARAMETER_RULERESULT = "parameter_ruleresult";
    public static final String PARAMETER_AUTOSIGN_STATUS = "status";
    public static final String PARAMETER_AUTOSIGN_QUESTIONS = "questionList";

    /**
     * Six distinct auto-sign stage values numbered 0 to 5.
     */
    public static final int AUTOSIGN_STATUS_QUESTION_PRE = 0;
    public static final int AUTOSIGN_STATUS_SIGNING = 1;
    public static final int AUTOSIGN_STATUS_QUESTION_END = 2;
    public static final int AUTOSIGN_STATUS_RECORDING_PRE = 3;
    public static final int AUTOSIGN_STATUS_SIGN_RECORDING = 4;
    public static final int AUTOSIGN_STATUS_RECORDING_END = 5;

    /**
     * Video playback states 0 to 2; they reuse the numbers of the stage values above and must not
     * be mixed with them.
     */
    public static final int AUTOSIGN_VIDEO_STATUS_PREPARE = 0;
    public static final int AUTOSIGN_VIDEO_STATUS_PLAYING = 1;
    public static final int AUTOSIGN_VIDEO_STATUS_PAUSE = 2;

    public static final int CARDPHOTO_TYPE_FRONT = 2;
    public static final int CARDPHOTO_TYPE_BACK = 3;

    /**
     * 600000 ms, which is ten minutes.
     */
    public static final long AUTOSIGN_SIGNTIME_MAX = 600000;


    /**
     * 活体检测参数
     */
    public static final String INTENT_LIVINGDETECTION_RESULT = "result";
    public static final String INTENT_LIVINGDETECTION_MSG = "message";

    //活体验证请求参数
    public static final int CLIENT_TYPE_APP = 1;
    public static final int USER_TYPE_PRINCIPAL = 0;
    public static final int USER_TYPE_VICE = 1;

    //自动签约Intent参数
    public static final String INTENT_AUTO_SIGN_SIGNON = "autosign_signon";
    public static final String INTENT_AUTO_SIGN_BANKCODE = "autosign_bankcode";

    /**
     * 返回数据中活体验证的标识
     */
    public static final String LIVINGDETECTION_NEED = "1";
    public static final String LIVINGDETECTION_NO_NEED = "0";
    public static final String LIVINGDETECTION_TYPE_THIRD = "1";
    public static final String LIVINGDETECTION_TYPE_ICBC = "2";

    /**
     * Keys for Intent extras passed between screens.
     */
    public static class IntentParameter {
        public static final String FACE_PIC = "face_pic";

        public static final String PHOTO_PATH = "photo_path";
        public static final String PHOTO_DIRECTION = "photo_direction";
        public static final String PHOTO_URL = "photo_url";
        public static final String PHOTO_ID = "photo_id";
        public static final String PHOTO_NAME = "photo_name";

        public static final String CAR_SELECT_NAME = "car_name";
        //相机直接进入查看大图
        public static final String BIG_PIC_PATH = "big_pic_path";
        public static final String BIG_PIC_DIRECTION = "big_pic_direction";
        public static final String ICBC_PIC_INDEX = "icbc_pic_index";
        public static final String REPORT_DETAIL = "report_detail";

        //银行代码获取参数
        public static final String SEARCH_BANKLIST = "search_banklist";
        public static final String SEARCH_BANKCODE = "search_bankcode";
        public static final String SEARCH_BANKNAME = "search_bankname";

        public static final String MEMBER_EDIT_TYPE = "member_edit_type";
        public static final String MEMBER_EDIT_NAME = "member_edit_name";
        public static final String MEMBER_EDIT_ID = "member_edit_id";

        public static final String CALL_ACCOUNT = "call_account";

        /**
         * ESB接口调用参数
         */
        public static final String LOGIN_ASSURERNO = "assurerNo";
        public static final String LAUNCH_USERTYPE = "launch_usertype";
        public static final String LAUNCH_REGFROM = "launch_regfrom";
        public static final String LAUNCH_ORDERNO = "launch_orderno";
        public static final String LAUNCH_BUSINESSTYPE = "launch_businesstype";
        public static final String LAUNCH_BANKCODE = "launch_bank";
        public static final String LAUNCH_SIGN_FIELD = "launch_sign_field";

        public static final String INTENT_AUTO_SIGN_CAMERA = "autosign_camera";
        public static final String INTENT_AUTO_SIGN_SIGNON = "autosign_signon";
        public static final String INTENT_AUTO_SIGN_BANKCODE = "autosign_bankcode";
    }

    /**
     * Field names used in request bodies or parameters.
     */
    public static class RequestParameter {
        public static final String ASSURERNO = "assurerno";
        public static final String ACCOUNT = "account";
        public static final String PASSWORD = "password";
        public static final String OLDPASSWORD = "oldPassword";
        public static final String NEWPASSWORD = "newPassword";
        public static final String BRANDID = "brandId";
        public static final String SERIEID = "serieId";
    }

    /**
     * Integer business type codes 1 to 5.
     */
    public static class BusinessType {
        public static final int TYPE_NEW_CAR = 1;
        public static final int TYPE_SECONDHAND_CAR = 2;
        public static final int TYPE_NEWENERGY_CAR = 3;
        public static final int TYPE_DECORATE = 4;
        public static final int TYPE_PARKING_LOT = 5;
    }

    /**
     * Module indexes kept as strings "1" to "5".
     */
    public static class SignModuleIndex {
        public static final String CLIENTID = "1";
        public static final String CAR = "2";
        public static final String LOAN = "3";
        public static final String INSTALLMENT = "4";
        public static final String OTHERS = "5";
    }

    public static class LoginConstants {
        public static final String LOGIN_TYPE_MANAGER = "2";
        /**
         * 15*24*60*60 = 1,296,000 as an int, then times 1000L gives 1,296,000,000 ms (15 days) as
         * a long.
         */
        public static final long TOKEN_INVALID_TIME = 15 * 24 * 60 * 60 * 1000L;
        public static final String TOKEN_TIME = "token_time";
        public static final String TOKEN = "token";
        public static final String USER_NAME = "user_name";
    }

    public static class SharedPreferenceConstants {
        /**
         * The same file name that SpUtils.init opens.
         */
        public static final String FILE_NAME = "remote_sign";
        public static final String ASSURERNO = "assurerno";
        public static final String LOGIN_ACCOUNT = "login_account";
        public static final String LOGIN_NAME = "login_name";
        public static final String LOGIN_TYPE = "accountType";
        public static final String TOKEN = "token";
        public static final String TOKEN_TIME = "token_time";
    }

    public static class SignConstants {
        /**
         * Message type codes 100 and 102.
         */
        public static final int MESSAGE_TYPE_AUTOSIGN = 100;
        public static final int MESSAGE_TYPE_VEDIOSIGN_SUCCESS = 102;

        public static final String CHAT_ID = "chat_id";
        public static final String CALL_ACCOUNT = "call_account";
        public static final String BASE_CALL_ACCOUNT = "2_";
    }
}
