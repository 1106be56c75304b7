/*
 * Fluent builder that collects string request parameters in an ArrayMap, with addAccessToken
 * reading the current token from EZOpenSDK. build returns the live map, not a copy, so later add
 * calls still change it.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import androidx.collection.ArrayMap;

import com.videogo.openapi.EZOpenSDK;

import java.util.Map;

/**
 * # 参数构造器
 */
public class ParamsBuilder {

    private ArrayMap<String, String> params = new ArrayMap<>();

    public ParamsBuilder addAccessToken() {
        String accessToken = EZOpenSDK.getInstance().getEZAccessToken().getAccessToken();
        params.put("accessToken", accessToken);
        return this;
    }

    public ParamsBuilder add(String key, String value) {
        // A repeated key replaces the earlier value.
        params.put(key, value);
        return this;
    }

    public Map<String, String> build() {
        return params;
    }
}
