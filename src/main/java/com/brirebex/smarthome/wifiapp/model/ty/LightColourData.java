package com.brirebex.smarthome.wifiapp.model.ty;

import app.json.JsonUtil;

/**
 * The colour-light setting: h hue, s saturation, v value, sent and read as the stream's JSON.
 */
public class LightColourData {

    public int h;
    public int s;
    public int v;

    public LightColourData(int h, int s, int v) {
        this.h = h;
        this.s = s;
        this.v = v;
    }

    public static LightColourData fromJson(String json) {
        return JsonUtil.getGson().fromJson(json, LightColourData.class);
    }
}
