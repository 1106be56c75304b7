/*
 * Sends Requester POSTs through one lazily built OkHttpClient shared by all instances, and keeps
 * cookies through a CookieStore-backed CookieJar. Responses are read on OkHttp's threads, parsed
 * as JSON and handed to the main-thread Handler as Messages: what 1 carries the Gson-parsed body
 * for onSuccess, and what 0 carries a code and text for onError. The error code is -1 for a failed
 * call or a non-2xx status, -2 for any exception while handling a body, and the server's msgcode
 * otherwise.
 */
package net.jalvovia;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.ConnectionSpec;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import app.network.DebugLog;
import app.network.NetworkInfo;
import resources.StringIds;

public class OkHttpEngine extends HttpEngine {
    public static final MediaType JSON_TYPE =
            MediaType.parse("application/json; charset=utf-8");
    /**
     * Built per engine, but the static client captures only the store of the engine that first
     * calls getClient.
     */
    private final CookieStore cookieStore;
    /**
     * Static, so the settings and cookie jar are shared by every engine in the process once the
     * client is built.
     */
    private static OkHttpClient client;
    private Context context = null;

    public OkHttpEngine(Context context) {
        super(context);
        this.context = context;
        cookieStore = new CookieStore(context.getApplicationContext());
    }

    /**
     * 设置header
     *
     * @param builder
     * @param headers
     */
    private Request.Builder addHeaders(Request.Builder builder, HashMap headers) {
        if (headers != null) {
            Set<String> keys = headers.keySet();
            for (String s : keys) {
                // Keys must be Strings. Each value goes through String.valueOf, so null becomes
                // "null", and header() replaces, so a caller header overrides a default of the
                // same name from newRequestBuilder.
                builder.header(s, String.valueOf(headers.get(s)));
            }
        }
        return builder;
    }

    private FormBody.Builder addFormParams(FormBody.Builder builder, Map params) {
        if (params != null) {
            Set<String> keys = params.keySet();
            for (String s : keys) {
                // Values are converted as in addHeaders, and each value is also written to the
                // log.
                builder.add(s, String.valueOf(params.get(s)));
                Log.i("OkhttpEngineer", "addParams:---> " + params.get(s));
            }
        }
        return builder;
    }

    /**
     * Bound to the main looper, so every callback runs on the UI thread; messages whose what is
     * neither 0 nor 1 are ignored.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            // The requester travels in the Bundle so the handler can find the callback.
            Requester requester = (Requester) bundle.getSerializable("requester");
            switch (msg.what) {
                case 0:
                    if (requester.callback != null) {
                        requester.callback.onError(bundle.getInt("msgcode"), bundle.getString("message"));
                    }
                    break;
                case 1:
                    if (requester.callback != null) {
                        // msg.obj is the Gson result built in handleResponse.
                        requester.callback.onSuccess(msg.obj);
                        Log.i("OkhttpEngineer", "handleMessage: "+msg.obj.toString());
                    }
                    break;
            }
        }
    };
    /**
     * Always sets what to 0; the code and message travel in the Bundle, not in obj.
     */
    private void postError(Requester requester, int code, String msg) {
        Message message = new Message();
        message.what = 0;
        Bundle bundle = new Bundle();
        bundle.putInt("msgcode", code);
        bundle.putString("message", msg);
        bundle.putSerializable("requester", requester);
        message.setData(bundle);
        handler.sendMessage(message);
    }


    /**
     * Runs on OkHttp's callback thread and only parses and posts; it never calls the callback
     * directly. If the requester has no callback, nothing is parsed or posted.
     */
    private void handleResponse(Requester requester, Response response, String body) {
        try {
            Type type = null;
            Gson gson = new Gson();
            if (requester.callback != null) {
                // A null or non-JSON body throws here and is reported as -2.
                JSONObject res = new JSONObject(body);
                // A missing msgcode reads as 0, so such a body counts as a success.
                int msgcode = res.optInt("msgcode");
                if (msgcode == 0) {
                    // Needs a callback declared as a subclass of a concrete Callback2<X>; for
                    // example, new Callback2<Foo>(){} gives Foo. A raw subclass fails this cast
                    // and ends as -2.
                    Type type1 = requester.callback.getClass().getGenericSuperclass();
                    ParameterizedType type2 = (ParameterizedType) type1;
                    type = type2.getActualTypeArguments()[0];
                    Message message = new Message();
                    message.what = 1;
                    message.obj = gson.fromJson(body, type);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("requester", requester);
                    message.setData(bundle);
                    handler.sendMessage(message);
                } else {
                    // Example: {"msgcode":1002,"message":"bad"} leads to onError(1002, "bad").
                    String msg = res.optString("message");
                    postError(requester, msgcode, msg);
                }
            }

        } catch (Throwable throwable) {
            // Catching Throwable sends failures from JSON parsing, reflection and Gson to the same
            // -2 message.
            postError(requester, -2, context.getString(StringIds.program_error));
        }
    }

    private Request.Builder newRequestBuilder() {
        // These defaults are set on every request before the caller's headers are added.
        return new Request.Builder()
                .header("Accept", "application/json")
                .header("Content-Type", "application/json")
                .header("User-Agent", buildUserAgent());
    }

    private String buildUserAgent() {
        StringBuilder result = new StringBuilder();
        // Example: app version 2.1 gives "nv2.1-rnv2.1-" followed by OS name, OS version and
        // model, joined by hyphens; both prefixes use the same app version.
        result.append("nv" + NetworkInfo.getAppVersion(context) + "-");
        result.append("rnv" + NetworkInfo.getAppVersion(context) + "-");
        result.append(NetworkInfo.getOsName() + "-");
        result.append(NetworkInfo.getOsVersion() + "-");
        result.append(NetworkInfo.getDeviceModel());
        return result.toString();
    }


    private OkHttpClient getClient() {
        if (client == null) {

            SSLSocketFactory sslSocketFactory = null;
            X509TrustManager trustManager = null;
            try {
                // A TrustManagerFactory initialised with a null KeyStore uses the platform's
                // default certificates, and its first manager serves as the X509 one.
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // platform default trust store
                TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
                sslContext.init(null, new TrustManager[]{trustManager},new SecureRandom());
                sslSocketFactory = sslContext.getSocketFactory();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            }
            ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).build();
            // All three timeouts are 10 seconds.
            client = new OkHttpClient().newBuilder()
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .readTimeout(10000, TimeUnit.MILLISECONDS)
                    .writeTimeout(10000, TimeUnit.MILLISECONDS)
                    .sslSocketFactory(sslSocketFactory, trustManager)
                    .cookieJar(newCookieJar(cookieStore))
                    .build();
        }

        return client;
    }

    /**
     * Static, so the jar holds only the store passed in and no reference to the engine.
     */
    private static CookieJar newCookieJar(final CookieStore cookieStore) {
        return new CookieJar() {
                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                            // Calls with a null URL or no cookies are skipped; each remaining
                            // cookie is saved under the URL's host.
                            if(url !=null&&cookies!=null&&cookies.size()>0){
                                for(Cookie c: cookies){
                                    cookieStore.saveCookie(url,c);
                                }
                            }
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {
                            return cookieStore.loadCookies(url);
                        }
                    };
    }


    @Override
    public void sendAsync(Requester requester) {
        OkHttpClient okHttpClient = getClient();
        Gson gson = new Gson();
        // Params become form fields; a null params map gives an empty form.
        FormBody requestBody = addFormParams(new FormBody.Builder(), requester.params).build();
        Request.Builder reqBuilder = newRequestBuilder();
        //添加header参数
        addHeaders(reqBuilder, requester.headers);

        Request request = reqBuilder
                .url(requester.url)
                .post(requestBody)
                .build();

        // enqueue returns at once, and the callback below runs on an OkHttp worker thread.
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full before the status is checked, so it can be logged and
                // parsed; a non-2xx status discards it and reports -1.
                if (response != null) {
                    ResponseBody body = response.body();
                    String bodyText = null;
                    if (body != null) {
                        bodyText = body.string();
                    }
                    if (response.isSuccessful()) {
                        DebugLog.log("OkhttpEngineer", "OkhttpEngineer------POST=> url: " + requester.url + " body: " + gson.toJson(requester.params) + "\n"
                                + "Response:" + bodyText);
                        handleResponse(requester, response, bodyText);
                    } else {
                        postError(requester, -1, context.getString(StringIds.net_error));
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Connection, timeout and cancellation failures also report -1 with the
                // network-error text.
                postError(requester, -1, context.getString(StringIds.net_error));
            }
        });

    }


    @Override
    public void sendSync(Requester requester) {

        OkHttpClient okHttpClient = getClient();
        Gson gson = new Gson();
        // Params are sent as a JSON body; a null map serialises to the text null.
        String json = gson.toJson(requester.params);
        RequestBody requestBody = RequestBody.create(JSON_TYPE, json);
        Request.Builder reqBuilder = newRequestBuilder();
        //添加header参数
        addHeaders(reqBuilder, requester.headers);

        Request request = reqBuilder
                .url(requester.url)
                .post(requestBody)
                .build();

        Call call = okHttpClient.newCall(request);
        // Responses are handled exactly as in sendAsync, through the Handler.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null) {
                    ResponseBody body = response.body();
                    String bodyText = null;
                    if (body != null) {
                        bodyText = body.string();
                    }
                    if (response.isSuccessful()) {
                        DebugLog.log("OkhttpEngineer", "OkhttpEngineer------POST=> url: " + requester.url + " body: " + gson.toJson(requester.params) + "\n"
                                + "Response:" + bodyText);
                        handleResponse(requester, response, bodyText);
                    } else {
                        postError(requester, -1, context.getString(StringIds.net_error));
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                postError(requester, -1, context.getString(StringIds.net_error));
            }
        });
    }
}
