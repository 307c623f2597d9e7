/*
 * Static helpers: millisecond times formatted to minute precision, detection of one server result
 * code that triggers the re-login dialog, removal of a single trailing dot from input text, and
 * deletion of a file by path.
 */
package com.ellezo.remotesign.utils;

import android.text.TextUtils;

import com.ellezo.remotesign.bean.result.BaseResult;

import java.io.File;
import java.text.SimpleDateFormat;

public class Commons {

    /**
     * 格式化时间
     *
     * @param videoNameTime
     * @return
     */
    public static String getFormatTime(long videoNameTime) {
        // A new SimpleDateFormat is made on each call, since the class is not thread-safe. The
        // long is boxed and accepted by format(Object), and the default locale and time zone
        // apply.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(videoNameTime);
    }

    public static String getVersionName() throws Exception {
        return "";
    }


    /**
     * 处理token失效的返回
     *
     * @param baseResult
     * @return
     */
    public static boolean handleTokenResult(BaseResult baseResult) {
        boolean isTokeInvalid = false;
        // Only the code "1004" sets the flag; returning true means showReLoginDialog was called
        // with the result's message.
        if (baseResult != null && baseResult.getCode().equals("1004")) {
            isTokeInvalid = true;
            showReLoginDialog(baseResult.getMsg());
        }
        return isTokeInvalid;
    }

    /*
     显示重新登录的对话框
    */
    private static void showReLoginDialog(String errorMsg) {
    }

    /**
     * 格式化输入 去除.
     *
     * @param money
     * @return
     */
    public static String formatInput(String money) {
        if (!TextUtils.isEmpty(money)) {
            // Only one trailing dot is removed: "12." becomes "12", "12.." becomes "12.", and null
            // or empty input gives "".
            if (money.endsWith(".")) {
                money = money.substring(0, money.length() - 1);
            }
            return money;
        }
        return "";
    }

    public static void deletePic(String picPath) {
        if (!TextUtils.isEmpty(picPath)) {
            File file = new File(picPath);
            // A missing file is a no-op, and the delete result is not checked.
            if (file != null && file.exists()) {
                file.delete();
            }
        }
    }
}
