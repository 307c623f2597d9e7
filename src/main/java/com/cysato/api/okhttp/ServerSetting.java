/*
 * Supplies an OkHttp interceptor that reads the server property again for every request, so a
 * change applies from the next call onward. When the property is unset or fails to parse, the
 * request goes out unchanged. Otherwise only the scheme, host and port are replaced, and any path
 * given in the property is ignored.
 */
package com.cysato.api.okhttp;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * @describtion 服务器设置：系统属性 taimengbao.server（如 http://127.0.0.1:8080）设置时，
 * 代码里写的各个主机的请求都发到这台服务器（方法、路径、查询、请求头和请求体不变）；未设置时地址不变。
 */
public final class ServerSetting {
    public static final String PROPERTY = "taimengbao.server";

    public static final Interceptor INTERCEPTOR = chain -> {
        Request request = chain.request();
        String server = System.getProperty(PROPERTY);
        HttpUrl target = server == null ? null : HttpUrl.parse(server);
        if (target == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    };

    private ServerSetting() {
    }
}
