package com.brirebex.smarthome.api.weather;

import com.brirebex.smarthome.wifiapp.model.weather.WeatherForcastData;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import rx.functions.Action1;

/**
 * The weather service's access, as the app component hands it out (getApiService): it holds the
 * HTTP client the weather requests go through and tells its listeners each forecast it gets. No
 * weather source is served yet, so no forecast comes.
 */
public class WeatherManager {

    private final OkHttpClient client;
    private final List<Action1<WeatherForcastData>> listeners = new ArrayList<>();

    public WeatherManager(OkHttpClient client) {
        this.client = client;
    }

    public void addWeatherListener(Action1<WeatherForcastData> listener) {
        listeners.add(listener);
    }
}
