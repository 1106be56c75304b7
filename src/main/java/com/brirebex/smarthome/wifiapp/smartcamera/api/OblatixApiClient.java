/*
 * Sends form-encoded POST requests to the server URL reported by EzvizAPI and exposes the replies
 * as Rx Observables of Gson JsonObjects or typed objects. request defers the work to a callable
 * built from this client, the path and the parameters. requestJson is the package-level blocking
 * path: postJson joins the server URL and the path, adds the base fields from baseInfo before the
 * caller's parameters, sends them through post3 and parses the reply text. requestAs adds a
 * flatMap that turns each JsonObject into the requested class.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import com.brirebex.smarthome.api.codec.FieldMapper;
import com.brirebex.smarthome.base.util.JsonUtils;
import com.brirebex.smarthome.base.util.ListUtils;
import com.videogo.openapi.EzvizAPI;
import com.videogo.openapi.annotation.HttpParam;
import com.videogo.openapi.bean.BaseInfo;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;

/**
 * # 接口请求客户端
 */
public class OblatixApiClient {

    /**
     * Built on first use by addBaseParams and then reused for every later request on this client.
     */
    private BaseInfo baseInfo;

    private OkHttpClient httpClient;

    public OblatixApiClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    private String post3(String url, RequestBody body) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // execute blocks the calling thread until the reply arrives; a network failure throws an
        // IOException to the caller.
        Response response = httpClient.newCall(request).execute();
        try {
            if (response.isSuccessful()) {
                return response.body().string();
            }
            // On a non-2xx status the HTTP status message is returned in place of the body, and
            // postJson parses it the same way.
            return response.message();
        } finally {
            response.close();
        }
    }

    /**
     * 参数名：有 HttpParam 注解时取注解名，否则取字段名
     */
    static String paramNameOf(Field field) {
        HttpParam httpParam = field.getAnnotation(HttpParam.class);
        return httpParam != null ? httpParam.name() : field.getName();
    }

    static Observable parseAs(Class clazz, com.google.gson.JsonObject json) {
        return Observable.just(JsonUtils.fromJsonElement(json, clazz));
    }

    private void addBaseParams(FormBody.Builder builder) {
        if (baseInfo == null) {
            baseInfo = new BaseInfo();
        }

        Map<String, String> map = FieldMapper.toMap(baseInfo, FieldMapperFunc.getInstance());
        if (!ListUtils.isEmpty(map)) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // addEncoded sends names and values as given, without percent-encoding, so they
                // must already be form-encoded.
                builder.addEncoded(entry.getKey(), entry.getValue());
            }
        }
    }

    private com.google.gson.JsonObject postJson(String url, Map<String, String> params) throws IOException {
        String api = EzvizAPI.getInstance().getServerUrl() + url;
        FormBody.Builder builder = new FormBody.Builder();
        // Base fields go first and caller parameters after; a key present in both is sent twice,
        // because FormBody.Builder keeps duplicates.
        addBaseParams(builder);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addEncoded(entry.getKey(), entry.getValue());
        }
        String body = post3(api, builder.build());
        return JsonUtils.parseJsonObject(body);
    }

    public Observable<com.google.gson.JsonObject> request(String url, Map<String, String> params) {
        // fromCallable runs nothing until subscription and routes thrown exceptions to onError; no
        // scheduler is set here, so the callable runs on the subscribing thread unless subscribeOn
        // moves it.
        return Observable.fromCallable(ApiCallable.create(this, url, params));
    }

    public <T> Observable<T> requestAs(String url, Map<String, String> params, Class<T> clazz) {
        return request(url, params)
                .flatMap(JsonToClassFunc.create(clazz));
    }

    com.google.gson.JsonObject requestJson(String url, Map params) throws Exception {
        return postJson(url, params);
    }
}
