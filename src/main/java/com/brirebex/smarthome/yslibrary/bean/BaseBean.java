/*
 * Holds the code and msg of a response and converts them into an SDK BaseException whose numeric
 * code is parsed from the text.
 */
package com.brirebex.smarthome.yslibrary.bean;

import com.google.gson.JsonObject;
import com.videogo.exception.BaseException;

public class BaseBean {

    public String code;
    public String msg;

    public BaseBean() {
    }

    public BaseBean(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public BaseBean(JsonObject json) {
        // Gson's get returns null for a missing key, so a JSON object without "code" or "msg"
        // makes this constructor throw NullPointerException.
        String code = json.get("code").getAsString();
        String msg = json.get("msg").getAsString();

        this.code = code;
        this.msg = msg;
    }

    public BaseException throwsIfNeed(){
        int errCode = -1;
        try{
            // A code of "10002" gives 10002; null or non-numeric text such as "abc" leaves -1.
            errCode = Integer.parseInt(code);
        } catch(NumberFormatException ignored){}
        // A new exception is returned for every code; nothing is thrown here.
        return new BaseException(msg, errCode, null);
    }
}
