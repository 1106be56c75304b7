/*
 * Builds the HTTP stack for the gateway cloud calls: a disk Cache under the app's cache directory,
 * an OkHttpClient, and a BrasaTiaManager on that client. The client uses that cache, the logging
 * interceptor and the timeouts from BrasaTiaConfig. Dagger resolves them in the order Application,
 * Cache, OkHttpClient, manager. None of the provider methods carries a scope annotation.
 */
package com.brirebex.smarthome.api.brasatia;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@Module
public class BrasaTiaServiceModule {

    @Provides
    OkHttpClient provideCachedOkHttpClient(Cache cache, HttpLoggingInterceptor interceptor) {
        return new OkHttpClient.Builder()
                .connectTimeout(BrasaTiaConfig.DEFAULT_CONN_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(BrasaTiaConfig.DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS)
                .cache(cache)
                .addInterceptor(interceptor)
                .build();
    }

    @Provides
    Cache provideOkHttpCache(Application application) {
        File directory = new File(application.getCacheDir(), BrasaTiaConfig.HTTP_RESPONSE_DISK_CACHE_PATH);

        // Created up front when absent; mkdirs also makes any missing parent directories.
        if (!directory.exists()) {
            directory.mkdirs();
        }

        // Capped at HTTP_RESPONSE_DISK_CACHE_MAX_SIZE, which is 10 MiB.
        return new Cache(directory, BrasaTiaConfig.HTTP_RESPONSE_DISK_CACHE_MAX_SIZE);
    }


    @Provides
    BrasaTiaManager provideBrasaTiaManager(OkHttpClient client) {
        return new BrasaTiaManager(client);
    }
}
