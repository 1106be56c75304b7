/*
 * Mirrors a current-weather reply as plain public fields: coordinates, main readings, wind,
 * clouds, system data and a weather list. It also carries top-level id, name, cod, dt, base and
 * visibility. Every nested class is static, so its instances can be created on their own, without
 * an outer OpenWeatherBean.
 */
package com.brirebex.smarthome.wifiapp.model.weather;

import java.util.List;

public class OpenWeatherBean {

    public CoordBean coord;
    public String base;
    public MainBean main;
    public int visibility;
    public WindBean wind;
    public CloudsBean clouds;
    public int dt;
    public SysBean sys;
    public int id;
    public String name;
    public int cod;
    /**
     * Holds a list, so a reply may carry several weather entries or none, and an empty list has no
     * index 0.
     */
    public List<WeatherBean> weather;

    public static class CoordBean {

        public double lon;
        public double lat;
    }

    public static class MainBean {

        public double temp;
        public double pressure;
        public double humidity;
        public double temp_min;
        public double temp_max;

        public double sea_level;
        public double grnd_level;

    }

    public static class WindBean {

        public double speed;
        public double deg;

    }

    public static class CloudsBean {

        public int all;
    }

    public static class SysBean {

        public int type;
        public int id;
        public double message;
        public String country;
        public int sunrise;
        public int sunset;
    }

    public static class WeatherBean {

        public int id;
        public String main;
        public String description;
        public String icon;

    }
}
