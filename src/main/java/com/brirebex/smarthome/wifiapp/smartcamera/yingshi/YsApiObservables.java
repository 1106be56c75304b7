/*
 * Wraps form-encoded POST calls to the EzvizAPI server URL in Rx Observables that parse the reply
 * as JSON. Each request merges fields reflected from a lazily created BaseInfo bean with the
 * caller's parameters and posts them with the injected client. The reply goes to JsonUtil, and
 * getObjObser then maps that JSON onto a given class. No scheduler is applied here, so the
 * blocking call runs on whichever thread subscribes.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.google.gson.JsonObject;
import com.brirebex.smarthome.api.http.converter.BeanHelper;
import com.videogo.openapi.EzvizAPI;
import com.videogo.openapi.annotation.HttpParam;
import com.videogo.openapi.bean.BaseInfo;

import java.io.IOException;
import java.util.Map;

import app.json.CollectionUtils;
import app.json.JsonUtil;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;

public class YsApiObservables {

    private OkHttpClient mOkHttpClient;
    private BaseInfo mBaseInfo;

    public YsApiObservables(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    /**
     * Each form field name is the field's HttpParam annotation name when present, else the Java
     * field name. addEncoded means the values are sent without further URL-encoding.
     */
    private void addBaseParams(FormBody.Builder builder) {
        if (mBaseInfo == null) {
            mBaseInfo = new BaseInfo();
        }
        Map<String, String> params = BeanHelper.convertBeanToMap(mBaseInfo
                , object -> {
                    HttpParam httpParam = object.getAnnotation(HttpParam.class);
                    if (httpParam != null) {
                        return httpParam.name();
                    } else {
                        return object.getName();
                    }
                });
        if (!CollectionUtils.isEmpty(params)) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addEncoded(param.getKey(), param.getValue());
            }
        }
    }

    /**
     * Returns the body on a 2xx status. Otherwise it closes the body and returns the HTTP status
     * message, which getJsonObj hands to the JSON parser just like a body.
     */
    private String doOkhttpPost(String baseUrl, RequestBody body) throws IOException {
        Request request = new Request.Builder().url(baseUrl).post(body).build();
        Response response = mOkHttpClient.newCall(request).execute();
        if (response.isSuccessful()) {
            return response.body().string();
        } else {
            response.body().close();
            return response.message();
        }
    }

    private JsonObject getJsonObj(String path, Map<String, String> requestParams) throws IOException {
        String baseUrl = EzvizAPI.getInstance().getServerUrl() + path;
        FormBody.Builder builder = new FormBody.Builder();
        // Base fields are added before the caller's. FormBody keeps duplicates, so a caller key
        // that matches a base field name is sent twice rather than replaced.
        addBaseParams(builder);
        for (Map.Entry<String, String> param : requestParams.entrySet()) {
            builder.addEncoded(param.getKey(), param.getValue());
        }
        return JsonUtil.parseJsonObject(doOkhttpPost(baseUrl, builder.build()));
    }


    /**
     * Each JsonObject emitted by getJsonObjObser is converted to clazz and re-emitted through
     * Observable.just.
     */
    public <T> Observable<T> getObjObser(String path, Map<String, String> requestParams, Class<T> clazz) {
        return getJsonObjObser(path, requestParams).flatMap(jsonObject -> Observable.just(JsonUtil.fromJsonElement(jsonObject, clazz)));
    }

    /**
     * fromCallable defers the request until subscription, and an IOException reaches subscribers
     * through onError.
     */
    public Observable<JsonObject> getJsonObjObser(String path, Map<String, String> requestParams) {
        return Observable.fromCallable(() -> getJsonObj(path, requestParams));
    }
}
