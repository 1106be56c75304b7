/*
 * Turns an HttpRequest into an OkHttp Call and hands it to HttpManager for running. execute first
 * builds the request and call, then notifies the callback with onBefore, then calls the manager,
 * so the call and request fields are set before the manager reads them through getCall. When any
 * timeout is positive a client derived from the shared one is used; otherwise the shared client is
 * used directly.
 */
package app.http;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.http.callback.RequestCallback;
import app.http.client.HttpManager;

public class RequestCall {
    private HttpRequest httpRequest;

    private Call call;

    private OkHttpClient client;
    private Request request;
    private long readTimeout;
    private long writeTimeout;
    private long connectTimeout;

    public RequestCall(HttpRequest httpRequest) {
        this.httpRequest = httpRequest;
    }

    public Call createCall(RequestCallback callback) {

        request = buildRequest(callback);

        // 修改超时时间
        if (readTimeout > 0 || writeTimeout > 0 || connectTimeout > 0) {
            this.readTimeout = readTimeout > 0 ? readTimeout : 10 * 1000;
            this.writeTimeout = writeTimeout > 0 ? writeTimeout : 10 * 1000;
            this.connectTimeout = connectTimeout > 0 ? connectTimeout : 10 * 1000;
            // newBuilder derives a client from the shared one, keeping its other settings and
            // changing only the three timeouts.
            client = HttpManager.getInstance().getOkHttpClient().newBuilder()
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .build();
            call = client.newCall(request);
        } else {
            call = HttpManager.getInstance().getOkHttpClient().newCall(request);
        }
        return call;
    }


    public void execute(RequestCallback callback) {

        createCall(callback);

        if (callback != null) {
            callback.onBefore(request, getHttpRequest().getId());
        }
        // 最终调用manager的execute
        HttpManager.getInstance().execute(this, callback);
    }

    private Request buildRequest(RequestCallback callback) {
        return httpRequest.build2(callback);
    }

    public Call getCall() {
        return call;
    }

    public HttpRequest getHttpRequest() {
        return httpRequest;
    }
}
