/*
 * Collects a url, headers, parameters, path placeholders, a JSON body and files in a Builder,
 * turns them into an OkHttp Request and passes it with the caller's callback to
 * OkHttpClientManager.enqueue, returning the Call it gets back. Each send method decides where the
 * parameters go: get puts them in the query, post and put put them in the query when a JSON body
 * is set and in a form body otherwise, and upload sends them as multipart fields. All maps are
 * LinkedHashMaps, so entries keep the order in which they were first added, and re-adding a key
 * replaces its value in place.
 */
package com.cysato.api.okhttp;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSource;
import okio.Okio;

/**
 * @describtion 网络请求的构造类：用 Builder 拼好 url、请求头、参数和请求体，
 * 生成 okhttp3.Request 后交给 OkHttpClientManager 发送，结果回调给 NetResultCallback
 */
public class OkHttpRequest {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    /**
     * 上传文件时文件在 multipart 表单里的字段名
     */
    private static final String FILE_FIELD_NAME = "file";

    private OkHttpRequest() {
    }

    public static class Builder {
        private String url;
        /**
         * Headers are keyed by name, so adding the same header twice keeps only the later value;
         * for example, addHeader("A","1") followed by addHeader("A","2") sends only A: 2.
         */
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Map<String, String> pathVariables = new LinkedHashMap<>();
        private final List<File> files = new ArrayList<>();
        private String jsonContent;

        public Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * 添加请求头
         */
        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        /**
         * 添加请求参数：get 时拼在 url 的查询串里，upload 时作为 multipart 表单字段，
         * post/put 有 json 内容时拼在查询串里，否则作为表单提交
         */
        public Builder addRequestParams(String key, String value) {
            params.put(key, value);
            return this;
        }

        /**
         * 替换 url 中的 {name} 占位符
         */
        public Builder setPathVariable(String name, String value) {
            pathVariables.put(name, value);
            return this;
        }

        /**
         * 一次加入多个请求参数，规则同 addRequestParams
         */
        public Builder params(RequestParams requestParams) {
            if (requestParams != null) {
                // Copies the entries present at this moment, so values added to requestParams
                // afterwards do not reach this builder.
                params.putAll(requestParams.getParams());
            }
            return this;
        }

        /**
         * 请求体为 json 字符串（原样发送）
         */
        public Builder jsonContent(String json) {
            this.jsonContent = json;
            return this;
        }

        /**
         * 请求体为对象转换成的 json
         */
        public Builder jsonContent(Object bean) {
            // A new Gson is made on each call. Passing a map such as a HashMap selects this
            // overload and yields a JSON object, while a String argument selects the other
            // overload and is sent unchanged.
            this.jsonContent = new Gson().toJson(bean);
            return this;
        }

        /**
         * 要上传的文件（upload 使用）
         */
        public Builder files(File file) {
            if (file != null) {
                files.add(file);
            }
            return this;
        }

        public Call get(NetResultCallback callback) {
            Request request = newRequestBuilder(true).get().build();
            return OkHttpClientManager.getInstance().enqueue(request, callback);
        }

        public Call post(NetResultCallback callback) {
            // When a JSON body is set it takes the body slot, so the parameters move into the
            // query string instead of being dropped.
            boolean hasJson = jsonContent != null;
            Request request = newRequestBuilder(hasJson).post(buildBody()).build();
            return OkHttpClientManager.getInstance().enqueue(request, callback);
        }

        public Call put(NetResultCallback callback) {
            boolean hasJson = jsonContent != null;
            Request request = newRequestBuilder(hasJson).put(buildBody()).build();
            return OkHttpClientManager.getInstance().enqueue(request, callback);
        }

        /**
         * 不关心结果的 put 请求
         */
        public Call put() {
            // Passes an anonymous BaseNetCallBack that overrides nothing.
            return put(new BaseNetCallBack() {
            });
        }

        /**
         * multipart/form-data 上传：请求参数作为表单字段，文件放在 "file" 字段
         */
        public Call upload(NetResultCallback callback) {
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null values become empty strings here and in buildBody, whereas the query path
                // passes null straight to addQueryParameter.
                bodyBuilder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            for (File file : files) {
                // The content type is guessed from the file extension, and an unknown extension
                // falls back to application/octet-stream.
                String contentType = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = contentType == null ? MEDIA_TYPE_STREAM : MediaType.parse(contentType);
                // 组装请求时就读出文件内容：请求在子线程发送时，文件可能已被删除（如图片选择器的缓存已清理）
                try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                    // Every file goes under the same field name, so several files appear as
                    // repeated "file" parts, and each file is read whole into memory.
                    bodyBuilder.addFormDataPart(FILE_FIELD_NAME, file.getName(), RequestBody.create(mediaType, source.readByteString()));
                } catch (IOException e) {
                    // 读不出来时照旧交给 OkHttp，由它回调 onFailure
                    bodyBuilder.addFormDataPart(FILE_FIELD_NAME, file.getName(), RequestBody.create(mediaType, file));
                }
            }
            // The parameters are already in the multipart body, so they are kept out of the query.
            Request request = newRequestBuilder(false).post(bodyBuilder.build()).build();
            return OkHttpClientManager.getInstance().enqueue(request, callback);
        }

        /**
         * post/put 的请求体：有 json 内容时发 json，否则把参数作为表单发送
         */
        private RequestBody buildBody() {
            if (jsonContent != null) {
                // The JSON is sent as UTF-8 text with a JSON content type, and the parameters are
                // not merged into it.
                return RequestBody.create(MEDIA_TYPE_JSON, jsonContent);
            }
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                formBuilder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            return formBuilder.build();
        }

        /**
         * @param paramsInQuery 参数是否拼在 url 的查询串里
         */
        private Request.Builder newRequestBuilder(boolean paramsInQuery) {
            String realUrl = url;
            for (Map.Entry<String, String> entry : pathVariables.entrySet()) {
                // Each {name} is replaced literally; for example, ".../user/{id}" with id "42"
                // becomes ".../user/42". A null value is written as "null", and placeholders with
                // no value are left as they are.
                realUrl = realUrl.replace("{" + entry.getKey() + "}", String.valueOf(entry.getValue()));
            }
            // HttpUrl.get throws IllegalArgumentException when the resulting string is not a valid
            // http or https url, and it does so before anything is enqueued.
            HttpUrl.Builder urlBuilder = HttpUrl.get(realUrl).newBuilder();
            if (paramsInQuery) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            Request.Builder requestBuilder = new Request.Builder().url(urlBuilder.build());
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
            return requestBuilder;
        }
    }
}
