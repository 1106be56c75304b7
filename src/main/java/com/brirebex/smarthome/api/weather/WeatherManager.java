package com.brirebex.smarthome.api.weather;

import okhttp3.OkHttpClient;

/**
 * The weather service's access, as the app component hands it out (getApiService): it holds the
 * HTTP client the weather requests go through.
 */
public class WeatherManager {

    private final OkHttpClient client;

    public WeatherManager(OkHttpClient client) {
        this.client = client;
    }
}
