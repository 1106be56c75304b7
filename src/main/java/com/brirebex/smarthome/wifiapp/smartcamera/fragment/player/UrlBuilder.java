/*
 * Appends x=200 to base_url, and adds decodekey set to appid when decode_key is non-empty.
 * base_url should already carry a query string, since both parts begin with '&'.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;

import android.text.TextUtils;

public class UrlBuilder {

    public static String buildUrl(String base_url,String decode_key,String appid){
        String url;
        if (TextUtils.isEmpty(decode_key)) {
            url = base_url + "&x=200";
        } else {
            url = base_url + "&x=200" + "&decodekey=" + appid;
        }
        return url;
    }
}
