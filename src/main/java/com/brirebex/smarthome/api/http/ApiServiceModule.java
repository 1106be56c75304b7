/*
 * Builds the networking stack for one base URL: a disk response cache, a body-level logging
 * interceptor, OkHttp clients with and without that cache, four Retrofit instances that differ in
 * converter and call adapter, and the service interfaces created from them. Each provide method
 * takes its inputs as parameters, so the caller decides which client feeds which Retrofit and
 * which Retrofit feeds which service. Both clients start from getUnsafeOkHttpClient and share
 * upgradeInterceptor, which fetches an upgrade notice when a connection fails.
 */
package com.brirebex.smarthome.api.http;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.brirebex.smarthome.api.http.converter.FormConverterFactory;
import com.brirebex.smarthome.api.http.service.FromNonCachedApiService;
import com.brirebex.smarthome.api.http.service.GsonNonCachedApiService;
import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.UpgradeEvent;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.json.Logger;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.TokenRxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Module providing the HTTP clients, Retrofit adapters and API services.
 */
public class ApiServiceModule {

    public final String baseUrl;

    public static final String TAG = Logger.tagOf(RxFromCachedApiService.class);
    /**
     * This flag is static, so turning it off silences HTTP logging for every instance. Lines are
     * written at error level.
     */
    public static boolean LOGGING_ENABLED = true;

    public ApiServiceModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    Cache provideOkHttpCache(Application application) {
        File cacheDir = new File(application.getCacheDir(), ApiConfig.HTTP_RESPONSE_DISK_CACHE_PATH);
        if (!cacheDir.exists()) {
            // A failed mkdirs is only logged, and the Cache is still created on that directory.
            if (!cacheDir.mkdirs()) {
                log("provideOkHttpCache not mkdirs");
            }
        }
        return new Cache(cacheDir, ApiConfig.HTTP_RESPONSE_DISK_CACHE_MAX_SIZE);
    }

    HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        // BODY level logs headers and full bodies, but every line passes through log, so nothing
        // is printed when LOGGING_ENABLED is false.
        return new HttpLoggingInterceptor(ApiServiceModule.this::log).setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    /**
     * Returns a builder rather than a client so callers can add a cache and interceptors. For a
     * base URL starting with lowercase "https", it sets a TLS context and a hostname check that
     * both defer to platform defaults, limits protocols to HTTP/1.1 and follows redirects. Any
     * other base URL, or a failed TLS setup, falls back to a builder that sets only the timeouts.
     */
    public OkHttpClient.Builder getUnsafeOkHttpClient() {
        // Create a trust manager that validates server certificate chains with the platform defaults
        // Install that trust manager
        OkHttpClient.Builder builder = null;
        if (baseUrl.startsWith("https")) {
            final TrustManager[] trustAllCerts = new TrustManager[]{
                    new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                        }

                        @Override
                        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                            // Looks up the platform trust manager on every handshake and lets its
                            // CertificateException end that handshake.
                            defaultTrustManager().checkServerTrusted(chain, authType);
                        }

                        @Override
                        public X509Certificate[] getAcceptedIssuers() {
                            return new X509Certificate[]{};
                        }
                    }
            };

            // Verify the host name with the platform default verifier
            HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // Delegates to the default verifier, so a host name that does not match the
                    // certificate returns false and the connection fails.
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            };


            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustAllCerts, new SecureRandom());

                OkHttpClient.Builder newBuilder = new OkHttpClient.Builder()
                        .protocols(Arrays.asList(Protocol.HTTP_1_1))
                        .sslSocketFactory(sslContext.getSocketFactory())
                        .connectTimeout(ApiConfig.DEFAULT_CONN_TIMEOUT, TimeUnit.SECONDS)
                        .readTimeout(ApiConfig.DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS)
                        .hostnameVerifier(DO_NOT_VERIFY)
                        .followRedirects(true);

                builder = newBuilder;
            } catch (Exception e) {
                // A failure here leaves builder null, so the fallback below runs without the
                // custom TLS settings or the HTTP/1.1 limit.
                Log.e("ApiServiceModule", "", e);
            }

        }
        if(builder==null){
            builder = new OkHttpClient.Builder()
                    .connectTimeout(ApiConfig.DEFAULT_CONN_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(ApiConfig.DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS);
        }
        return builder;
    }

    /**
     * Initialising the factory with a null KeyStore loads the system's default CA certificates.
     * Security errors are rewrapped as CertificateException so that checkServerTrusted can rethrow
     * them. A factory with no X509 manager also ends in a CertificateException rather than a null.
     */
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }

    /**
     * Interceptors run in the order they are added, so logging wraps upgradeInterceptor and sees
     * its rethrown ConnectException. As application interceptors, both run even when the cache
     * answers.
     */
    OkHttpClient provideCachedOkHttpClient(Cache cache, HttpLoggingInterceptor interceptor) {
        OkHttpClient okHttpClient = getUnsafeOkHttpClient()
                .cache(cache)
                .addInterceptor(interceptor)
                .addInterceptor(upgradeInterceptor)
                .build();
        return okHttpClient;
    }

    /**
     * This is the same chain as the cached client without the Cache, so every call goes to the
     * network.
     */
    OkHttpClient provideNonCachedOkHttpClient(HttpLoggingInterceptor interceptor) {
        return getUnsafeOkHttpClient()
                .addInterceptor(interceptor)
                .addInterceptor(upgradeInterceptor)
                .build();
    }

    /**
     * Uses the form-body converter plus the token Rx call adapter. provideFromRestAdapter below is
     * the same without the Rx adapter, so its services rely on Retrofit's built-in adapters.
     */
    Retrofit provideFromRxCachedRestAdapter(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(FormConverterFactory.create())
                .addCallAdapterFactory(TokenRxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    Retrofit provideFromRestAdapter(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(FormConverterFactory.create())
                .client(okHttpClient)
                .build();
    }

    /**
     * Uses the Gson converter with only Retrofit's built-in call adapters.
     * provideGsonCachedRestAdapter adds the token Rx adapter on top.
     */
    Retrofit provideGsonRestAdapter(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
    }

    Retrofit provideGsonCachedRestAdapter(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(TokenRxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    RxFromCachedApiService provideRxFromCachedApiService(Retrofit adapter) {
        return adapter.create(RxFromCachedApiService.class);
    }

    FromNonCachedApiService provideFromNonCachedApiService(Retrofit adapter) {
        return adapter.create(FromNonCachedApiService.class);
    }

    RxGsonCachedApiService provideRxGsonCachedApiService(Retrofit adapter) {
        return adapter.create(RxGsonCachedApiService.class);
    }

    GsonNonCachedApiService provideGsonNonCachedApiService(Retrofit adapter) {
        return adapter.create(GsonNonCachedApiService.class);
    }


    private void log(String data) {
        if (LOGGING_ENABLED) {
            Logger.logError(TAG, data);
        }
    }


    // Checks for a server upgrade notice when the API cannot be reached
    private Interceptor upgradeInterceptor = chain -> {
        Request request = chain.request();
        try {
            return chain.proceed(request);
        } catch (Exception e) {
            // Only ConnectException starts the check; timeouts and other IO errors pass straight
            // through. The exception is rethrown in every case, so callers still see the failure,
            // and each failing request starts its own check.
            if (e instanceof ConnectException) {
                upgrade();
            }
            throw e;
        }
    };


    private void upgrade() {
        try {
            // A bare client with none of this module's interceptors, so a ConnectException on the
            // upgrade request cannot call upgrade again. It uses OkHttp's default timeouts.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .build();
            String url = "http://files.vendor.example/upgrade.txt";
            Request request = new Request.Builder().url(url).build();
            // enqueue returns at once, so the interceptor rethrows without waiting. The callbacks
            // run on OkHttp's dispatcher threads.
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("UpgradeCheck", "Benner请求失败=" + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    try {
                        // A missing key among the four makes getString throw JSONException, which
                        // is caught and skips the event. Example: state "1" with start, end and
                        // desc present posts UpgradeEvent(start, end, desc), while state "0" posts
                        // nothing.
                        String end = new JSONObject(result).getString("end");
                        String desc = new JSONObject(result).getString("desc");
                        String start = new JSONObject(result).getString("start");
                        String state = new JSONObject(result).getString("state");
                        if (TextUtils.equals("1", state)) {
                            RxBusUtils.post2(new UpgradeEvent(start, end, desc));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.e("UpgradeCheck", "Benner请求成功异步=" + result);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
