/*
 * Supplies DeviceCacheManager by passing the injected OkHttpClient to
 * DeviceCacheManager.getInstance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import okhttp3.OkHttpClient;

public class ApiModule {

  DeviceCacheManager provideApi(OkHttpClient client) {
    return DeviceCacheManager.getInstance(client);
  }
}
