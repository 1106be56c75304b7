/*
 * Collects string request parameters in an ArrayMap through chained calls, where a repeated key
 * overwrites the earlier value. addToken stores EzUtils' current access token under "accessToken".
 * build returns the same live map, not a copy.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import androidx.collection.ArrayMap;

import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.EzUtils;

import java.util.Map;

public class ParamsBuilder {

    private ArrayMap<String, String> map;

    public ParamsBuilder() {
        map = new ArrayMap<>();
    }

    public ParamsBuilder addToken() {
        String accesToken = EzUtils.getAccesToken();
        map.put("accessToken", accesToken);
        return this;
    }

    public ParamsBuilder add(String key, String value) {
        map.put(key,value);
        return this;
    }

    public Map<String, String> build() {
        return map;
    }
}
