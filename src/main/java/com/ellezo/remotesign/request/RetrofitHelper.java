/*
 * Builds and caches the Retrofit instances that turn the service interfaces into HTTP calls,
 * shared through one singleton. create() serves the main client, which adds an Authorization
 * header and 120-second timeouts. createLoginRetrofit() serves a separate client that has only
 * ServerSetting.INTERCEPTOR. Both are built lazily from the current base URL and deliver callbacks
 * on the Android main thread, and setURL and setToken rebuild the main instance.
 */
package com.ellezo.remotesign.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import com.cysato.api.okhttp.ServerSetting;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求辅助类
 */

public class RetrofitHelper {


    private String URL = "http://203.0.113.10:8183/";
    private Retrofit retrofit;      ///Retrofit对象
    private Retrofit loginRetrofit; //登录创建的请求
    private static final RetrofitHelper INSTANCE = new RetrofitHelper();
    //回调在主线程执行（Android上Retrofit的默认做法，JVM上需写明）
    private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);


    //添加token
    private String token;

    private RetrofitHelper(){

    };





    //外部设置请求路径
    public void setURL(String URL) {
        // Service proxies already returned by create() stay bound to the old Retrofit and the old
        // base URL, and only later create() calls use the new one. The login instance is dropped
        // so that it is rebuilt from the new URL on its next use.
        this.URL = URL;
        retrofit = createRetrofit();
        loginRetrofit = null;
    }

    public static RetrofitHelper getInstance(){
        return INSTANCE;
    }

    //创建接口方法
    public <T> T create(Class<T> t){
        if(retrofit==null){
            retrofit = createRetrofit();
        }
        return retrofit.create(t);
    }

    public <T> T createLoginRetrofit(Class<T> t){
        if(loginRetrofit==null){
            loginRetrofit = new Retrofit.Builder().baseUrl(URL)
                    .client(new OkHttpClient.Builder().addInterceptor(ServerSetting.INTERCEPTOR).build())
                    .callbackExecutor(MAIN_THREAD)
                    //添加Json解析
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return loginRetrofit.create(t);
    }



    private Retrofit createRetrofit(){

        //获取okHttpClient对象
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(ServerSetting.INTERCEPTOR);
        // This interceptor reads the token field on each request, not when it is built, so it
        // always sends the current token. Before any setToken call, the header value is the
        // literal "empty".
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request.Builder requestBuilder = originalRequest.newBuilder()
                        .header("Authorization",
                                TextUtils.isEmpty(token)?"empty":token)
                        .method(originalRequest.method(), originalRequest.body());
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });
        // The timeouts are set on the shared builder, so the client built from it below carries
        // them.
        builder.connectTimeout(120,TimeUnit.SECONDS)
                .readTimeout(120,TimeUnit.SECONDS)
                .writeTimeout(120,TimeUnit.SECONDS)
                .build();

        //创建OkHttpClient对象
        OkHttpClient client = builder.build();


        //Retrofit请求对象
        return new Retrofit.Builder().baseUrl(URL)
                //添加Json解析
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .callbackExecutor(MAIN_THREAD)
                .build();
    }

    public void setToken(String token) {
        // For example, setToken("abc") makes every later request from the main client carry
        // "Authorization: Bearer abc".
        this.token = "Bearer " + token;
        retrofit = createRetrofit();
    }
}
