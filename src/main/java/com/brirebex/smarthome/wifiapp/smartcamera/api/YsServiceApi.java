/*
 * Builds JSON from request models with ReflectionUtils for SMS-code requests and code
 * verification, sends it through EzvizAPI.transferAPI, and reduces each reply through parseResult
 * to true or a thrown BaseException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import com.brirebex.smarthome.wifiapp.smartcamera.model.OpenYSServiceReq;
import com.brirebex.smarthome.wifiapp.smartcamera.model.OpenYSServiceSmsCodeReq;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EzvizAPI;
import com.videogo.openapi.ReflectionUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class YsServiceApi {

    /**
     * Needs a top-level result object, else JSONException is thrown. A missing code defaults to
     * 400030 and so throws, and only code 200 returns true, so callers never receive false.
     */
    public static boolean parseResult(String bodyStr) throws BaseException, JSONException {
        JSONObject obj = new JSONObject(bodyStr);

        JSONObject result = obj.getJSONObject("result");

        int errorCode = result.optInt("code", 400030);
        String msg = result.optString("msg", "Resp Error:" + errorCode);

        if (errorCode != 200) {
            throw new BaseException(msg, errorCode, null);
        }
        return true;
    }

    /**
     * Both request methods return only after transferAPI gives a reply body, which parseResult
     * then checks.
     */
    public static boolean verifySmsCode(String phone, String smsCode) throws BaseException, JSONException {
        OpenYSServiceReq req = new OpenYSServiceReq();
        req.params.phone = phone;
        req.params.smsCode = smsCode;
        JSONObject body = ReflectionUtils.convObjectToJSON(req);
        String res = EzvizAPI.getInstance().transferAPI(body.toString());
        return parseResult(res);
    }

    public static boolean requestSmsCode(String phone) throws BaseException, JSONException {
        OpenYSServiceSmsCodeReq req = new OpenYSServiceSmsCodeReq();
        req.params.phone = phone;
        JSONObject body = ReflectionUtils.convObjectToJSON(req);
        String res = EzvizAPI.getInstance().transferAPI(body.toString());
        return parseResult(res);
    }
}
