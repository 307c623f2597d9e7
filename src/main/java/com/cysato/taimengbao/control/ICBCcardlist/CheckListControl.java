/*
 * Sends a GET request for card-status entries filtered by caller-supplied conditions and relays
 * each network outcome to a CheckListCallBack. The Context given at construction is handed to
 * BaseNetCallBack for every request. The response string is passed to the caller unparsed.
 */
package com.cysato.taimengbao.control.ICBCcardlist;

import android.content.Context;

import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CheckListControl {
    private Context context;
    public CheckListControl(Context context){
        this.context = context;
    }
   /**
    * Every map entry becomes one request parameter, and each pair is also printed to standard
    * output. An empty map sends the request with no parameters.
    */
   public void getData(HashMap<String,String> map, final CheckListCallBack checkListCallBack){
       OkHttpRequest.Builder builder = new OkHttpRequest.Builder();
       builder.url("http://app.example/sysUsers/listCardStatusByCondition");
       for (Map.Entry<String, String> entry : map.entrySet()) {
           builder.addRequestParams(entry.getKey(), entry.getValue());
           System.out.println("Key: " + entry.getKey() + " Value: " + entry.getValue());
       }
       builder.get(new BaseNetCallBack(context) {
           @Override
           public void onResponse(Call call, String response) {
               super.onResponse(call, response);
               // Success is forwarded from onResponse, not onSuccess, so the caller receives the
               // raw body.
               checkListCallBack.onSuccess(response);
           }

           @Override
           public void onSuccess(Call call, String response) {
               super.onSuccess(call, response);
           }

           @Override
           public void onError(Call call, String msg) {
               super.onError(call, msg);
                checkListCallBack.onError(msg);
           }

           @Override
           public void onFailure(Call call, Exception e) {
               super.onFailure(call, e);
               checkListCallBack.onFailure(e);
           }

           @Override
           public void onFinish() {
               // Only the caller is notified here; the base onFinish is not invoked.
               checkListCallBack.onFinish();
           }
       });
   }

}
