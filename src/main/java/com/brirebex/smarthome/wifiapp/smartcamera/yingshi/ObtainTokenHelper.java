/*
 * Fetches the server time and then an access token over HTTP, exposing each step as an Rx
 * Observable. getTimeObser posts form fields to the time endpoint and turns the returned
 * "serverTime" seconds into milliseconds. getTokenObser takes a millisecond timestamp such as that
 * value, signs a phone-number request with it through RequestSigner and emits the raw response
 * body. Both blocking calls share one lazily built OkHttp client, run inside fromCallable, and are
 * moved onto other threads by RxUtils.schedulerTransformer. Callers get the shared instance from
 * getInstance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brirebex.smarthome.api.http.ApiConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.core.OblatixConfig;
import app.core.RequestSigner;

import app.json.JsonUtil;

import app.doorlock.RxUtils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import rx.Observable;

public class ObtainTokenHelper {

    public static final String TAG = "ObtainTokenHelper";

    /**
     * Built on first use by getOkHttpClient and reused by every later request.
     */
    private OkHttpClient okHttpClient;

    /**
     * Shared instance, created lazily on the first getInstance call.
     */
    private static ObtainTokenHelper helper;

    /**
     * Puts only the phone into the map and lets RequestSigner add signing fields for the
     * "token/getAccessToken" method at the given time. The map is then serialized as JSON and
     * posted to /api/method. Returns the body text on a 2xx status; otherwise it closes the
     * response and returns null. An IOException from the call propagates to the caller.
     */
    private String doGetToken(String phone, long serverTimeMills) throws IOException {
        // Must run before newCall below, because okHttpClient stays null until the first call
        // builds it.
        getOkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();

        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("phone", phone);
        Map<String, Object> stringObjectMap = RequestSigner.buildSignedParams("token/getAccessToken", serverTimeMills, hashMap);
        String json = JsonUtil.toJson2(stringObjectMap);

        // The host comes from the system property ys.url when it is set, otherwise from the
        // built-in default.
        Request request = requestBuilder.url(System.getProperty("ys.url", "https://open.ys7.com:443") + "/api/method")
                .post(okhttp3.RequestBody.create(MediaType.parse("application/json"), json))
                .build();

        Response response = okHttpClient.newCall(request).execute();
        if (response.isSuccessful()) {
            return response.body().string();
        }
        response.close();
        return null;
    }

    public static ObtainTokenHelper getInstance() {
        if (helper == null) {
            helper = new ObtainTokenHelper();
        }
        return helper;
    }

    /**
     * Returns early once the client exists, so the timeouts (seconds, from ApiConfig) and the
     * interceptor are configured only once.
     */
    private void getOkHttpClient() {
        if (okHttpClient != null) return;
        // The interceptor logs whole bodies, but its sink is log, whose body is empty, so nothing
        // is written anywhere.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(this::log).setLevel(
                HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient().newBuilder();
        okHttpClient = okHttpClientBuilder.connectTimeout(ApiConfig.DEFAULT_CONN_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(ApiConfig.DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(httpLoggingInterceptor)
                .build();
    }

    void log(String s) {
    }

    /**
     * Posts a form with a fixed id, the configured app key and version "1.0". Returns the body on
     * a 2xx status, or null after closing the response.
     */
    private String getTime() throws IOException {
        getOkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();
        builder.add("id", "123456");
        //应用APP分配的AppKey
        builder.add("appKey", OblatixConfig.appKey);
        //固定参数
        builder.add("ver", "1.0");

        Request request = requestBuilder.url(System.getProperty("ys.url", "https://open.ys7.com") + "/api/time/get")
                .post(builder.build())
                .build();

        Response response = okHttpClient.newCall(request).execute();
        if (response.isSuccessful()) {
            return response.body().string();
        }
        response.close();
        return null;
    }

    /**
     * On IOException the stack trace is printed and null flows into map. map returns 0 unless the
     * parsed object has "result", result.code equals "200" and result has "data". Callers should
     * treat 0 as "no server time".
     */
    public Observable<Long> getTimeObser() {
        return Observable.fromCallable(() -> {
            try {
                return getTime();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }).map(jsonStr -> {
            long serverTimeMills = 0;
            JsonObject jsonObject = JsonUtil.parseJsonObject(jsonStr);
            if (jsonObject != null && jsonObject.has("result")) {
                JsonObject result = jsonObject.get("result").getAsJsonObject();
                if (TextUtils.equals(result.get("code").getAsString(), "200")) {
                    if (result.has("data")) {
                        JsonObject data = result.get("data").getAsJsonObject();
                        // The server reports seconds and the signer takes milliseconds. For
                        // example, serverTime 1234 becomes 1234000.
                        serverTimeMills = data.get("serverTime").getAsLong() * 1000;
                    }
                }
            }
            return serverTimeMills;
        }).compose(RxUtils.schedulerTransformer());
    }

    /**
     * An IOException becomes a null emission, so subscribers receive either the raw JSON string or
     * null, and never an error for network failure.
     */
    public Observable<String> getTokenObser(String phone, long serverTimeMills) {
        return Observable.fromCallable(() -> {
            try {
                return doGetToken(phone, serverTimeMills);
            } catch (IOException e) {
                return null;
            }
        }).compose(RxUtils.schedulerTransformer());
    }

}
