/*
 * Builds the request map for a signed API call by hashing the sorted parameters together with the
 * method, the time in seconds and the static appSecret from YsSdkInitializer, then wrapping the
 * hash, key and time beside the method and original params.
 */
package com.brirebex.smarthome.yslibrary;

import com.videogo.util.MD5Util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签名参数生成器
 */

public class SignedParamsBuilder {

    /**
     * 构建带签名的参数请求
     */
    public static Map<String, Object> buildSignedParams(String method, long currentTime, Map<String, Object> params) {
        // time必须为秒
        currentTime = currentTime / 1000;
        // Both values come from mutable static fields, so they must be set before this call.
        String appKey = YsSdkInitializer.appKey;
        String appSecret = YsSdkInitializer.appSecret;
        //计算签名
        StringBuilder sign = new StringBuilder();
        List<String> keyList = new ArrayList<>();
        // Each entry becomes "key:value" through string concatenation, so a null value becomes
        // "null".
        for (String key : params.keySet()) {
            keyList.add(key + ":" + params.get(key));
        }
        // Sorting compares whole "key:value" strings, not keys alone: "a1:x" sorts before "a:y"
        // because '1' is below ':'.
        String[] array = keyList.toArray(new String[keyList.size()]);
        //排序
        Arrays.sort(array);
        for (String item : array) {
            sign.append(item).append(",");
        }
        // With params {b:2, a:1}, method "m" and 1500000000123 ms, the text is
        // "a:1,b:2,method:m,time:1500000000,secret:" followed by the secret; empty params start at
        // "method:".
        sign.append("method").append(":").append(method).append(",");//增加method字段
        sign.append("time").append(":").append(currentTime).append(",");//增加time字段
        sign.append("secret").append(":").append(appSecret);
        //签名数据
        String sing = null;
        try {
            // trim strips whitespace only at the ends of the whole string before MD5 over its
            // UTF-8 bytes.
            sing = MD5Util.getMD5String(sign.toString().trim().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        //系统参数---------------------------------------------------------------------------------------------------
        Map<String, Object> system = new HashMap<String, Object>();
        system.put("ver", "1.0");
        system.put("sign", sing);
        system.put("key", appKey);
        // The time here is the same seconds value that went into the hash.
        system.put("time", currentTime);

        //请求总数据--------------------------------------------------------------------------------------------------
        Map<String, Object> reqJson = new HashMap<String, Object>();
        reqJson.put("system", system);
        reqJson.put("method", method);
        // The params map is placed as given, not copied.
        reqJson.put("params", params);
        reqJson.put("id", "123456");
        return reqJson;
    }
}
