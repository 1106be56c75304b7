/*
 * Fetches a server time and an access token over HTTP and exposes each result as an RxJava
 * Observable composed with RxHelper.ioToMainTransformer. Both requests go through one lazily built
 * OkHttpClient, held by a singleton that is created on first use. Network IOExceptions are caught
 * inside the Observables, so failures show up as null or 0 values instead of error signals.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.model;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brirebex.smarthome.api.http.ApiConfig;
import com.brirebex.smarthome.base.util.JsonUtils;
import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.yslibrary.SignedParamsBuilder;
import com.brirebex.smarthome.yslibrary.YsSdkInitializer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import rx.Observable;

public class ObtainTokenHelper {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static ObtainTokenHelper helper;
    /**
     * Stays null until getOkHttpClient builds it; both requests then reuse the same client.
     */
    private OkHttpClient okHttpClient;

    public static final String TAG = "ObtainTokenHelper";

    public static ObtainTokenHelper getInstance() {
        if (helper == null) {
            helper = new ObtainTokenHelper();
        }
        return helper;
    }

    /**
     * Builds the client once; later calls reuse it. Timeouts come from ApiConfig and are in
     * seconds.
     */
    private void getOkHttpClient() {
        if (okHttpClient == null) {
            // BODY level hands full request and response bodies to log, whose empty body discards
            // them.
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(this::log)
                    .setLevel(HttpLoggingInterceptor.Level.BODY);
            okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(ApiConfig.DEFAULT_CONN_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(ApiConfig.DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .build();
        }
    }

    void log(String msg) {
    }

    /**
     * Posts a signed JSON body to the method endpoint and returns the raw response text, or null
     * when the status is not successful; IOExceptions propagate to the caller.
     */
    private String doGetToken(String phone, long ysValidTime) throws IOException {

        // Must run first, because okHttpClient stays null until it is built here.
        getOkHttpClient();

        Request.Builder builder = new Request.Builder();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("phone", phone);

        // SignedParamsBuilder combines the method name, the validity time and the phone map into
        // signed parameters, which are then serialized to JSON.
        String json = JsonUtils.toJson(SignedParamsBuilder.buildSignedParams("token/getAccessToken", ysValidTime, paramsMap));

        // The ys.url system property can override the base URL; this default names port 443
        // explicitly.
        Request request = builder
                .url(System.getProperty("ys.url", "https://open.ys7.com:443") + "/api/method")
                .post(RequestBody.create(MediaType.parse("application/json"), json))
                .build();

        // execute is synchronous and blocks the calling thread until the response arrives.
        Response response = okHttpClient.newCall(request).execute();

        if (response.isSuccessful()) {
            // OkHttp's string() reads the whole body and closes it.
            return response.body().string();
        }
        // Unsuccessful responses are closed here so their connection is released.
        response.close();
        return null;
    }


    /**
     * Posts form fields to the time endpoint and returns the raw response text, or null for a
     * status outside 200–299.
     */
    private String getTime() throws IOException {

        getOkHttpClient();

        Request.Builder builder = new Request.Builder();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("id", "123456");
        formBody.add("appKey", YsSdkInitializer.appKey);
        formBody.add("ver", "1.0");
        // Uses the same ys.url override as doGetToken, but this default omits the port.
        Request request = builder
                .url(System.getProperty("ys.url", "https://open.ys7.com") + "/api/time/get")
                .post(formBody.build())
                .build();
        Response response = okHttpClient.newCall(request).execute();
        if (response.isSuccessful()) {
            return response.body().string();
        }
        response.close();
        return null;
    }

    /**
     * Emits the server time in milliseconds, or 0 when there is no result, its code is not "200",
     * or data is missing.
     */
    public Observable<Long> getTimeObser() {
        return Observable.fromCallable(() -> {
            String string = null;
            // An IOException is printed and swallowed, so the map step receives null instead of an
            // error.
            try {
                string = getTime();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return string;
        }).map(s -> {
            JsonObject obj = JsonUtils.parseJsonObject(s);
            long currentTimeInMills = 0;
            if (obj != null && obj.has("result")) {
                JsonObject result = obj.get("result").getAsJsonObject();
                // The code is compared as a string; Gson's getAsString turns a numeric 200 into
                // "200", so that form matches too.
                if (TextUtils.equals(result.get("code").getAsString(), "200") && result.has("data")) {
                    JsonObject data = result.get("data").getAsJsonObject();
                    long currentTime = data.get("serverTime").getAsLong();
                    // serverTime arrives in seconds, so a value of 1500 becomes 1500000.
                    currentTimeInMills = currentTime * 1000 ;
                }
            }
            return currentTimeInMills;
        }).compose(RxHelper.<Long>ioToMainTransformer());

    }

    /**
     * Emits the raw response text of the token call rather than a parsed token, so the caller must
     * extract the token from it.
     */
    public Observable<String> getTokenObser(final String phone, final long ysValidTime) {
        return Observable.fromCallable(() -> {
            String accessToken = null;
            try {
                accessToken = doGetToken(phone, ysValidTime);
            } catch (IOException e) {
            }
            return accessToken;
        }).compose(RxHelper.ioToMainTransformer());
    }
}
