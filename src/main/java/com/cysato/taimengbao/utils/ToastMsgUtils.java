/*
 * Shows a short toast. The exact strings 401, 500 and 504, and any text containing "Network is
 * unreachable", are replaced with fixed Chinese messages; a null message shows nothing.
 */
package com.cysato.taimengbao.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 统一显示提示信息
 */
public class ToastMsgUtils {
    public static void showShort(Context context, String resultStr) {
        if(resultStr==null){return;}
        if(resultStr.equals("401")){
            resultStr="用户名或者密码错误！";
        }else if(resultStr.equals("500")){
            resultStr="服务器出错！";
        }else if(resultStr.equals("504")){
            resultStr="网络超时！";
        }else if (resultStr.contains("Network is unreachable")){
            resultStr="没有网络！";
        }
        Toast.makeText(context,resultStr , Toast.LENGTH_SHORT).show();
    }
}
