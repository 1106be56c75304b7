package com.brirebex.smarthome.wifiapp.model.weather;

/**
 * The forecast the weather service hands its listeners: today's air quality index and current
 * temperature text (with its degree unit).
 */
public class WeatherForcastData {

    public WeatherData today;

    public static class WeatherData {
        public String aqi;
        public String curTemp;
    }
}
