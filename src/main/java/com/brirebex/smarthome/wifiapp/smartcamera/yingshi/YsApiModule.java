/*
 * Supplies the YsApiManager returned by YsApiManager.getInstance for the given OkHttpClient; the
 * generated factory calls it.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import okhttp3.OkHttpClient;

public class YsApiModule {

    YsApiManager provideYsApiManager(OkHttpClient okHttpClient){
        return YsApiManager.getInstance(okHttpClient);
    }

}
