/*
 * Fetches two JSON documents from the gateway cloud over HTTP, the basic upgrade info and an
 * upgrade request for one gateway, and wraps each fetch in an RxJava 1 Observable. Each method
 * builds its URL from a constant template and passes it through at(), so a system property can
 * swap the host. The call then runs on the injected OkHttpClient when the Observable is
 * subscribed. The response body is parsed with JsonUtil.fromJson2. A parsed object is emitted once
 * and followed by completion, while an IOException or a null parse ends the stream with onError.
 */
package com.brirebex.smarthome.api.brasatia;

import com.brirebex.smarthome.wifiapp.model.brasatia.BrasaTiaBasicInfoResponse;
import com.brirebex.smarthome.wifiapp.model.brasatia.BrasaTiaUpgradeGWResponse;

import java.io.IOException;

import app.json.JsonUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;

public class BrasaTiaManager {

    private static final String GET_BASIC_INFO = "http://admin.zhonghongtech.cn/weixin/allUpgradeBasicInfoMutex?integrator=00";
    /**
     * String.format fills the two %s slots in order with gwAddress and targetBrand; the other
     * query values are fixed.
     */
    private static final String GET_UPGRADE_GW = "http://admin.zhonghongtech.cn/weixin/addUpgradeGw?gwAddress=%s&targetBrand=%s&integrator=0&newFreshAirBrand=0&floorHeatingType=0&phoneControl=0";

    public static final String TAG = "BrasaTiaManager";

    /**
     * Set once by the constructor; every request from both methods goes through it, so its
     * timeouts, cache and interceptor apply to both.
     */
    public OkHttpClient client;

    /** The gateway cloud's host, or the one the brasatia.url setting names. */
    private static String at(String url) {
        // String.replace swaps every literal occurrence of the default host prefix. When
        // brasatia.url is unset, the default replaces itself and the URL is unchanged; when it is
        // set, the path and query are kept under the new base.
        return url.replace("http://admin.zhonghongtech.cn", System.getProperty("brasatia.url", "http://admin.zhonghongtech.cn"));
    }

    /**
     * Package-private, so instances come from the Dagger factory and module in this package.
     */
    BrasaTiaManager(OkHttpClient client) {
        this.client = client;
    }

    public Observable<BrasaTiaBasicInfoResponse> getBaseInfo() {
        // Observable.create defers the request: nothing is sent until subscription, and each new
        // subscription sends its own request.
        return Observable.create(new Observable.OnSubscribe<BrasaTiaBasicInfoResponse>() {
            @Override
            public void call(Subscriber<? super BrasaTiaBasicInfoResponse> subscriber) {
                Request request = new Request.Builder()
                        .url(at(GET_BASIC_INFO))
                        .build();
                try {
                    // execute() blocks the subscribing thread until the response arrives, so
                    // callers pick the thread with subscribeOn; the connect and read timeouts come
                    // from the client.
                    Response response = client.newCall(request).execute();
                    String string = response.body().string();
                    BrasaTiaBasicInfoResponse basicInfoResponse = JsonUtil.fromJson2(string, BrasaTiaBasicInfoResponse.class);
                    // A null from fromJson2 is turned into an IllegalArgumentException, so the
                    // subscriber receives an error instead of a null value.
                    if (basicInfoResponse != null) {
                        subscriber.onNext(basicInfoResponse);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new IllegalArgumentException("BrasaTiaBasicInfoResponse == null"));
                    }
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    public Observable<BrasaTiaUpgradeGWResponse> getUpgradeGW(String gwAddress, String targetBrand) {
        return Observable.create(new Observable.OnSubscribe<BrasaTiaUpgradeGWResponse>() {
            @Override
            public void call(Subscriber<? super BrasaTiaUpgradeGWResponse> subscriber) {
                Request request = new Request.Builder()
                        .url(at(String.format(GET_UPGRADE_GW, gwAddress, targetBrand)))
                        .build();
                try {
                    Response response = client.newCall(request).execute();
                    String string = response.body().string();
                    BrasaTiaUpgradeGWResponse basicInfoResponse = JsonUtil.fromJson2(string, BrasaTiaUpgradeGWResponse.class);
                    if (basicInfoResponse != null) {
                        subscriber.onNext(basicInfoResponse);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new IllegalArgumentException("BrasaTiaBasicInfoResponse == null"));
                    }
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
