/*
 * Parses the server's transmission frames, whose data field is itself JSON text. The outer code
 * must equal the S2C_TRANSMISSION code and data must be a string. That string is parsed, and its
 * inner code chooses the concrete class. Only the device state report (103) is handled: the parsed
 * object replaces the string in the frame, Gson binds it to TransmissionStringMessage, and
 * secondParse then types each datapoint value. Every other shape returns null, which the caller
 * treats as not a transmission message.
 */
package com.brirebex.smarthome.api.ws.model.message;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.brirebex.smarthome.api.ws.model.Message;
import com.brirebex.smarthome.api.ws.model.MessageType;

import app.json.JsonUtil;

/**
 * 透传消息
 */
public class TransmissionMessage<D> extends Message {

    /**
     * The inner code that marks a device state report, the only inner code this parser accepts.
     */
    public static final int CODE_DEVICE_STATE_REPORT = 103;//设备状态上报

    public int code;

    /**
     * The payload, whose concrete type is set by the subclass Gson binds to.
     */
    public D data;

    public static void log(String msg) {
        Log.e("TransmissionMessage", msg);
    }

    /**
     * 解析透传消息 ： data类型未确定
     *
     * @return 返回null则代表不是透传消息
     */
    public static TransmissionMessage getTransmissionMessage(JsonObject jsonObject) throws JsonSyntaxException {

        // Returns null whenever the outer or inner code is missing, not a number or not expected,
        // rather than throwing.
        Gson gson = JsonUtil.getGson();
        JsonParser jsonParser = new JsonParser();

        JsonElement jeCode1 = jsonObject.get("code");
        int code1;
        if (jeCode1 != null && jeCode1.isJsonPrimitive() &&
                jeCode1.getAsJsonPrimitive().isNumber()) {
            code1 = jeCode1.getAsInt();
            log("code1:" + code1);
            if (code1 != MessageType.S2C_TRANSMISSION.code) {
                return null;
            }
        } else {
            return null;
        }

        // data must be a JSON string, and its text is parsed as a second document, which throws
        // JsonSyntaxException if that text is malformed.
        JsonElement jeData1 = jsonObject.get("data");
        int code2;
        if (jeData1 != null && jeData1.isJsonPrimitive() &&
                jeData1.getAsJsonPrimitive().isString()) {
            String data1 = jeData1.getAsString();
            log("data1String:" + data1);

            JsonElement jeData1Json = jsonParser.parse(data1);

            if (jeData1Json == null || !jeData1Json.isJsonObject()) {
                return null;
            }
            JsonObject data1JsonObject = jeData1Json.getAsJsonObject();
            JsonElement jeData1Code2 = data1JsonObject.get("code");
            if (jeData1Code2 != null && jeData1Code2.isJsonPrimitive() &&
                    jeData1Code2.getAsJsonPrimitive().isNumber()) {
                code2 = jeData1Code2.getAsInt();
                log("code2:" + code2);
                // The caller's jsonObject is changed in place, and its string data is swapped for
                // the parsed object so Gson can bind it as a nested structure.
                jsonObject.add("data", data1JsonObject);
                switch (code2) {
                    case CODE_DEVICE_STATE_REPORT:
                        TransmissionStringMessage message = gson.fromJson(jsonObject, TransmissionStringMessage.class);
                        // secondParse is applied only when Gson produced an object; otherwise null
                        // is returned unchanged.
                        return message == null ? message : message.secondParse();
                    default:
                        return null;
                }
            } else {
                return null;
            }

        } else {
            return null;
        }

    }

    public TransmissionMessage() {
        super(MessageType.S2C_TRANSMISSION);
    }

    @Override
    public String toString() {
        return "TransmissionMessage{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
