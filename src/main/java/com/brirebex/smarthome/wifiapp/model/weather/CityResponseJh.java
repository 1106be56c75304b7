/*
 * Models a weather reply with a reason, an error_code and a nested result. The result's data
 * carries realtime conditions, life indexes, a pm25 block, a forecast list and more. Callers go
 * through ishasData or getData, so a nonzero error_code or a missing result or data gives false or
 * null instead of a NullPointerException. The pm25 field is read through Pm2mJsonAdapter, which
 * accepts either an object or an empty array for that key.
 */
package com.brirebex.smarthome.wifiapp.model.weather;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import json.JsonUtils;

/**
 * 聚合的天气和pm2.5
 */
public class CityResponseJh {

    public String reason;
    public ResultBean result;
    public int error_code;

    /** 有数据 */
    public boolean ishasData() {
        // All three checks are needed: error_code 0 with a null result, or a result present with
        // null data, both return false.
        if (error_code == 0 && result != null && result.data != null) {
            return true;
        } else {
            return false;
        }
    }

    /** 数据 */
    public ResultBean.DataBean getData() {
        if (ishasData()) {
            return result.data;
        } else {
            return null;
        }
    }

    public static class ResultBean {

        public DataBean data;

        public static class DataBean {
            public RealtimeBean realtime;
            public LifeBean life;
            /**
             * The adapter replaces normal field mapping for pm25 only, and the other fields of
             * DataBean are mapped as usual.
             */
            @JsonAdapter(Pm2mJsonAdapter.class)
            public Pm25Bean pm25;
            public List<WeatherForcastBean> weather;
            public int isForeign;
            /**
             * Declared as Object, so Gson fills it with whatever JSON shape arrives, such as a
             * map, list, string or number; offset and windspeed below work the same way.
             */
            public Object date;
        }
    }

    public static class WeatherForcastBean {

        public String date;
        public InfoBean info;
        public String nongli;
        public String week;

        public static class InfoBean {
            public List<String> day;
            public List<String> night;
        }
    }

    public static class RealtimeBean {
        public String city_name;
        public String city_code;
        public String date;
        public String time;
        public int week;
        public String moon;
        public int dataUptime;

        public WeatherBean weather;

        public WindBean wind;

        public static class WeatherBean {
            public String temperature;
            public String humidity;
            public String info;
            public String img;
        }

        public static class WindBean {
            public String direct;
            public String power;
            public Object offset;
            public Object windspeed;
        }
    }

    public static class LifeBean {
        public String date;

        public InfoBean info;

        public static class InfoBean {
            public List<String> chuanyi;
            public List<String> kongtiao;
            public List<String> wuran;
            public List<String> xiche;
            public List<String> yundong;
            public List<String> ganmao;
            public List<String> ziwaixian;
        }
    }

    public static class Pm25Bean {

        public String key;
        public int show_desc;

        public Pm25InnerBean pm25;
        public String cityName;
        public String dateTime;

        public static class Pm25InnerBean {
            public String curPm;
            public String pm25;
            public String pm10;
            public int level;
            public String quality;
            public String des;
        }
    }

    /** 接口返回空数组时按 null 处理 */
    public class Pm2mJsonAdapter extends TypeAdapter<Pm25Bean> {


        @Override
        public Pm25Bean read(JsonReader in) throws IOException {
            // An array token ends the read with null, and the array is expected to be empty, since
            // endArray fails if elements remain.
            if (in.peek() == JsonToken.BEGIN_ARRAY) {
                in.beginArray();
                in.endArray();
                return null;
            } else {
                // A fresh Gson parses the object with default mapping, so no custom adapters apply
                // inside Pm25Bean.
                return new Gson().fromJson(in, Pm25Bean.class);
            }
        }

        @Override
        public void write(JsonWriter out, Pm25Bean value) throws IOException {
            // Writes an object with one pm25 member whose value is the raw text from
            // JsonUtils.toJson2, inserted by jsonValue without escaping.
            out.beginObject();
            out.name("pm25");
            out.jsonValue(JsonUtils.toJson2(value));
            out.endObject();
        }
    }

}
